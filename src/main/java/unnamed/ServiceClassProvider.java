/*
 * Interface extending ServiceMarker whose implementers report a model class.
 */
package unnamed;

public interface ServiceClassProvider extends ServiceMarker {
    Class getModelClass();
}

/*
 * Interface that adds no members of its own to FunctionMarker.
 */
package unnamed;

public interface Callback extends FunctionMarker {
}

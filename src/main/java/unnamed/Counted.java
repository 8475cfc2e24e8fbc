/*
 * Exposes one integer count, read through a single method.
 */
package unnamed;

public interface Counted {

    int count();
}

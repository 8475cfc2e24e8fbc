/*
 * Single-method contract for anything that hands out one value on request.
 */
package unnamed;

public interface ValueProvider {
    public Object getValue();
}

/*
 * Mutable box for a single float, 0 by default, that code can pass around and update in place.
 */
package unnamed;

public final class FloatHolder2 {
    public float value;
}

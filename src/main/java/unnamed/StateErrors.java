/*
 * Both methods always throw IllegalStateException with the given message and never return.
 */
package unnamed;

public final class StateErrors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }
}

/*
 * Static throw helpers: three throw IllegalStateException and two throw IllegalArgumentException,
 * each with the given message. None returns normally despite the void signature, so the compiler
 * still expects a return or throw after each call.
 */
package unnamed;

public final class CoroutineErrors {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

/*
 * Forwards a message to ThrowHelper.throwNullPointer and does nothing else.
 */
package unnamed;

public final class lx1 {
    public static void p(String message) {
        ThrowHelper.throwNullPointer(message);
    }
}

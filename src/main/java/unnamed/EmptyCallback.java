/*
 * Callback implementation with no members, relying entirely on interface defaults.
 */
package unnamed;

public final class EmptyCallback implements Callback {
}

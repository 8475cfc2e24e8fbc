/*
 * Mutable holder pairing a LazyFactory session with its SessionOptions; both start null.
 */
package unnamed;

public final class SessionHolder {
    public LazyFactory session;
    public SessionOptions options;
}

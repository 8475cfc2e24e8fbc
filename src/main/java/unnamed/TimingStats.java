/*
 * Holds three public long fields for start, end and elapsed nanoseconds.
 */
package unnamed;

public final class TimingStats {
    public long elapsedNanos;
    public long endNanos;
    public long startNanos;
}

/*
 * Holds an immutable pair of seconds and danmaku count with value-based equality. equals compares
 * both fields, and hashCode combines them as 31 times seconds plus danmaku, so equal snapshots
 * hash alike. For example, seconds 2 and danmaku 3 give 65.
 */
package unnamed;

public final class HeartbeatSnapshot {
    public final int seconds;
    public final int danmaku;

    public HeartbeatSnapshot(int seconds, int danmaku) {
        this.seconds = seconds;
        this.danmaku = danmaku;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeartbeatSnapshot)) {
            return false;
        }
        HeartbeatSnapshot other = (HeartbeatSnapshot) obj;
        return this.seconds == other.seconds && this.danmaku == other.danmaku;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.danmaku) + (Integer.hashCode(this.seconds) * 31);
    }

    @Override
    public final String toString() {
        return "HeartbeatSnapshot(seconds=" + this.seconds + ", danmaku=" + this.danmaku + ")";
    }
}

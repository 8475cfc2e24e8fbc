/*
 * A comparison result that is already decided: every compare method ignores its arguments and
 * returns this same instance, so a chained comparison ends with getValue yielding the depth given
 * at construction.
 */
package unnamed;

import java.util.Comparator;

public final class FixedDepthPrecision extends ComparisonResult {
    public final int depth;

    public FixedDepthPrecision(int i) {
        this.depth = i;
    }

    @Override
    public final ComparisonResult compareBooleansAscending(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final ComparisonResult compareBooleansDescending(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final ComparisonResult compareInts(int i, int i2) {
        return this;
    }

    @Override
    public final ComparisonResult compareLongs(long j, long j2) {
        return this;
    }

    @Override
    public final ComparisonResult compareObjects(Object obj, Object obj2, Comparator comparator) {
        return this;
    }

    /**
     * Example: new FixedDepthPrecision(3).compareInts(1, 2).getValue() returns 3.
     */
    @Override
    public final int getValue() {
        return this.depth;
    }
}

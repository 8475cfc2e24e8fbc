/*
 * Wraps an int whose stored bits never change; only comparison and printing treat it as unsigned.
 */
package unnamed;

/*
 * Represents an unsigned 32-bit integer.
 */
public final class UnsignedInt implements Comparable {
    public static final UnsignedIntComparator COMPARATOR = new UnsignedIntComparator();
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        int otherValue = ((UnsignedInt) other).value;
        // Flipping the sign bit maps unsigned order onto signed order. 0xFFFFFFFF becomes
        // 0x7FFFFFFF and 1 becomes 0x80000001, so -1 ranks above 1.
        return ObjectUtils.compareInts(this.value ^ 0x80000000, otherValue ^ 0x80000000);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof UnsignedInt && this.value == ((UnsignedInt) other).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        // Masking into a long prints the unsigned value, so -1 prints as 4294967295.
        return String.valueOf(value & 0xFFFFFFFFL);
    }
}

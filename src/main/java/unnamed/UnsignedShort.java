/*
 * Wraps a short and treats it as unsigned, 0 to 65535, for ordering and text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedShort implements Comparable {
    public static final t12 NATURAL_ORDER = new t12();
    public final short value;

    public UnsignedShort(short value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        short other = ((UnsignedShort) obj).value;
        // Masking with 65535 makes (short)-1 read as 65535, so it sorts above 1.
        return Intrinsics.compare(this.value & 65535, other & 65535);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the raw bits. The mask is one-to-one, so this agrees with the unsigned
        // ordering.
        if ((obj instanceof UnsignedShort) && this.value == ((UnsignedShort) obj).value) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }

    @Override
    public final String toString() {
        short raw = this.value;
        // (short)-1 prints as "65535" rather than "-1".
        return String.valueOf(65535 & raw);
    }
}

/*
 * Corner size equal to another CornerSize plus a fixed offset, never below zero. The constructor
 * unwraps nested instances and adds up their offsets, so inner is never itself an
 * OffsetCornerSize.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSize {
    public final float offset;
    public final CornerSize inner;

    public OffsetCornerSize(float f, CornerSize cornerSize) {
        // For example, new OffsetCornerSize(2, new OffsetCornerSize(3, base)) stores inner = base
        // and offset = 5.
        while (cornerSize instanceof OffsetCornerSize) {
            OffsetCornerSize wrapped = (OffsetCornerSize) cornerSize;
            cornerSize = wrapped.inner;
            f += wrapped.offset;
        }
        this.inner = cornerSize;
        this.offset = f;
    }

    @Override // com.google.android.material.shape.CornerSize
    public final float getCornerSize(RectF rectF) {
        // Clamped at zero: an inner size of 4 with offset -6 gives 0, not -2.
        return Math.max(0.0f, this.inner.getCornerSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize offsetCornerSize = (OffsetCornerSize) obj;
        // Because nesting is flattened, equality compares the base size and the summed offset, so
        // two different nestings with the same total are equal.
        return this.inner.equals(offsetCornerSize.inner) && this.offset == offsetCornerSize.offset;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances get equal hashes.
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }
}

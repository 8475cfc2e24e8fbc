/*
 * Value wrapper around a DisplayCutout. equals needs the exact class ey and compares the wrapped
 * cutouts, hashCode delegates to the cutout, and toString adds a label and braces. With a null
 * cutout, hashCode and equals against another object throw NullPointerException.
 */
package unnamed;

import android.view.DisplayCutout;

public final class ey {
    public final DisplayCutout a;

    public ey(DisplayCutout displayCutout) {
        this.a = displayCutout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ey.class != obj.getClass()) {
            return false;
        }
        return this.a.equals(((ey) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.a + "}";
    }
}

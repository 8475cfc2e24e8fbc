/*
 * Holds a flag, computed once at class load, telling whether the device runs API level 28 or
 * later.
 */
package unnamed;

import android.os.Build;

public abstract class AndroidVersionChecks {
    public static final boolean isApi28OrLater = Build.VERSION.SDK_INT >= 28;
}

/*
 * Hands the wrapper and the platform WindowInsets straight to WindowInsetsImplBase and adds
 * nothing of its own.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatImpl extends WindowInsetsImplBase {
    public WindowInsetsCompatImpl(WindowInsetsWrapper windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }
}

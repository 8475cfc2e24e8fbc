/*
 * Passes a pointer-capture change straight to a window callback's onPointerCaptureChanged with the
 * same flag.
 */
package unnamed;

import android.view.Window;

public abstract class PointerCaptureHelper {
    public static void notifyPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}

/*
 * Chooses a system-bar insets controller implementation by API level and keeps it in the
 * controller field. Built from a Window and View it picks the API 35, API 30 or API 26
 * implementation, or a legacy controller below 26. Built from a platform WindowInsetsController it
 * picks the API 35 implementation or, on earlier levels, the API 30 one.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public final TypeUtils controller;

    public WindowInsetsControllerCompat(Window window, View view) {
        // One helper built from the view is handed to whichever controller is chosen.
        WindowInsetsHelper helper = new WindowInsetsHelper(view);
        TypeUtils controller;
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new Api35InsetsController(window, helper);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new Api30InsetsController(window, helper);
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = new Api26InsetsController(window, helper);
        } else {
            controller = new LegacySystemBarsController(window, helper);
        }
        this.controller = controller;
    }

    public WindowInsetsControllerCompat(WindowInsetsController windowInsetsController) {
        TypeUtils controller;
        // This constructor takes a platform WindowInsetsController, a class that exists only from
        // API 30, so it needs no branch below that level.
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new Api35InsetsController(windowInsetsController, new WindowInsetsHelper(windowInsetsController));
        } else {
            controller = new Api30InsetsController(windowInsetsController, new WindowInsetsHelper(windowInsetsController));
        }
        this.controller = controller;
    }
}

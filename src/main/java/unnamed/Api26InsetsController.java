/*
 * Toggles light navigation bars on the window through the inherited controller: enabling first
 * clears one window flag and adds another, then adds system UI flag 16, while disabling only
 * clears flag 16.
 */
package unnamed;

import android.view.Window;

public final class Api26InsetsController extends LegacySystemBarsController {
    public Api26InsetsController(Window window, SoftKeyboardController keyboardController) {
        super(window, keyboardController);
    }

    @Override
    public final void setLightNavigationBars(boolean enabled) {
        if (enabled) {
            Window window = this.window;
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(16);
            return;
        }
        clearSystemUiFlags(16);
    }
}

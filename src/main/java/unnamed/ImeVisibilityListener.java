/*
 * Keeps a caller-supplied AtomicBoolean in step with whether the IME inset type is currently
 * controllable, rewriting it each time the window's controllable inset types change, so whoever
 * holds that flag sees the latest state.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {

    public final AtomicBoolean imeControllable;

    public ImeVisibilityListener(AtomicBoolean imeControllable) {
        this.imeControllable = imeControllable;
    }

    @Override // android.view.WindowInsetsController.OnControllableInsetsChangedListener
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // Bit 8 is the IME inset type
        this.imeControllable.set((i & 8) != 0);
    }
}

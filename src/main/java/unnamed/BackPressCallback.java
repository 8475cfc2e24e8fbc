/*
 * Handles back presses from the moment it is constructed, since it passes true to its superclass.
 * The integer mode picks where each press goes: to a FragmentCallbacks object or to a
 * WorldCupWebActivity.
 */
package unnamed;

import com.dorvetor.qyty.ui.WorldCupWebActivity;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    public final int mode;

    public final Object target;

    public BackPressCallback(int mode, Object target) {
        super(true);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        
        int mode = this.mode;

        Object target = this.target;
        // Mode 0 casts target to FragmentCallbacks and hands it this callback. Any other mode
        // casts target to WorldCupWebActivity and calls navigateBack, so target must match the
        // mode or the cast throws ClassCastException.
        switch (mode) {
            case 0:
                ((FragmentCallbacks) target).invoke(this);
                return;
            default:
                WorldCupWebActivity activity = (WorldCupWebActivity) target;
                int mode2 = WorldCupWebActivity.NO_FLAGS;
                activity.navigateBack();
        }
    }
}

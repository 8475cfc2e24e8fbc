/*
 * Touch listener that returns true for every event in both modes. The view it is attached to
 * therefore consumes all touches, and they are not passed on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** @noinspection IfCanBeSwitch*/
public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int mode;

    public ConsumeTouchListener(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.mode == 0) {
            return true;
        } else {
            return true;
        }
    }
}

/*
 * Receives touch events for interception and handling, plus touch-lock changes.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchHandler {
    boolean onInterceptTouchEvent(MotionEvent motionEvent);

    void onTouch(MotionEvent motionEvent);

    void onTouchLockChanged(boolean z);
}

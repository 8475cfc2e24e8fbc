/*
 * Detects a long press by scheduling a task at the system long-press timeout on each down event,
 * and cancelling it on up, on cancel, or on a move beyond the touch slop. The down position, the
 * long-pressed flag and the task live in holder objects passed in, so whoever builds this listener
 * shares them with it. A down event always resets the flag to false, and only up or cancel can
 * return true, reporting whether the flag was set in the meantime.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorvetor.qyty.ui.live.LiveDetailChatFragment;

public final class LongPressTouchListener implements View.OnTouchListener {
    /**
     * Allowed drift from the down point, compared squared against the squared move distance.
     */
    public final int touchSlop;
    public final FloatHolder downX;
    public final FloatHolder downY;
    public final ImageSource longPressed;
    public final RunnableHolder longPressTask;

    public LongPressTouchListener(FloatHolder downX, FloatHolder downY, ImageSource longPressed, RunnableHolder longPressTask, int touchSlop) {
        this.downX = downX;
        this.downY = downY;
        this.longPressed = longPressed;
        this.longPressTask = longPressTask;
        this.touchSlop = touchSlop;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        LiveDetailChatCompanion companion = LiveDetailChatFragment.companion;
        int action = event.getActionMasked();
        FloatHolder downX = this.downX;
        FloatHolder downY = this.downY;
        ImageSource longPressed = this.longPressed;
        RunnableHolder longPressTask = this.longPressTask;
        boolean consumed;
        switch (action) {
            // Action 0 is ACTION_DOWN; removing the earlier post before reposting the same task
            // keeps at most one pending on this view.
            case 0: {
                downX.element = event.getX();
                downY.element = event.getY();
                longPressed.element = false;
                Runnable task = (Runnable) longPressTask.element;
                if (task == null) {
                    ObjectUtils.throwUninitializedProperty("longPressTask");
                    throw null;
                } else {
                    view.removeCallbacks(task);
                    Runnable task2 = (Runnable) longPressTask.element;
                    if (task2 == null) {
                        ObjectUtils.throwUninitializedProperty("longPressTask");
                        throw null;
                    } else {
                        Object temp = task2;
                        long timeout = ViewConfiguration.getLongPressTimeout();
                        view.postDelayed((Runnable) temp, timeout);
                        // Returns false so the view's own click and touch handling still run.
                        return false;
                    }
                }
            }
            case 1:
            // ACTION_UP and ACTION_CANCEL both drop the pending task.
            case 3: {
                Runnable task = (Runnable) longPressTask.element;
                if (task == null) {
                    ObjectUtils.throwUninitializedProperty("longPressTask");
                    throw null;
                } else {
                    view.removeCallbacks(task);
                    consumed = longPressed.element;
                    return consumed;
                }
            }
            case 2: {
                float dx = event.getX() - downX.element;
                float dy = event.getY() - downY.element;
                // Squares avoid a square root: with touchSlop 8 the limit is 64, so a move of dx
                // 6, dy 6 (72) cancels the task while dx 5, dy 5 (50) does not.
                consumed = this.touchSlop * this.touchSlop < dy * dy + dx * dx;
                if (consumed) {
                    Runnable task = (Runnable) longPressTask.element;
                    if (task == null) {
                        ObjectUtils.throwUninitializedProperty("longPressTask");
                        throw null;
                    } else {
                        view.removeCallbacks(task);
                        return false;
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }
}

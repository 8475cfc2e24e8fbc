/*
 * Turns a long press on a RecyclerView item into a drag through DragTouchHelper. The helper's
 * touch origin is reset to the press point and its offsets are zeroed before selection.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class DragLongPressListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * When false, long presses are ignored before any child lookup.
     */
    public boolean longPressEnabled = true;

    public DragLongPressListener(final DragTouchHelper yh) {
        this.helper = yh;
    };

    @Override
    public boolean onDown(final MotionEvent event) {
        return true;
    }

    @Override
    public void onLongPress(final MotionEvent event) {
        final DragTouchHelper helper = this.helper;
        final DragCallback callback = helper.callback;
        if (longPressEnabled) {
            View child = helper.findChildView(event);
            if (child != null) {
                androidx.recyclerview.widget.i viewHolder = helper.recyclerView.L(child);
                // Skips children with no view holder and items whose callback has no drag flag.
                if (viewHolder != null && callback.hasDragFlag(helper.recyclerView, viewHolder)) {
                    // only react to the pointer that is currently tracked
                    if (event.getPointerId(0) == helper.activePointerId) {
                        // Coordinates are read at the tracked pointer's index and dx/dy are
                        // cleared, so the drag starts from the press point with zero offset.
                        int pointerIndex = event.findPointerIndex(helper.activePointerId);
                        float x = event.getX(pointerIndex);
                        float y = event.getY(pointerIndex);
                        helper.initialTouchX = x;
                        helper.initialTouchY = y;
                        helper.dy = 0.0F;
                        helper.dx = 0.0F;
                        if (callback.isLongPressDragEnabled()) {
                            // Selects with state 2, but only when the callback reports long-press
                            // drag as enabled.
                            helper.select(viewHolder, 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared helper whose touch state this listener overwrites.
     */
    public final DragTouchHelper helper;
}

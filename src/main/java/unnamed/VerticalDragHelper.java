/*
 * Tracks a vertical drag for a CoordinatorLayout behavior. onInterceptTouchEvent claims a move
 * that passes the touch slop, and onTouchEvent follows the active pointer. Both methods share the
 * drag flag, the active pointer id, the last Y and an optional VelocityTracker. A lifted pointer
 * hands tracking to another pointer, and up or cancel clears the state and recycles the tracker.
 * DragCallbacks.onDragEvent runs on down, on each move, and after velocity is computed on up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class VerticalDragHelper extends DragBehaviorBase {
    public boolean isBeingDragged;
    public int activePointerId;
    public int lastMotionY;
    /**
     * -1 means the slop has not been read yet. The first intercepted event loads the scaled slop
     * from ViewConfiguration.
     */
    public int touchSlop = -1;
    public VelocityTracker velocityTracker;

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE. With a drag already under way, interception needs a valid
        // active pointer and a Y distance beyond the slop. For example, with slop 8 and
        // lastMotionY 100, a Y of 109 intercepts and sets lastMotionY to 109, while 105 does not.
        if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
            int i = this.activePointerId;
            if (i == -1) {
                return false;
            }
            int iFindPointerIndex = motionEvent.findPointerIndex(i);
            if (iFindPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(iFindPointerIndex);
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN. It clears the active pointer and never intercepts.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            motionEvent.getX();
            motionEvent.getY();
            DragCallbacks.onDragEvent();
            return false;
        }
        // Any event not intercepted above is fed to the tracker when one exists.
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // On a move, the active pointer's Y becomes the new reference. If that pointer is missing
        // from the event, the move is ignored.
        if (actionMasked == 2) {
            int iFindPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (iFindPointerIndex == -1) {
                return false;
            }
            this.lastMotionY = (int) motionEvent.getY(iFindPointerIndex);
            DragCallbacks.onDragEvent();
            return false;
        }
        if (actionMasked == 6) {
            // the lifted pointer hands over to the remaining one
            int actionIndex = motionEvent.getActionIndex();
            if (motionEvent.getPointerId(actionIndex) == this.activePointerId) {
                // When the lifted pointer is at index 0, tracking moves to index 1; otherwise it
                // moves to index 0. Adding 0.5 rounds non-negative Y values.
                int newPointerIndex = actionIndex == 0 ? 1 : 0;
                this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                this.lastMotionY = (int) (motionEvent.getY(newPointerIndex) + 0.5f);
            }
        } else if (actionMasked == 1 || actionMasked == 3) {
            // On UP with a tracker, velocity is computed per 1000 ms before the drag state is
            // reset.
            if (actionMasked == 1) {
                VelocityTracker velocityTracker3 = this.velocityTracker;
                if (velocityTracker3 != null) {
                    velocityTracker3.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    this.velocityTracker.getYVelocity(this.activePointerId);
                    DragCallbacks.onDragEvent();
                }
            }
            // CANCEL or UP ends the drag. Nulling after recycle stops the
            // recycled tracker from being reused below.
            this.isBeingDragged = false;
            this.activePointerId = -1;
            VelocityTracker velocityTracker4 = this.velocityTracker;
            if (velocityTracker4 != null) {
                velocityTracker4.recycle();
                this.velocityTracker = null;
            }
        }
        // After up or cancel the tracker is null, so the final event is added only once, inside
        // the up branch.
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        // The drag flag is always false after up or cancel.
        return this.isBeingDragged;
    }
}

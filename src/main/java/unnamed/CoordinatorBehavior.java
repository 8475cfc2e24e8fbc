/*
 * Base callbacks for a CoordinatorLayout child behavior: touch, layout, measure, dependency,
 * nested scroll and saved-state hooks. Every boolean hook returns false and every void hook does
 * nothing, except onNestedScroll. A subclass overrides only the hooks it needs.
 */
package unnamed;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    /**
     * Returning false here and in the other boolean hooks means the default behavior claims no
     * event, no layout pass and no nested scroll.
     */
    public boolean blocksInteractionBelow(View child) {
        return false;
    }

    public void onDependentViewRemoved(View dependency) {
    }

    public void onAttachedToLayoutParams(ChildLayoutParams params) {
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int widthMeasureSpec, int widthUsed, int heightMeasureSpec) {
        return false;
    }

    public boolean onDependentViewChanged(View dependency) {
        return false;
    }

    public void onNestedPreScroll(View child, View target, int dy, int[] consumed, int type) {
    }

    /**
     * The default marks all leftover scroll distance as consumed by adding it to what is already
     * there. With consumed {2, 0} and unconsumed (5, -3), consumed becomes {7, -3}. The array must
     * hold at least two elements.
     */
    public void onNestedScroll(CoordinatorLayout parent, View child, int type, int dxUnconsumed, int dyUnconsumed, int[] consumed) {
        consumed[0] = consumed[0] + dxUnconsumed;
        consumed[1] = consumed[1] + dyUnconsumed;
    }

    public void onNestedScrollAccepted(CoordinatorLayout parent, View child) {
    }

    public void onRestoreInstanceState(View child, Parcelable state) {
    }

    public Parcelable onSaveInstanceState(View child) {
        // Returns the shared empty state rather than null, so a behavior with nothing to save
        // still yields a non-null Parcelable.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean onStartNestedScroll(View child, int axes, int type) {
        return false;
    }

    public void onStopNestedScroll(View child, View target, int type) {
    }

    public boolean onTouchEvent(View child, MotionEvent event) {
        return false;
    }
}

/*
 * Reacts to changes in accessibility touch exploration for one of two Material hide-on-scroll
 * behaviors, picked by kind. When exploration turns on and the behavior's j field equals 1, it
 * calls v (bottom variant) or w (general variant) with the stored view. The behavior is held as a
 * CoordinatorBehavior and cast inside each branch, so kind must match the real class.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideOnScrollTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    /**
     * 0 casts to HideBottomViewOnScrollBehavior. Any other value casts to
     * HideViewOnScrollBehavior. A mismatch throws ClassCastException on the first event.
     */
    public final int kind;

    public final CoordinatorBehavior behavior;

    public final View view;

    public HideOnScrollTouchListener(CoordinatorBehavior coordinatorBehavior, View view, int kind) {
        this.kind = kind;
        this.behavior = coordinatorBehavior;
        this.view = view;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        int kind = this.kind;
        View view = this.view;
        CoordinatorBehavior coordinatorBehavior = this.behavior;
        switch (kind) {
            case 0:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) coordinatorBehavior;
                // When exploration is switched off, or j holds any other value, the listener does
                // nothing.
                if (enabled && hideBottomViewOnScrollBehavior.j == 1) {
                    hideBottomViewOnScrollBehavior.v(view);
                    return;
                }
                return;
            default:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) coordinatorBehavior;
                // This uses the same test as the kind 0 branch, but applied to the general
                // behavior's own j field.
                if (enabled && hideViewOnScrollBehavior.j == 1) {
                    hideViewOnScrollBehavior.w(view);
                    return;
                }
                return;
        }
    }
}

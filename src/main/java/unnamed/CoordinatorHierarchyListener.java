/*
 * Relays child add and remove events from a CoordinatorLayout to the secondary hierarchy listener
 * stored in the layout's q field, when one is set. On removal it first calls p(2) on the layout,
 * so that call always comes before the forwarded notification.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorHierarchyListener(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener q = coordinatorLayout.q;
        if (q != null) {
            q.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        var coordinatorLayout = this.coordinatorLayout;
        // Runs before forwarding, so the secondary listener sees the layout after p(2) has run.
        coordinatorLayout.p(2);
        ViewGroup.OnHierarchyChangeListener q = coordinatorLayout.q;
        if (q != null) {
            q.onChildViewRemoved(parent, child);
        }
    }
}

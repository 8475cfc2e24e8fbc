/*
 * Abstract OffsetBehavior whose two overridden hooks both pass coordinatorLayout.j(view) to
 * AppBarLayout.ScrollingViewBehavior.w. The hook l does so only when the view's height is
 * MATCH_PARENT or WRAP_CONTENT, and it always returns false. The hook v makes that call every
 * time, then forwards i and the view to coordinatorLayout.q.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ScrollingAppBarBehavior extends OffsetBehavior {

    public int scrollHeight;

    @Override
    public final boolean l(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        int i4 = view.getLayoutParams().height;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT
        if (i4 == -1 || i4 == -2) {
            AppBarLayout.ScrollingViewBehavior.w(coordinatorLayout.j(view));
        }
        return false;
    }

    @Override
    public final void v(CoordinatorLayout coordinatorLayout, View view, int i) {
        AppBarLayout.ScrollingViewBehavior.w(coordinatorLayout.j(view));
        coordinatorLayout.q(i, view);
    }
}

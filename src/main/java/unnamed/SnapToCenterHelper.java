/*
 * Keeps a RecyclerView aligned so that the child nearest its middle sits at the centre. Attaching
 * registers a scroll listener and this object as the fling handler, then snaps at once. A snap
 * picks the child whose centre is closest to the container's centre along the scrollable axis,
 * measures its signed offset and smooth-scrolls by it. Orientation helpers are cached and rebuilt
 * whenever the layout manager changes.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SnapToCenterHelper extends RecyclerView.OnFlingListener {
    /**
     * The same instance is added on attach and removed on detach, so it must stay one object.
     */
    public final ScrollStateListener flingListener = new ScrollStateListener(this);
    public OrientationHelper horizontalHelper;
    public RecyclerView recyclerView;
    public OrientationHelper verticalHelper;

    public final void attachToRecyclerView(RecyclerView view) {
        // Re-attaching the same view does nothing, which avoids registering the listener twice.
        if (this.recyclerView != view) {
            RecyclerView recyclerView = this.recyclerView;
            ScrollStateListener listener = this.flingListener;
            // The old view is detached first so it no longer calls back into this helper.
            if (recyclerView != null) {
                recyclerView.removeOnScrollListener(listener);
                this.recyclerView.setOnFlingListener(null);
            }
            this.recyclerView = view;
            if (view != null) {
                // A view allows only one fling listener. If another is already set,
                // CoroutineErrors.fail is called and no listener is added.
                if (view.getOnFlingListener() != null) {
                    CoroutineErrors.fail("An instance of OnFlingListener already set.");
                    return;
                }
                RecyclerView recyclerView2 = this.recyclerView;
                recyclerView2.addOnScrollListener(listener);
                this.recyclerView.setOnFlingListener(this);
                new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
                // Snaps once right away so that a freshly attached list starts centred.
                snapToTargetExistingView();
            }
        }
    }

    /**
     * A fling runs as usual; the list is centered by the scroll listener once it comes to rest.
     */
    @Override
    public boolean onFling(int velocityX, int velocityY) {
        return false;
    }

    /**
     * Returns {dx, dy}. For each axis the layout can scroll, this is the signed offset of the
     * target's centre from the container's centre; an axis that cannot scroll gets 0.
     */
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical takes precedence. A manager that scrolls both ways picks its child by vertical
        // distance only, while calculateDistanceToFinalSnap still corrects both axes.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    public static View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        // With no children there is nothing to snap, and null tells snapToTargetExistingView to
        // skip the scroll.
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        // For example, start padding 20 and usable space 1000 give a container centre of 20 + 500
        // = 520.
        int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        int minAbsCenterDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            // For example, a child starting at 400 with size 200 has its centre at 500, giving
            // |500 - 520| = 20.
            int absDistance = Math.abs(((helper.getDecoratedMeasurement(child) / 2) + childStart) - containerCenter);
            // A strict comparison keeps the earlier child when two distances tie.
            if (absDistance < minAbsCenterDistance) {
                minAbsCenterDistance = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper orientationHelper = verticalHelper;
        // The helper is rebuilt when absent or bound to another layout manager, so a swapped
        // manager never measures with stale geometry; 1 requests vertical orientation.
        if (orientationHelper == null || orientationHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createOrientationHelper(layoutManager, 1);
        }
        return verticalHelper;
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper orientationHelper = horizontalHelper;
        if (orientationHelper == null || orientationHelper.getLayoutManager() != layoutManager) {
            // 0 requests horizontal orientation; it is rebuilt under the same rule as the vertical
            // helper.
            horizontalHelper = OrientationHelper.createOrientationHelper(layoutManager, 0);
        }
        return horizontalHelper;
    }

    public static int distanceToCenter(View targetView, OrientationHelper orientationHelper) {
        int containerCenter = (orientationHelper.getTotalSpace() / 2) + orientationHelper.getStartAfterPadding();
        // The result is positive when the target's centre lies past the container's centre. For
        // example, start 700, size 200 and centre 520 give 800 - 520 = 280.
        return ((orientationHelper.getDecoratedMeasurement(targetView) / 2) + orientationHelper.getDecoratedStart(targetView)) - containerCenter;
    }

    public final void snapToTargetExistingView() {
        RecyclerView.LayoutManager layoutManager;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null && (layoutManager = recyclerView2.getLayoutManager()) != null) {
            View snapView = findSnapView(layoutManager);
            if (snapView != null) {
                int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
                // When the offset is already zero on both axes, no scroll is started.
                if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                    this.recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
                }
            }
        }
    }
}

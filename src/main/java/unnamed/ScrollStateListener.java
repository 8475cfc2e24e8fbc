package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Centers the helper's list on the nearest child each time a scroll that moved it comes to rest.
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final SnapToCenterHelper helper;
    public boolean scrolled;

    public ScrollStateListener(SnapToCenterHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.scrolled) {
            this.scrolled = false;
            this.helper.snapToTargetExistingView();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            this.scrolled = true;
        }
    }
}

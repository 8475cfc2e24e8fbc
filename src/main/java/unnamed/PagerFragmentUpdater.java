/*
 * Keeps the fragments behind a ViewPager2 in step with its current page. updateSelectedFragment
 * moves the fragment for the current item to RESUMED and caps every other added fragment at
 * STARTED, all in one transaction. lastItemId remembers the last page handled, so repeated calls
 * skip an unchanged selection unless forced; it starts at -1. viewPager must be set before an
 * update runs, and findViewPager obtains it from the RecyclerView's parent.
 */
package unnamed;

import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerFragmentUpdater {
    public final PagerFragmentAdapter adapter;
    public ViewPager2 viewPager;
    public LifecycleObserverWrapper tracker;
    public PagerStateListener listener;
    public PageChangeCallback stateHolder;
    public long lastItemId;

    public PagerFragmentUpdater(PagerFragmentAdapter adapter) {
        this.adapter = adapter;
        lastItemId = -1L;
    }

    public static ViewPager2 findViewPager(RecyclerView view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        // A parent other than ViewPager2 is passed to throwIllegalStateWithValue along with the
        // message. The null return is reached only if that helper returns.
        MediaCallbackHub.throwIllegalStateWithValue(parent, "Expected ViewPager2 instance. Got: ");
        return null;
    }

    public final void updateSelectedFragment(boolean force) {
        PagerFragmentAdapter adapter = this.adapter;
        LongObjectMap fragments = adapter.fragments;
        androidx.fragment.app.x fragmentManager = adapter.fragmentManager;
        // Nothing happens while the fragment manager's O() check is true or the pager is scrolling
        // (state 0 is idle). It also does nothing when no fragments are stored or the adapter is
        // empty.
        if (!fragmentManager.O() && viewPager.getScrollState() == 0) {
            if (fragments.size2() == 0) {
                return;
            }
            if (adapter.getItemCount() != 0) {
                int currentItem = viewPager.getCurrentItem();
                if (currentItem < adapter.getItemCount()) {
                    long itemId = adapter.getItemId(currentItem);
                    // Skips when the page id equals lastItemId unless force is set. It also skips
                    // when that fragment is missing or not yet added, leaving lastItemId unchanged
                    // so a later call retries.
                    if (itemId != lastItemId || force) {
                        androidx.fragment.app.n fragment = (androidx.fragment.app.n) fragments.get(itemId);
                        if (fragment != null && fragment.isAdded()) {
                            lastItemId = itemId;
                            fragmentManager.getClass();
                            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                            androidx.fragment.app.n selected = null;
                            for (int i = 0; i < fragments.size2(); i++) {
                                long key = fragments.keyAt(i);
                                androidx.fragment.app.n candidate = (androidx.fragment.app.n) fragments.valueAt(i);
                                if (candidate.isAdded()) {
                                    if (key != lastItemId) {
                                        transaction.m(candidate, LifecycleState.STARTED);
                                    } else {
                                        selected = candidate;
                                    }
                                    // Only the selected fragment keeps its options menu visible;
                                    // every other added fragment hides its menu.
                                    candidate.setMenuVisibility(key == lastItemId);
                                }
                            }
                            if (selected != null) {
                                transaction.m(selected, LifecycleState.RESUMED);
                            }
                            if (!transaction.a.isEmpty()) {
                                transaction.i();
                            }
                        }
                    }
                }
            }
        }
    }
}

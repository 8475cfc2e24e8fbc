/*
 * Routes every item-range notification of an adapter observer, with or without payload, to
 * onChanged and ignores the positions and counts. onChanged acts by kind: kind 0 casts target to
 * ViewPager2 and sets pager.e and pager.l.l to true, and any other kind asks a JobManager target
 * to handle the adapter change.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class AdapterObserver extends ItemChangeObserver {
    public final int kind;
    public final Object target;

    public AdapterObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        int kind = this.kind;
        Object target = this.target;
        // Only kind 0 reads target as a ViewPager2; any other kind casts it to JobManager, so a
        // kind that does not match its target type fails with ClassCastException.
        switch (kind) {
            case 0:
                ViewPager2 pager = (ViewPager2) target;
                pager.e = true;
                pager.l.l = true;
                break;
            default:
                ((JobManager) target).onAdapterChanged();
        }

    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        this.onChanged();
    }
}

/*
 * Finds layout children by comparing each child's extent with the layout's bounds, both read from
 * a LayoutHelper. Every check loads the bounds, the child's start and end, and a flag mask into
 * one shared ViewRangeState, then asks whether they match. Because of that shared state, calls on
 * one instance must not overlap.
 */
package unnamed;

import android.view.View;

public final class ViewFinder {
    public final LayoutHelper helper;
    public final ViewRangeState state;

    public ViewFinder(LayoutHelper layoutHelper) {
        this.helper = layoutHelper;
        ViewRangeState rangeState = new ViewRangeState();
        this.state = rangeState;
        rangeState.flags = 0;
    }

    // Returns the first child matching the preferred flags, else the last one matching the acceptable flags
    public final View findMatchingView(int i, int i2, int i3, int i4) {
        View view;
        LayoutHelper layoutHelper = this.helper;
        int startBound = layoutHelper.getStartBound();
        int endBound = layoutHelper.getEndBound();
        // The step is +1 when scanning forward and -1 when scanning backward. i2 is exclusive, so
        // going from 5 to 2 checks 5, 4 and 3.
        int i5 = i2 > i ? 1 : -1;
        View view2 = null;
        while (i != i2) {
            View childAt = layoutHelper.getChildAt(i);
            int childStart = layoutHelper.getChildStart(childAt);
            int childEnd = layoutHelper.getChildEnd(childAt);
            ViewRangeState rangeState = this.state;
            rangeState.start = startBound;
            rangeState.end = endBound;
            rangeState.childStart = childStart;
            rangeState.childEnd = childEnd;
            // A zero mask skips its test: with i3 at zero only the fallback is sought, and with i4
            // at zero only a preferred match can be returned.
            if (i3 != 0) {
                rangeState.flags = i3;
                if (rangeState.matches()) {
                    return childAt;
                }
            }
            if (i4 != 0) {
                ViewRangeState rangeState2 = this.state;
                rangeState2.flags = i4;
                if (rangeState2.matches()) {
                    view = childAt;
                } else {
                    view = view2;
                }
                view2 = view;
            }
            i += i5;
        }
        // The result is null when no child matched either mask.
        return view2;
    }

    public final boolean matchesFlags(View view) {
        LayoutHelper layoutHelper = this.helper;
        int startBound = layoutHelper.getStartBound();
        int endBound = layoutHelper.getEndBound();
        int childStart = layoutHelper.getChildStart(view);
        int childEnd = layoutHelper.getChildEnd(view);
        ViewRangeState rangeState = this.state;
        rangeState.start = startBound;
        rangeState.end = endBound;
        rangeState.childStart = childStart;
        rangeState.childEnd = childEnd;
        // This uses a fixed mask, whereas findMatchingView takes its masks from the caller.
        rangeState.flags = 24579;
        return rangeState.matches();
    }
}

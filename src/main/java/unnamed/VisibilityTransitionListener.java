/*
 * Swaps visibility when a transition ends: the listener detaches itself, the single view is set to
 * 8, and every view in the list is set to 0 in list order.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class VisibilityTransitionListener implements TransitionListener {
    public final ArrayList views;
    public final View view;

    public VisibilityTransitionListener(View view, ArrayList views) {
        this.view = view;
        this.views = views;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        this.view.setVisibility(8);
        int size = this.views.size();
        for (int i = 0; i < size; i++) {
            ((View) this.views.get(i)).setVisibility(0);
        }
    }

    @Override
    public final void onTransitionResume() {
    }

    /**
     * Cancel, pause and resume do nothing, so a cancelled transition leaves every view's
     * visibility as it was.
     */
    @Override
    public final void onTransitionCancel(Transition transition) {
    }
}

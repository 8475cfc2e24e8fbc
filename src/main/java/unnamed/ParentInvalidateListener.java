/*
 * Animator update listener that invalidates the parent of the ActionBarImpl container held by
 * holder.target on every frame, so the parent redraws while the animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ParentInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CallbackAdapter holder;
    public final View view;

    public ParentInvalidateListener(CallbackAdapter holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ((View) ((ActionBarImpl) holder.target).container.getParent()).invalidate();
    }
}

/*
 * Animator listener holding a ViewBounds; it overrides no callbacks, so every animator event is
 * ignored.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsListener extends AnimatorListenerAdapter {

    public ViewBoundsListener(final ViewBounds bounds) {
        mViewBounds = bounds;
    }

    private final ViewBounds mViewBounds;
}

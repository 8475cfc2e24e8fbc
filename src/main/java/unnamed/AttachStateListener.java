/*
 * Reports a view's exposure once the view is really in a window, carrying a visible ratio and a
 * callback along. On attach the listener removes itself. If the view turns out not to be attached,
 * it registers a fresh copy. Otherwise it asks TrackingEvents.reportIfExposed, and when that
 * returns false it installs a PreDrawExposure pre-draw listener plus a ViewAttachStateListener
 * holding it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final float visibleRatio;
    public final Function0 callback;

    public AttachStateListener(float f, Function0 callback) {
        this.visibleRatio = f;
        this.callback = callback;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.getClass();
        // Removing first limits each listener instance to a single attach event.
        view.removeOnAttachStateChangeListener(this);
        boolean isAttachedToWindow = view.isAttachedToWindow();
        float f = this.visibleRatio;
        Function0 callback = this.callback;
        if (!isAttachedToWindow) {
            view.addOnAttachStateChangeListener(new AttachStateListener(f, callback));
        } else if (!TrackingEvents.reportIfExposed(view, f, callback)) {
            // Not handled yet: check again before the next draw.
            PreDrawExposure preDrawExposure = new PreDrawExposure(view, f, callback);
            view.getViewTreeObserver().addOnPreDrawListener(preDrawExposure);
            view.addOnAttachStateChangeListener(new ViewAttachStateListener(9, preDrawExposure));
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.getClass();
    }
}

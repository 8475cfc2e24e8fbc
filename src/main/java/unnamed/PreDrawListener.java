/*
 * Runs an action once, just before the view's next draw, then unregisters. runWhenPreDraw adds one
 * instance as both a pre-draw and an attach-state listener. The stored observer may be stale after
 * the view reattaches, so removal uses it only while it is alive and otherwise uses the view's
 * current observer. Detaching removes both listeners without running the action.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * This class is used to listen to {@link View#getViewTreeObserver()}'s pre draw event.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final Runnable action;

    /**
     * Updated on every attach so that later removal targets the observer the view is using.
     */
    public ViewTreeObserver observer;

    public final View view;

    /**
     * Run the {@param runnable} when view pre draw.
     * 当绘制view的时候运行runnable
     */
    public static void runWhenPreDraw(View view, Runnable runnable) {
        if (view != null) {
            PreDrawListener preDrawListener = new PreDrawListener(view, runnable);
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            view.addOnAttachStateChangeListener(preDrawListener);
            return;
        }
        // A null view is reported through NullChecks and nothing is registered.
        NullChecks.reportNull("view == null");
    }

    public PreDrawListener(View view, Runnable runnable) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = runnable;
    }

    @Override
    public final boolean onPreDraw() {
        ViewTreeObserver viewTreeObserver = this.observer;
        // Both listeners are removed before the action runs, so the action is not run again even
        // if it causes another draw.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets this draw pass continue.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        ViewTreeObserver viewTreeObserver = this.observer;
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}

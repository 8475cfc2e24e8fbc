/*
 * Runs a queued action on the next frame drawn by an activity's decor view, and detaches itself as
 * a draw listener once the activity's fully-drawn reporter shows reporting done, or once ten
 * seconds pass with nothing queued. execute stores the action and requests a redraw, onDraw runs
 * it and reads the reporter's flag under its lock, and run removes this object from the view
 * tree's draw listeners.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

public final class FullyDrawnExecutor implements DrawExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final ComponentActivityRef activity;
    public final long deadline;
    public Runnable pendingAction;
    public boolean drawn;

    public FullyDrawnExecutor(ComponentActivityRef activityRef) {
        this.activity = activityRef;
        // Ten-second window on the uptime clock, which does not advance during deep sleep.
        this.deadline = SystemClock.uptimeMillis() + 10000L;
        this.drawn = false;
    }

    @Override
    public final void execute(Runnable r) {
        pendingAction = r;

        View root = activity.getWindow().getDecorView();
        if (drawn) {
            // invalidate may only be called on the main thread, so other threads use
            // postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                root.invalidate();
            } else {
                root.postInvalidate();
            }
        } else {
            root.postOnAnimation(new SwitchRunnable(13, this));
        }
    }

    @Override
    public final void onDraw() {
        Runnable action = pendingAction;
        if (action != null) {
            action.run();
            // Cleared after running so a later frame does not run the same action again.
            pendingAction = null;

            DrawnReporter reporter = activity.mFullyDrawnReporter;
            boolean isFullyDrawn;
            synchronized (reporter.lock) {
                isFullyDrawn = reporter.reported;
            }

            if (isFullyDrawn) {
                drawn = false;
                // Removal is posted rather than done here because a draw listener cannot be
                // removed while onDraw is being dispatched.
                activity.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > deadline) {
            // Give up waiting after the deadline and detach the listener
            drawn = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}

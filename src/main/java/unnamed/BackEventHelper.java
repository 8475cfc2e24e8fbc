/*
 * Singleton wrapper around the platform `android.window.BackEvent`, keeping construction and the
 * property reads of a predictive-back event behind one object so callers never touch that class
 * directly.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventHelper {
    public static final BackEventHelper INSTANCE = new BackEventHelper();

    /**
     * The arguments go straight to the platform constructor in its order: touch x, touch y,
     * progress, then swipe edge.
     */
    public final BackEvent createBackEvent(float f, float f2, float f3, int i) {
        return new BackEvent(f, f2, f3, i);
    }

    public final float getProgress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public final float getTouchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }
}

/*
 * Base callback for window insets animations. Subclasses receive onPrepare, onStart, onProgress
 * and onEnd, and onStart returns the given bounds unchanged unless overridden. The dispatch mode
 * is set once at construction; the constants name stop and continue-on-subtree.
 */
package unnamed;

import java.util.List;

public abstract class InsetsAnimationCallback {
    public static final int DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1;
    public static final int DISPATCH_MODE_STOP = 0;
    InsetsProvider mDispachedInsets;
    private final int mDispatchMode;

    public abstract void onEnd(WindowInsetsAnimation2 animation);

    public abstract InsetsProvider onProgress(InsetsProvider insets, List<WindowInsetsAnimation2> list);

    public InsetsAnimationCallback(int i) {
        this.mDispatchMode = i;
    }

    public final int getDispatchMode() {
        return this.mDispatchMode;
    }

    public abstract void onPrepare(WindowInsetsAnimation2 animation);

    public WindowInsetsAnimationBounds onStart(WindowInsetsAnimation2 animation, WindowInsetsAnimationBounds bounds) {
        return bounds;
    }
}

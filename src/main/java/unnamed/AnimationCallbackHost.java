/*
 * Abstract receiver for drawable animation start and end events; getPlatformCallback lazily
 * creates one AnimationCallbackAdapter wrapping this host and returns that same instance on later
 * calls.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public abstract class AnimationCallbackHost {
    Animatable2.AnimationCallback mPlatformCallback;

    public Animatable2.AnimationCallback getPlatformCallback() {
        if (mPlatformCallback == null) {
            mPlatformCallback = new AnimationCallbackAdapter(this);
        }
        return mPlatformCallback;
    }

    public abstract void onAnimationEnd(Drawable drawable);

    public abstract void onAnimationStart(Drawable drawable);
}

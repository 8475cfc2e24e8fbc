/*
 * Static helpers take an untyped drawable and callback, cast them to AnimatedVectorDrawable and
 * Animatable2.AnimationCallback, and forward to the platform methods that clear, register or
 * unregister animation callbacks. An argument of the wrong type throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;

public abstract class AnimatedVectorCallbacks {
    public static void clearCallbacks(Object drawable) {
        ((AnimatedVectorDrawable) drawable).clearAnimationCallbacks();
    }

    public static void registerCallback(Object drawable, Object callback) {
        ((AnimatedVectorDrawable) drawable).registerAnimationCallback((Animatable2.AnimationCallback) callback);
    }

    public static boolean unregisterCallback(Object drawable, Object callback) {
        return ((AnimatedVectorDrawable) drawable).unregisterAnimationCallback((Animatable2.AnimationCallback) callback);
    }
}

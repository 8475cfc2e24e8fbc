/*
 * Static pass-throughs to the platform window-insets APIs: they create insets-animation bounds and
 * animations, set insets on a builder, and call the controller's appearance setter. These platform
 * classes first appear in API 30, so callers must check the SDK level before calling.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsCompatHelper {
    public static WindowInsetsAnimation.Bounds createAnimationBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    /**
     * typeMask holds WindowInsets.Type bits, and insets applies to every type set in the mask.
     */
    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }
}

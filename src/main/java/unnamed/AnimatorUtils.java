/*
 * Wraps ObjectAnimator.ofObject so that a Path drives a Property of the given object, passing a
 * null type converter.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class AnimatorUtils {
    public static <T, V> ObjectAnimator createPathAnimator(T object, Property<T, V> property, Path path) {
        return ObjectAnimator.ofObject(object, property, null, path);
    }
}

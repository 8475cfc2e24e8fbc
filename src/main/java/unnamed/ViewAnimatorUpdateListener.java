/*
 * One animator update listener whose kind chooses what each frame drives. Kind 0 drives a bottom
 * sheet's background shape interpolation, 1 a fast-scroll bar's fade, 2 a progress fraction, 3 a
 * tab layout's horizontal scroll, 4 a value fed to a text input layout, and any other kind a text
 * view's scale. The target's type must match the kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final Object target;

    public ViewAnimatorUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int alpha;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                float position = ((Float) animation.getAnimatedValue()).floatValue();
                BackgroundShape backgroundShape = ((BottomSheetBehavior) target).i;
                // With no background shape, the frame does nothing.
                if (backgroundShape != null) {
                    backgroundShape.setInterpolation(position);
                }
                return;
            }
            case 1: {
                // Maps an animated value from 0 to 1 onto an alpha from 0 to 255. For example, 0.5
                // gives 127.5, truncated to 127.
                alpha = (int) (((Float) animation.getAnimatedValue()).floatValue() * 255.0F);
                FastScrollBar holder = (FastScrollBar) target;
                holder.thumbDrawable.setAlpha(alpha);
                holder.trackDrawable.setAlpha(alpha);
                // Both drawables share one alpha; invalidating the host makes the new alpha
                // visible.
                holder.hostView.invalidate();
                return;
            }
            case 2: {
                ProgressAnimation call = (ProgressAnimation) target;
                // Stores the animator's fraction rather than its animated value, so the stored
                // number does not depend on the value range.
                call.fraction = animation.getAnimatedFraction();
                return;
            }
            case 3: {
                TabLayout tabLayout = (TabLayout) target;
                // Here the animated value is an Integer, used as the x scroll offset, and y stays
                // at 0.
                alpha = ((Integer) animation.getAnimatedValue()).intValue();
                tabLayout.scrollTo(alpha, 0);
                return;
            }
            case 4: {
                TextInputLayout textInputLayout = (TextInputLayout) target;
                // In this kind the animated value is a Float, passed through unchanged.
                float animatedFraction = ((Float) animation.getAnimatedValue()).floatValue();
                textInputLayout.w0.m(animatedFraction);
                return;
            }
            default: {
                float scale = ((Float) animation.getAnimatedValue()).floatValue();
                // The cast is to TextView even though only View methods follow, so the target must
                // still be a TextView.
                View view = (TextView) target;
                view.setScaleX(scale);
                // The same factor on both axes keeps the view's proportions.
                view.setScaleY(scale);
                return;
            }
        }
    }
}

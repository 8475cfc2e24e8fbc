package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import java.util.Collections;

/**
 * Builds interpolated insets on each animator frame and dispatches them as progress of one
 * animation.
 */
public final class WindowInsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final WindowInsetsAnimation2 animationState;
    public final InsetsProvider startInsets;
    public final InsetsProvider endInsets;
    public final    int typeMask;
    public final    View targetView;

    public WindowInsetsAnimationListener(
            WindowInsetsAnimation2 animationState,
            InsetsProvider startInsets,
            InsetsProvider endInsets,
            int typeMask,
            View targetView) {
        this.animationState = animationState;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();
        WindowInsetsAnimation2 insetsAnimation = this.animationState;
        AnimationState state = insetsAnimation.state;
        // The raw fraction is stored first so that the interpolated progress read next reflects
        // this frame.
        state.setProgress(animatedFraction);
        float progress = state.getInterpolatedProgress();
        int sdk = Build.VERSION.SDK_INT;
        InsetsBuilderImpl builder;
        // The builder is picked by API level so that each platform gets its own insets
        // implementation.
        if (sdk >= 34) {
            builder = new InsetsBuilderImpl34(this.startInsets);
        } else if (sdk >= 31) {
            builder = new InsetsBuilderImpl31(this.startInsets);
        } else if (sdk >= 30) {
            builder = new InsetsBuilderImpl30(this.startInsets);
        } else if (sdk >= 29) {
            builder = new InsetsBuilderImpl29(this.startInsets);
        } else {
            builder = new InsetsBuilderImpl20(this.startInsets);
        }

        // Walks the ten single-bit types 1, 2, 4 … 512. Types outside typeMask keep their start
        // insets unchanged.
        for (int type = 1; type <= 512; type <<= 1) {
            if ((this.typeMask & type) == 0) {
                builder.setInsets(type, this.startInsets.impl.getInsets(type));
            } else {
                InsetValues startInset = this.startInsets.impl.getInsets(type);
                InsetValues endInset = this.endInsets.impl.getInsets(type);
                // Worked example: start left 100, end left 40, progress 0.25. Then 60 * 0.75 + 0.5
                // = 45.5, which truncates to 45. The value shrinks to 0 at progress 1. Adding 0.5
                // rounds only non-negative values to nearest.
                float remaining = 1.0F - progress;
                builder.setInsets(type, InsetsProvider.inset(startInset,
                        (int) ((startInset.left - endInset.left) * remaining + 0.5),
                        (int) ((startInset.top - endInset.top) * remaining + 0.5),
                        (int) ((startInset.right - endInset.right) * remaining + 0.5),
                        (int) ((startInset.bottom - endInset.bottom) * remaining + 0.5)));
            }
        }

        InsetsProvider provider = builder.build();
        // Listeners receive the built insets along with a list holding only this animation.
        InsetsAnimationDispatcher.dispatchOnProgress(this.targetView, provider, Collections.singletonList(insetsAnimation));
    }
}

/*
 * Turns inset changes on a laid-out view into a manual insets animation. Each pass compares the
 * new insets with lastInsets type bit by type bit, sorts the changed types into grown or shrunk,
 * builds an InsetsAnimation with a matching interpolator and duration, dispatches prepare at once
 * and queues a starter with PreDrawRunner. InsetsProgressListener then rebuilds intermediate
 * insets on each animator frame. Every path hands the insets to the view's own onApplyWindowInsets
 * unless tag_on_apply_window_listener is set, in which case they are returned unchanged.
 */
package unnamed;

import java.util.Collections;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import com.dorvetor.qytyxm.R;

import java.util.Objects;

/**
 * Compares each newly applied set of window insets with the previous one and animates the
 * inset types that grew or shrank.
 */
public final class WindowInsetsAnimationListener implements View.OnApplyWindowInsetsListener {

  public final InsetsAnimationCallback callback;
  /**
   * The baseline for the next comparison; every return path of onApplyWindowInsets replaces it
   * except the already-dispatched early return.
   */
  public InsetsProvider lastInsets;

  public WindowInsetsAnimationListener(View view, InsetsAnimationCallback callback) {
    this.callback = callback;
    InsetsProvider rootInsets = RootInsetsAccess.getRootInsets(view);
    if (rootInsets != null) {
      // Copy the root insets through the builder that matches the running SDK.
      int sdk = Build.VERSION.SDK_INT;
      lastInsets =
          (sdk >= 34 ? new InsetsBuilderApi34(rootInsets)
              : sdk >= 31 ? new InsetsBuilderApi31(rootInsets)
              : sdk >= 30 ? new InsetsBuilderApi30(rootInsets)
              : sdk >= 29 ? new InsetsBuilderApi29(rootInsets)
              : new InsetsBuilder(rootInsets)).build();
    } else {
      // With no root insets, the first post-layout pass retries the root insets and otherwise
      // takes the incoming ones as the baseline without animating.
      lastInsets = null;
    }
  }

  @Override
  public WindowInsets onApplyWindowInsets(View view, WindowInsets window) {
    if (!view.isLaidOut()) {
      // The first time the listener sees the view, capture the window insets to
      // compare with after the layout is complete.
      lastInsets = InsetsProvider.wrap(window, view);
      // If the view has its own handler, let it continue to handle (or override) this signal.
      if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
        return window;
      }
      return view.onApplyWindowInsets(window);
    }
    InsetsProvider insets = InsetsProvider.wrap(window, view);
    WindowInsetsImpl insetsCompat = insets.impl;
    if (lastInsets == null) {
      lastInsets = RootInsetsAccess.getRootInsets(view);
    }
    // Still no baseline, so this pass only stores the incoming insets and a change animates from
    // the next pass on.
    if (lastInsets == null) {
      lastInsets = insets;
      // If the view has its own handler, let it continue to handle (or override) this signal.
      if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
        return window;
      }
      return view.onApplyWindowInsets(window);
    }
    // If the insets have already been dispatched to the listener, do not dispatch them
    // again.
    InsetsAnimationCallback listener = InsetsAnimationSupport.getCallback(view);
    if (listener != null && Objects.equals(listener.mDispachedInsets, insets)) {
      if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
        return view.onApplyWindowInsets(window);
      }
      return window;
    }

    int[] typesGoingLarge = new int[1];
    int[] typesGoingSmall = new int[1];
    final InsetsProvider startingInsets = lastInsets;
    // Walks the ten single-bit types 1, 2, 4 … 512; shifting past 512 gives 1024 and ends the
    // loop.
    for (int type = 1; type <= 512; type = type << 1) {
      // Compare the insets of each type to determine which types changed and in what
      // direction.
      EdgeInsets insetsFromImpl =
          insetsCompat.getInsets(type);
      EdgeInsets startingInsetsFromLast =
          startingInsets.impl.getInsets(type);

      EdgeInsets endingInset =
          insetsFromImpl;
      EdgeInsets startingInset =
          startingInsetsFromLast;
      boolean endInsetIsBigger =
          (endingInset.left > startingInset.left
              || endingInset.top > startingInset.top
              || endingInset.right > startingInset.right
              || endingInset.bottom > startingInset.bottom);
      // Despite its name, this is true when no side shrank.
      boolean startInsetIsSmaller =
          (endingInset.left >= startingInset.left
              && endingInset.top >= startingInset.top
              && endingInset.right >= startingInset.right
              && endingInset.bottom >= startingInset.bottom);
      // True only when both tests agree on a direction: top 0→24 with the other sides equal counts
      // as grown, 24→0 as shrunk, while an unchanged type or one growing on one side and shrinking
      // on another is skipped.
      if (endInsetIsBigger != !startInsetIsSmaller) {
        if (endInsetIsBigger) {
          // This type went large
          typesGoingLarge[0] |= type;
        } else {
          typesGoingSmall[0] |= type;
        }
      }
    }
    int typesChanged = typesGoingLarge[0] | typesGoingSmall[0];
    if (typesChanged == 0) {
      // Even though no types changed, let the views continue to handle (or override)
      // this signal.
      lastInsets = insets;
      if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
        return view.onApplyWindowInsets(window);
      }
      return window;
    }

    Interpolator interpolator;
    // Checked in priority order: a growing bit 8, then a shrinking bit 8, then growth and then
    // shrinkage within mask 0x207 (bits 1, 2, 4 and 512); other types leave the interpolator null.
    if ((typesGoingLarge[0] & 8) != 0) {
      interpolator = InsetsAnimationSupport.SHOW_IME_INTERPOLATOR;
    } else if ((typesGoingSmall[0] & 8) != 0) {
      interpolator = InsetsAnimationSupport.HIDE_IME_INTERPOLATOR;
    } else if ((typesGoingLarge[0] & 0x207) != 0) {
      interpolator = InsetsAnimationSupport.SHOW_SYSTEM_BARS_INTERPOLATOR;
    } else if ((typesGoingSmall[0] & 0x207) != 0) {
      interpolator = InsetsAnimationSupport.HIDE_SYSTEM_BARS_INTERPOLATOR;
    } else {
      interpolator = null;
    }
    // Duration is 160 whenever bit 8 changed in either direction and 250 otherwise, so types 8 and
    // 1 changing together still get 160.
    final InsetsAnimation animationController =
        new InsetsAnimation(
            typesChanged,
            interpolator,
            (typesChanged & 8) != 0 ? 160L : 250L);
    animationController.impl.setFraction(0f);
    final ValueAnimator animator =
        ValueAnimator.ofFloat(0f, 1f).setDuration(animationController.impl.getDurationMillis());

    final EdgeInsets insetsFromImpl =
        insetsCompat.getInsets(typesChanged);
    final EdgeInsets startingInsetsFromLast =
        startingInsets.impl.getInsets(typesChanged);
    // Bounds take the per-side minimum and maximum of old and new insets for the combined mask, so
    // bottom 0→300 and 300→0 both give 0..300.
    final EdgeInsets startInsets =
        EdgeInsets.of(
            Math.min(insetsFromImpl.left, startingInsetsFromLast.left),
            Math.min(insetsFromImpl.top, startingInsetsFromLast.top),
            Math.min(insetsFromImpl.right, startingInsetsFromLast.right),
            Math.min(insetsFromImpl.bottom, startingInsetsFromLast.bottom));
    final EdgeInsets endInsets =
        EdgeInsets.of(
            Math.max(insetsFromImpl.left, startingInsetsFromLast.left),
            Math.max(insetsFromImpl.top, startingInsetsFromLast.top),
            Math.max(insetsFromImpl.right, startingInsetsFromLast.right),
            Math.max(insetsFromImpl.bottom, startingInsetsFromLast.bottom));
    final AnimationBounds bounds = new AnimationBounds(startInsets, endInsets);

    // Dispatch insets prepare()
    InsetsAnimationSupport.dispatchOnPrepare(view, animationController, insets, false);
    // The update listener receives the new insets as its startInsets and the previous ones as its
    // endInsets, in that argument order.
    animator.addUpdateListener(
        new InsetsProgressListener(animationController, insets, startingInsets, typesChanged, view));
    animator.addListener(
        new InsetsAnimatorListener(animationController, view, 3));

    // The animator is not started here; a starter holding the bounds and the animator is queued
    // with PreDrawRunner for this view.
    PreDrawRunner.add(
        view,
        new InsetsAnimationStarter(view, animationController, bounds, animator));

    // The baseline moves to the target at once, so a further change during the animation is
    // measured from these insets, not from an intermediate frame.
    lastInsets = insets;

    if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
      return view.onApplyWindowInsets(window);
    }
    return window;
  }

  /**
   * Per-frame callback that feeds the animator's fraction into the animation state and dispatches
   * rebuilt insets as progress.
   */
  public static final class InsetsProgressListener implements ValueAnimator.AnimatorUpdateListener {
      public final WindowInsetsAnimation2 animationState;
      public final InsetsProvider startInsets;
      public final InsetsProvider endInsets;
      /**
       * Bits of the animated types; all other types are copied unchanged from startInsets.
       */
      public final    int typeMask;
      public final    View targetView;

      public InsetsProgressListener(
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
          state.setProgress(animatedFraction);
          float progress = state.getInterpolatedProgress();
          int sdk = Build.VERSION.SDK_INT;
          InsetsBuilderImpl builder;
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

          for (int type = 1; type <= 512; type <<= 1) {
              if ((this.typeMask & type) == 0) {
                  builder.setInsets(type, this.startInsets.impl.getInsets(type));
              } else {
                  InsetValues startInset = this.startInsets.impl.getInsets(type);
                  InsetValues endInset = this.endInsets.impl.getInsets(type);
                  // For an animated type each side gets (start − end) × (1 − interpolated
                  // progress), plus 0.5 before the int cast: start bottom 300, end 0 and progress
                  // 0.25 give 225.5, so 225, and progress 1 gives 0 everywhere.
                  float remaining = 1.0F - progress;
                  builder.setInsets(type, InsetsProvider.inset(startInset,
                          (int) ((startInset.left - endInset.left) * remaining + 0.5),
                          (int) ((startInset.top - endInset.top) * remaining + 0.5),
                          (int) ((startInset.right - endInset.right) * remaining + 0.5),
                          (int) ((startInset.bottom - endInset.bottom) * remaining + 0.5)));
              }
          }

          InsetsProvider provider = builder.build();
          InsetsAnimationDispatcher.dispatchOnProgress(this.targetView, provider, Collections.singletonList(insetsAnimation));
      }
  }
}

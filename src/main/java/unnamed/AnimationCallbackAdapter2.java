/*
 * One animator listener class serves several unrelated targets: the integer kind passed at
 * construction picks which branch runs and what type the target is cast to. For kind 0, cancel and
 * end do the same thing to an action bar overlay layout. For kind 1, start and end notify each
 * callback registered on an animated drawable. The other end branches reset sheet or
 * hide-on-scroll behaviors, restart a text-field delegate's animator, zero a slide helper, or end
 * a transition. A kind with no branch in a given callback falls through to the adapter's default
 * no-op.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class AnimationCallbackAdapter2 extends AnimatorListenerAdapter {
    /**
     * Selects the branch in every callback. It must match the runtime type of target, or the cast
     * in that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. It is held strongly for as long as the listener is
     * attached.
     */
    public final Object target;

    public AnimationCallbackAdapter2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Only kind 0 reacts to cancellation. It clears the same two fields as its end branch, so
        // the layout ends in the same state whether the animation completes or is cancelled.
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                return;
            case 1:
                AnimatedDrawable drawable = (AnimatedDrawable) obj;
                // Copies the callback list before notifying, so a callback that adds or removes
                // itself during notification cannot shift the indices being walked.
                ArrayList arrayList = new ArrayList(drawable.callbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((AnimationCallbackHost) arrayList.get(i)).onAnimationEnd(drawable);
                }
                return;
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                bottomSheetBehavior.I(5);
                Reference reference = bottomSheetBehavior.W;
                // The view is held through a reference that may already be cleared, so layout is
                // requested only while the view is still reachable.
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.W.get()).requestLayout();
                    return;
                }
                return;
            case 3:
                com.google.android.material.textfield.d delegate = (com.google.android.material.textfield.d) obj;
                delegate.p();
                delegate.r.start();
                return;
            case 4:
                ((HideBottomViewOnScrollBehavior) obj).k = null;
                return;
            case 5:
                ((HideViewOnScrollBehavior) obj).k = null;
                return;
            case 6:
                SlideViewHelper helper = (SlideViewHelper) obj;
                // The view's vertical translation and the helper's stored offset are both reset to
                // zero, so the two agree after the slide ends.
                helper.view.setTranslationY(0.0f);
                helper.setOffset(0.0f);
                return;
            case 7:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                sideSheetBehavior.w(5);
                Reference reference2 = sideSheetBehavior.p;
                // Same guard as the bottom-sheet branch: layout is requested only if the
                // referenced view still exists.
                if (reference2 != null && reference2.get() != null) {
                    ((View) sideSheetBehavior.p.get()).requestLayout();
                    return;
                }
                return;
            // Any kind above 7 is treated as a transition. The listener removes itself after
            // ending it, so later runs of the same animator do not call end again.
            default:
                Transition transition = (Transition) obj;
                transition.end();
                animator.removeListener(this);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            // Mirrors the kind 1 end branch, notifying every callback of the start over a snapshot
            // of the list.
            case 1:
                AnimatedDrawable drawable = (AnimatedDrawable) this.target;
                ArrayList arrayList = new ArrayList(drawable.callbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((AnimationCallbackHost) arrayList.get(i)).onAnimationStart(drawable);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}

/*
 * Wraps one animation so that a view's removal from its parent is finished with
 * `endViewTransition`. The removal is finished when the animation ends, or when no frame is drawn
 * between two posted checks. Drawing sets `ready`, and the posted `run` clears it and reposts
 * itself. The transition therefore still ends if the parent stops drawing the animation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewRemovalAnimation extends AnimationSet implements Runnable {
    public final View child;
    /**
     * Set once the wrapped animation reports no more frames.
     */
    public boolean ended;
    /**
     * Set after `endViewTransition` runs. From then on the animation reports that it is done.
     */
    public boolean finished;
    public final ViewGroup parent;
    public boolean ready;

    public ViewRemovalAnimation(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.ready = true;
        this.parent = viewGroup;
        this.child = view;
        addAnimation(animation);
        // Starts the polling loop at once. `ready` is already true, so the first `run` only clears
        // it and reposts.
        viewGroup.post(this);
    }

    @Override // android.view.animation.AnimationSet, android.view.animation.Animation
    public final boolean getTransformation(long j, Transformation transformation) {
        this.ready = true;
        if (this.ended) {
            // After the animation ends, this keeps returning true until `run` has ended the
            // transition, so the animation stays alive until then.
            return !this.finished;
        }
        if (!super.getTransformation(j, transformation)) {
            this.ended = true;
            // `run` is scheduled for the next pre-draw. `ended` is already set, so that call
            // finishes the transition.
            PreDrawListener.runWhenPreDraw(this.parent, this);
            return true;
        }
        return true;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // `ready` still false means no frame was drawn since the last post, so the view is
        // released anyway.
        if (this.ended || !this.ready) {
            this.parent.endViewTransition(this.child);
            this.finished = true;
            return;
        }
        this.ready = false;
        this.parent.post(this);
    }

    @Override // android.view.animation.Animation
    public final boolean getTransformation(long j, Transformation transformation, float f) {
        this.ready = true;
        if (this.ended) {
            return !this.finished;
        }
        if (!super.getTransformation(j, transformation, f)) {
            this.ended = true;
            PreDrawListener.runWhenPreDraw(this.parent, this);
            return true;
        }
        return true;
    }
}

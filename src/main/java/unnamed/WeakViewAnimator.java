/*
 * Holds a view only through a weak reference and forwards alpha, translation, duration, cancel and
 * listener calls to its ViewPropertyAnimator. Each method looks the view up again and does nothing
 * once it has been garbage collected. The setters act on the one animator the view reuses, so a
 * duration or listener set before animateAlpha applies to that animation.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 弱引用 View，防止内存泄漏
 * - 封装常用的透明度、位移动画
 */
public final class WeakViewAnimator {
    public final WeakReference<View> viewRef;

    public WeakViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    //================ 动画控制 ================//
    public void animateAlpha(float alpha) {
        View view = viewRef.get();
        if (view != null) view.animate().alpha(alpha);
    }

    public void animateTranslationY(float translationY) {
        View view = viewRef.get();
        if (view != null) view.animate().translationY(translationY);
    }

    public void setAnimationDuration(long durationMillis) {
        View view = viewRef.get();
        if (view != null) view.animate().setDuration(durationMillis);
    }

    public void cancelAnimation() {
        View view = viewRef.get();
        if (view != null) view.animate().cancel();
    }

    //================ 回调支持 ================//
    public void setAnimationListener(AnimatorCallback callback) {
        View view = viewRef.get();
        if (view != null) {
            if (callback != null) {
                // The wrapper gets the callback, the view and the constant 2; a null callback
                // clears any listener left on the reused animator so it no longer fires for later
                // animations.
                view.animate().setListener(new ViewAnimationListener(callback, view, 2));
            } else {
                view.animate().setListener(null);
            }
        }
    }
}

/*
 * Drawable.ConstantState that wraps another state. Configuration and theme queries pass straight
 * through to the wrapped state. Each request for a new drawable returns a DelegatingDrawable
 * around a fresh drawable made by the wrapped state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableConstantStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState wrapped;

    @Override
    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    @Override
    public boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    public DrawableConstantStateWrapper(Drawable.ConstantState wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Drawable newDrawable() {
        // The inner drawable is stored on the wrapper before its callback is pointed at
        // wrapper.callback. As a result, invalidate and schedule requests raised by the inner
        // drawable are sent to wrapper.callback.
        DelegatingDrawable wrapper = new DelegatingDrawable(null);
        Drawable newDrawable = this.wrapped.newDrawable();
        wrapper.wrapped = newDrawable;
        newDrawable.setCallback(wrapper.callback);
        return wrapper;
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        DelegatingDrawable wrapper = new DelegatingDrawable(null);
        Drawable newDrawable = this.wrapped.newDrawable(resources);
        wrapper.wrapped = newDrawable;
        newDrawable.setCallback(wrapper.callback);
        return wrapper;
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        // These are the same steps as the other overloads, with both resources and theme handed to
        // the wrapped state.
        DelegatingDrawable wrapper = new DelegatingDrawable(null);
        Drawable newDrawable = this.wrapped.newDrawable(resources, theme);
        wrapper.wrapped = newDrawable;
        newDrawable.setCallback(wrapper.callback);
        return wrapper;
    }
}

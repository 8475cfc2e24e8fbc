/*
 * An action mode displayed in an action bar's context view. Title, subtitle and custom view are
 * forwarded to that view, and menu events go to a callback wrapper. The owner records the current
 * mode, and finish and invalidate act only while this instance is that mode. finish notifies the
 * callback immediately, or leaves that to the owner when the bar is hidden, then animates out of
 * the mode and clears the owner's reference. After that, menu clicks and mode changes are ignored
 * because the callback is null.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionMode implements MenuCallback {
    public final Context context;
    /**
     * Set to null by finish. Menu selection and mode-change handling return early once it is gone.
     */
    public TaskQueue callback;
    public final MenuBuilder menu;
    public WeakReference customViewRef;
    public final ActionBarImpl owner;

    public ToolbarActionMode(ActionBarImpl actionBarImpl, Context context, TaskQueue taskQueue) {
        this.owner = actionBarImpl;
        this.context = context;
        this.callback = taskQueue;
        MenuBuilder menuBuilder = new MenuBuilder(context);
        menuBuilder.defaultShowAsAction = 1;
        this.menu = menuBuilder;
        // The menu reports item selection and mode changes back to this object.
        this.menu.callback = this;
    }

    @Override
    public final void finish() {
        ActionBarImpl actionBarImpl = this.owner;
        // Ignored if another mode has replaced this one or this one has already finished.
        if (actionBarImpl.actionMode != this) {
            return;
        }
        boolean hiddenByApp = actionBarImpl.hiddenByApp;
        boolean hiddenBySystem = actionBarImpl.hiddenBySystem;
        // While the bar is hidden, destruction of the mode is deferred to the owner
        if (hiddenByApp || hiddenBySystem) {
            actionBarImpl.deferredDestroyActionMode = this;
            actionBarImpl.deferredModeDestroyCallback = this.callback;
        } else {
            this.callback.onDestroyActionMode(this);
        }
        // Cleared before the animation starts, so later menu callbacks no longer reach the
        // finished mode.
        this.callback = null;
        actionBarImpl.animateToMode(false);
        ActionBarContextView actionBarContextView = actionBarImpl.contextView;
        if (actionBarContextView.k == null) {
            actionBarContextView.g();
        }
        actionBarImpl.overlayLayout.setHideOnContentScrollEnabled(actionBarImpl.hideOnContentScroll);
        // Clearing the owner's reference last turns any later finish or invalidate on this
        // instance into a no-op.
        actionBarImpl.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        // Held weakly so the mode does not keep a removed custom view alive. Returns null if no
        // view was set or the view has been collected.
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Builds a new inflater on every call, bound to this mode's context.
        return new SupportMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        if (this.callback == null) {
            return;
        }
        invalidate();
        this.owner.contextView.i();
    }

    @Override
    public final void invalidate() {
        if (this.owner.actionMode != this) {
            return;
        }
        MenuBuilder menuBuilder = this.menu;
        // Item-change dispatch is paused while the callback prepares the menu. The finally block
        // resumes it even if onPrepareActionMode throws.
        menuBuilder.stopDispatchingItemsChanged();
        try {
            this.callback.onPrepareActionMode(this, menuBuilder);
        } finally {
            menuBuilder.startDispatchingItemsChanged();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.owner.contextView.s;
    }

    @Override
    public final void setCustomView(View view) {
        this.owner.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        TaskQueue taskQueue = this.callback;
        if (taskQueue != null) {
            // Forwards the click to the wrapped ActionModeCallback. Returns false once the mode
            // has finished.
            return ((ActionModeCallback) taskQueue.wrappedCallback).onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final void setSubtitle(int i) {
        // The resource overloads resolve strings through the owner's context, not this mode's
        // context.
        setSubtitle(this.owner.context.getResources().getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.owner.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.owner.context.getResources().getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.owner.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean z) {
        // The hint is stored on this mode and also pushed to the context view.
        this.titleOptionalHint = z;
        this.owner.contextView.setTitleOptional(z);
    }
}

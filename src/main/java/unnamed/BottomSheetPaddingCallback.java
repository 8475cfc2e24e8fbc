/*
 * Works as a sheet slide callback that works out once, at construction, whether the sheet's own
 * colour calls for light status-bar icons. Each expanded, hidden or state-change callback then
 * runs applyInsets, which compares the sheet's top with the provider's top inset. setWindow must
 * run first for the status bar to change at all; until then only the padding is adjusted. The
 * status-bar controller class is picked by SDK level in three places with the same 35/30/26/legacy
 * ladder.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Pads the sheet below the status bar while it overlaps it and switches the status bar appearance to match.
public final class BottomSheetPaddingCallback extends SheetSlideCallback {
    public Window window;
    /**
     * Appearance the window had when setWindow attached it; restored once the sheet leaves the
     * inset area.
     */
    public boolean lightStatusBarDefault;
    public final InsetsProvider insets;
    /**
     * Null when no colour could be found, in which case the window default is used while
     * overlapping.
     */
    public final Boolean lightStatusBar;

    public BottomSheetPaddingCallback(View view, InsetsProvider insets) {
        this.insets = insets;
        // The shape background's fill colour takes precedence over the view's tint list; the
        // drawable's own colour is only tried when both are missing.
        ShapeBackground background = BottomSheetBehavior.from(view).i;
        ColorStateList colorStateList;
        if (background != null) {
            colorStateList = background.state.fillColor;
        } else {
            colorStateList = view.getBackgroundTintList();
        }
        if (colorStateList != null) {
            lightStatusBar = LazyFactory.isLightColor(colorStateList.getDefaultColor());
            return;
        }
        ColorStateList backgroundList = ResultUtils.getColorStateList(view.getBackground());
        Integer valueOf;
        if (backgroundList != null) {
            valueOf = backgroundList.getDefaultColor();
        } else {
            valueOf = null;
        }
        if (valueOf != null) {
            lightStatusBar = LazyFactory.isLightColor(valueOf);
            return;
        }
        lightStatusBar = null;
    }

    @Override
    public void onExpanded(View view) {
        applyInsets(view);
    }

    @Override
    public void onHidden(View view) {
        applyInsets(view);
    }

    @Override
    public void onStateChanged(int i, View view) {
        applyInsets(view);
    }

    /**
     * Adjusts padding and the status-bar icons from the sheet's current top.
     */
    public final void applyInsets(View view) {
        int top = view.getTop();
        InsetsProvider insets = this.insets;
        // Overlap case: the sheet's top edge sits inside the status-bar area.
        if (top < insets.getTopInset()) {
            Window window = this.window;
            if (window != null) {
                Boolean bool = this.lightStatusBar;
                // The sheet's own lightness wins; without it the window's original setting is
                // kept.
                boolean alignmentFlags = bool == null ? this.lightStatusBarDefault : bool.booleanValue();
                View decorView = window.getDecorView();
                WindowInsetsHelper helper = new WindowInsetsHelper(decorView);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new StatusBarControllerApi35(window, helper)
                        : sdk >= 30 ? new StatusBarControllerApi30(window, helper)
                        : sdk >= 26 ? new StatusBarControllerApi26(window, helper)
                        : new StatusBarControllerLegacy(window, helper)).setLightStatusBars(alignmentFlags);
            }
            // Top padding fills exactly the overlap, e.g. inset 72 and top 20 give padding 52, so
            // content starts at the inset line.
            view.setPadding(view.getPaddingLeft(), insets.getTopInset() - view.getTop(), view.getPaddingRight(),
                    view.getPaddingBottom());
            return;
        }
        // With top 0 and no overlap (a zero inset), nothing is touched; otherwise the default
        // appearance and zero top padding are restored.
        if (view.getTop() != 0) {
            Window window2 = this.window;
            if (window2 != null) {
                boolean alignmentFlags2 = this.lightStatusBarDefault;
                View decorView2 = window2.getDecorView();
                WindowInsetsHelper helper2 = new WindowInsetsHelper(decorView2);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new StatusBarControllerApi35(window2, helper2)
                        : sdk >= 30 ? new StatusBarControllerApi30(window2, helper2)
                        : sdk >= 26 ? new StatusBarControllerApi26(window2, helper2)
                        : new StatusBarControllerLegacy(window2, helper2)).setLightStatusBars(alignmentFlags2);
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Re-attaching the same window returns early so the saved default is not overwritten with an
     * appearance this callback itself applied.
     */
    public final void setWindow(Window window) {
        if (this.window == window) {
            return;
        }
        this.window = window;
        if (window != null) {
            View decorView = window.getDecorView();
            WindowInsetsHelper helper = new WindowInsetsHelper(decorView);
            int sdk = Build.VERSION.SDK_INT;
            // Snapshot of the window's current light-status-bar state, taken before any overlap
            // changes it.
            this.lightStatusBarDefault = (sdk >= 35 ? new StatusBarControllerApi35(window, helper)
                    : sdk >= 30 ? new StatusBarControllerApi30(window, helper)
                    : sdk >= 26 ? new StatusBarControllerApi26(window, helper)
                    : new StatusBarControllerLegacy(window, helper)).isLightStatusBars();
        }
    }
}

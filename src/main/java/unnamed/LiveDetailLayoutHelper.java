/*
 * Keeps the live detail screen's layout in step with device orientation and with two toggles,
 * barrage display and orientation lock. The two flags are plain fields: callers set them and then
 * call the refresh methods, which only redraw the matching icon. applyOrientation reads the
 * current configuration, switches immersive mode and the background colour, and sizes the video
 * container. It then shows or hides the portrait panels through the controller and runs the
 * provider callback. Last, it toggles the lock icon and the input bar, which are shown only in
 * landscape.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dorvetor.qyty.databinding.ActivityLiveDetailBinding;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;
import com.dorvetor.tybase.utils.StatusBarHelper;

public final class LiveDetailLayoutHelper {
    public final Activity activity;
    public boolean barrageOn;
    public final LiveDetailLazyProvider callbacks;
    public final ActivityLiveDetailBinding binding;
    public final LiveDetailController controller;
    public boolean locked;

    public LiveDetailLayoutHelper(Activity activity, ActivityLiveDetailBinding activityLiveDetailBinding, LiveDetailController liveDetailController, LiveDetailLazyProvider lazyProvider) {
        // The getClass calls act as null checks, so a null binding or controller throws
        // NullPointerException here instead of later.
        activityLiveDetailBinding.getClass();
        liveDetailController.getClass();
        this.activity = activity;
        this.binding = activityLiveDetailBinding;
        this.controller = liveDetailController;
        this.callbacks = lazyProvider;
        // Barrage starts on, and locked starts at its default of false.
        this.barrageOn = true;
    }

    /** The room's dispatcher names: the host screen, the barrage switch and the icon refreshes. */
    public final Activity getHost() {
        return this.activity;
    }

    public final boolean getBarrageEnabled() {
        return this.barrageOn;
    }

    public final void setBarrageEnabled(boolean enabled) {
        this.barrageOn = enabled;
    }

    public final boolean getLocked() {
        return this.locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * setLocked does not redraw, so call this after it to make the icon match.
     */
    public final void refreshLockState() {
        updateLockIcon();
    }

    public final void refreshBarrageState() {
        updateBarrageIcon();
    }

    public final ActivityLiveDetailBinding getBinding() {
        return this.binding;
    }

    public final boolean isLandscape() {
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE. Square and undefined
        // orientations count as portrait.
        return this.activity.getResources().getConfiguration().orientation == 2;
    }

    public final void updateBarrageIcon() {
        // The off state dims the icon to 55% and swaps in the platform close icon.
        this.binding.ivDanmakuToggle.setAlpha(this.barrageOn ? 1.0f : 0.55f);
        this.binding.ivDanmakuToggle.setImageResource(this.barrageOn ? R.mipmap.ic_barrage : android.R.drawable.ic_menu_close_clear_cancel);
    }

    public final void updateLockIcon() {
        // An unlocked icon is dimmed to 60% and shows the idle lock image.
        this.binding.ivOrientationLock.setAlpha(this.locked ? 1.0f : 0.6f);
        this.binding.ivOrientationLock.setImageResource(this.locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
    }

    public final void applyOrientation() {
        int dp;
        boolean isLandscape = isLandscape();
        StatusBarUtils.setImmersive(this.activity, isLandscape);
        this.binding.root.setBackgroundColor(ContextCompat.getColor(this.activity, isLandscape ? com.dorvetor.tybase.R.color.black : com.dorvetor.tybase.R.color.white));
        if (isLandscape) {
            // -1 is MATCH_PARENT, so in landscape the video container fills its parent's height.
            dp = -1;
        } else if (this.activity.getResources().getBoolean(R.bool.live_detail_ratio_video_height_enabled)) {
            // 16:9 video height from the screen width, plus the status bar unless drawn edge to edge
            int i = this.activity.getResources().getConfiguration().screenWidthDp;
            // The width comes from screenWidthDp, falling back to the raw display width when the
            // configuration reports 0. Example: a width of 1080 gives 1080*9/16 = 607 after
            // integer division.
            int i2 = ((i > 0 ? AppExtKt.getDp(i) : this.activity.getResources().getDisplayMetrics().widthPixels) * 9) / 16;
            // Clamped to at least 1, so a zero width never yields a zero-height container.
            if (i2 < 1) {
                i2 = 1;
            }
            dp = i2 + (this.activity.getResources().getBoolean(R.bool.live_detail_edge_to_edge_video_enabled) ? 0 : StatusBarHelper.INSTANCE.getStatusBarHeight(this.activity));
        } else {
            // Fixed height, used when the ratio resource is turned off.
            dp = AppExtKt.getDp(258);
        }
        ViewGroup.LayoutParams layoutParams = this.binding.layoutVideoContainer.getLayoutParams();
        layoutParams.height = dp;
        this.binding.layoutVideoContainer.setLayoutParams(layoutParams);
        // 8 and 0 are View.GONE and View.VISIBLE, so the tab bar shows only in portrait.
        this.binding.layoutTabBar.setVisibility(isLandscape ? 8 : 0);
        if (isLandscape) {
            AppExtKt.gone(this.binding.layoutNotice);
            AppExtKt.gone(this.binding.layoutContentContainer);
            // Landscape hides the notice and content and tells the controller the panel is closed.
            // Portrait asks the controller to restore the panel but does not re-show layoutNotice
            // here.
            this.controller.setPanelShown(false);
        } else {
            this.controller.restorePanel();
            AppExtKt.visible(this.binding.layoutContentContainer);
        }
        // Runs after the visibility changes above, so the callback sees the final layout for the
        // new orientation.
        this.callbacks.invoke();
        AppExtKt.visibleOrGone(this.binding.ivOrientationLock, isLandscape);
        AppExtKt.visibleOrGone(this.binding.layoutLandscapeInput, isLandscape);
    }
}

/*
 * Periodic refresh task whose kind field picks one of four screen loops: banner auto-advance,
 * basketball match list refresh, football match list refresh, and hot match refresh. Each branch
 * casts target to the screen type for its kind, does one tick of work, then posts this same
 * runnable again with a delay, so the loop keeps running only while its guard holds. A tick that
 * finds the screen detached or its binding gone simply returns, which ends that loop until
 * something posts the runnable afresh.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 2, 7 and 11 do work; any other value makes run return without
     * doing anything.
     */
    public final int kind;
    /**
     * Screen object the branch casts to; its type must match kind or run throws
     * ClassCastException.
     */
    public final Object target;

    public MultiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long refreshDelay = 60000L;
        long noTime = 0L;
        int fallbackValue = 2;
        int scrollY = 0;
        switch (kind) {
            // Advances the header banner by one page and re-posts on the fragment's handler every
            // 3500 ms; it stops once the fragment is not added, has no view, is not resumed, or
            // has one banner or none.
            case 0:
                {
                    com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment fragment = (com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment) this.target;
                    com.dorvetor.qyty.databinding.ItemAnchorLiveHeaderBinding headerBinding = fragment.headerBinding;
                    if (headerBinding != null) {
                        androidx.viewpager2.widget.ViewPager2 bannerPager = headerBinding.topBannerPager;
                        if (fragment.isAdded() && fragment.getView() != null && fragment.isResumed() && fragment.banners.size() > 1) {
                            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
                            fragment.handler.postDelayed(this, 3500L);
                        }
                    }
                    return;
                }
            case 2:
                {
                    com.dorvetor.qyty.ui.event.BasketballSceneFragment fragment = (com.dorvetor.qyty.ui.event.BasketballSceneFragment) this.target;
                    com.dorvetor.qyty.databinding.FragmentBasketballSceneBinding binding = fragment.getBindingOrNull();
                    if (binding != null && fragment.isAdded()) {
                        com.dorvetor.qyty.data.MatchScene currentScene = fragment.scene;
                        // A null scene is a hard failure: the helper is called with the field
                        // name, then throw null raises NullPointerException.
                        if (currentScene == null) {
                            ObjectUtils.requireNonNull("scene");
                            throw null;
                        }
                        com.dorvetor.qyty.data.MatchScene scene = com.dorvetor.qyty.data.MatchScene.ALL;
                        // ALL reloads the whole scene, LIVE and FOLLOW reload the filtered list,
                        // and any other scene skips the refresh but still reschedules.
                        if (currentScene == scene) {
                            ((MatchListViewModel) fragment.getViewModel()).refreshAllScene();
                        } else if (currentScene == com.dorvetor.qyty.data.MatchScene.LIVE || currentScene == com.dorvetor.qyty.data.MatchScene.FOLLOW) {
                            ((MatchListViewModel) fragment.getViewModel()).refreshFilteredList();
                        }
                        View recycler = binding.rvMatches;
                        com.dorvetor.qyty.data.MatchScene sceneForDelay = fragment.scene;
                        if (sceneForDelay == null) {
                            ObjectUtils.requireNonNull("scene");
                            throw null;
                        }
                        // Scene ALL re-runs after 60000 ms and any other scene after 30000 ms;
                        // e.g. LIVE refreshes the filtered list and comes back 30 seconds later.
                        recycler.postDelayed(this, sceneForDelay != scene ? 30000L : refreshDelay);
                    }
                    return;
                }
            case 7:
                {
                    com.dorvetor.qyty.ui.event.FootballSceneFragment fragment = (com.dorvetor.qyty.ui.event.FootballSceneFragment) this.target;
                    com.dorvetor.qyty.databinding.FragmentFootballSceneBinding binding = fragment.getBindingOrNull();
                    if (binding != null && fragment.isAdded()) {
                        com.dorvetor.qyty.data.MatchScene currentScene = fragment.scene;
                        if (currentScene == null) {
                            ObjectUtils.requireNonNull("scene");
                            throw null;
                        }
                        if (currentScene == com.dorvetor.qyty.data.MatchScene.ALL) {
                            ((MatchListViewModel) fragment.getViewModel()).refreshAllScene();
                        } else if (currentScene == com.dorvetor.qyty.data.MatchScene.LIVE || currentScene == com.dorvetor.qyty.data.MatchScene.FOLLOW) {
                            ((MatchListViewModel) fragment.getViewModel()).refreshFilteredList();
                        }
                        // Same scene dispatch as the basketball branch, but the delay comes from
                        // the fragment rather than being fixed by scene.
                        binding.matchList.postDelayed(this, fragment.getRefreshIntervalMillis());
                    }
                    return;
                }
            case 11:
                {
                    com.dorvetor.qyty.ui.event.HotMatchFragment fragment = (com.dorvetor.qyty.ui.event.HotMatchFragment) this.target;
                    com.dorvetor.qyty.databinding.FragmentHotMatchBinding binding = fragment.getBindingOrNull();
                    if (binding != null && fragment.isAdded()) {
                        ((HotMatchViewModel) fragment.getViewModel()).refreshIfActive();
                        // Refreshes hot matches and reschedules every 60 seconds while the binding
                        // exists and the fragment is added.
                        binding.matchList.postDelayed(this, 60000L);
                    }
                    return;
                }
        }
    }
}

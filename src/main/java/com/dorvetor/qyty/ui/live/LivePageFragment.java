/*
 * Hosts the live screen's mode pages in a ViewPager2 where swiping is disabled. It also sets the
 * status bar to transparent, with dark or light text chosen by a boolean resource, each time the
 * fragment resumes.
 */
package com.dorvetor.qyty.ui.live;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvetor.qyty.databinding.FragmentLivePageBinding;
import com.dorvetor.tybase.base.ShyBaseFragment;
import com.dorvetor.tybase.vm.BaseViewModel;

import unnamed.ApiRequestHolder;
import unnamed.TabPagerAdapter2;
import unnamed.ValueSupplier;

public final class LivePageFragment extends ShyBaseFragment<BaseViewModel, FragmentLivePageBinding> {
    public final ApiRequestHolder anchorFragment;

    public LivePageFragment() {
        super(0);
        ApiRequestHolder contentValidator = new ApiRequestHolder(new ValueSupplier(28));
        this.anchorFragment = contentValidator;
    }

    public final void updateStatusBar(boolean isVisible) {
        // Skipped when the fragment is not visible or not attached, because ImmersionBar needs an
        // attached fragment.
        if (isVisible && this.isAdded()) {
            boolean lightStatusText = this.getResources().getBoolean(com.dorvetor.qytyxm.R.bool.live_page_light_status_text);
            if (!lightStatusText) {
                this.anchorFragment.getValue();
            }

            ImmersionBar immersionBar = ImmersionBar.with(this, false);
            // Navigation bar icons are always dark. Status bar text is dark unless the resource
            // asks for light text.
            immersionBar.transparentStatusBar().statusBarDarkFont(!lightStatusText).navigationBarDarkIcon(true).init();
        }
    }

    @Override
    public void initView(FragmentLivePageBinding binding) {
        FragmentLivePageBinding viewBinding = (FragmentLivePageBinding) binding;
        ViewPager2 liveModePager = viewBinding.liveModePager;
        liveModePager.setAdapter(new TabPagerAdapter2(this, 5));
        liveModePager.setUserInputEnabled(false);
        // ViewPager2's first child is its internal RecyclerView, so this turns off the overscroll
        // glow on the pages.
        View firstPage = liveModePager.getChildAt(0);
        if (firstPage != null) {
            firstPage.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResumed is already true at this point, so resuming always reapplies the status bar
        // style.
        this.updateStatusBar(this.isResumed());
    }
}

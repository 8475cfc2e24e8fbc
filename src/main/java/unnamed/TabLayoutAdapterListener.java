/*
 * Listens for a ViewPager's adapter being swapped and calls k() on the TabLayout. It does so only
 * when that pager is the one the tab layout holds in its O field.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutAdapterListener implements ViewPager.OnAdapterChangeListener {
    public final TabLayout tabLayout;

    public TabLayoutAdapterListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnAdapterChangeListener
    public final void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        if (this.tabLayout.O == viewPager) {
            this.tabLayout.k();
        }
    }
}

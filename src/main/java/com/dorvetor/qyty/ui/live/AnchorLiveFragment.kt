/*
 * Runs a ViewPager2 of category pages under a row of four header tabs, with a pill view that
 * slides beneath the selected tab. Tab clicks go through selectTab, which only moves the pager.
 * The pager's page-change callback then stores selectedIndex and redraws the indicator, so the
 * pager's position is the single source of the selection. Two boolean resources decide whether
 * swiping is allowed and whether the tab row is shown. With swiping off, everything is pinned to
 * page 0. The indicator needs measured tabs, so indicatorUpdater is posted to the tab row, and
 * onDestroyView removes those posts, stops the pill animation and unregisters the callback.
 */
package com.dorvetor.qyty.ui.live

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.dorvetor.qyty.databinding.FragmentAnchorLiveBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.vm.BaseViewModel
import com.dorvetor.tybase.utils.StatusBarHelper
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.visibleOrGone
import unnamed.MultiActionLambda
import unnamed.SwitchRunnable
import unnamed.TabPagerAdapter2

class AnchorLiveFragment : ShyBaseFragment<BaseViewModel, FragmentAnchorLiveBinding>() {
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Index of the highlighted tab, 0 to 3; it stays 0 whenever swiping is disabled.
     */
    var selectedIndex = 0
    private val interpolator = DecelerateInterpolator()
    private val indicatorUpdater = SwitchRunnable(3, this)
    @JvmField val pageFragments = lazy(MultiActionLambda(0, this))

    override fun initView(v: FragmentAnchorLiveBinding) {
        val binding = v as FragmentAnchorLiveBinding

        // The tab row is shown only when this resource is false.
        val showSecondHeader = !resources.getBoolean(R.bool.live_category_tabs_below_reservation)
        val enableSwipeTabs = resources.getBoolean(R.bool.live_category_pager_swipe_enabled)

        binding.vpAnchorLiveCategories.adapter = TabPagerAdapter2(this, 0)
        // pageFragments holds one instance per page for the pager's whole life, so every page stays
        // attached: a page fragment the pager dropped could not be added again.
        binding.vpAnchorLiveCategories.offscreenPageLimit = (pageFragments.value as List<*>).size
        // With swiping disabled, the pager also skips saving its state, so a restore cannot bring
        // back a page other than 0.
        binding.vpAnchorLiveCategories.isUserInputEnabled = enableSwipeTabs
        binding.vpAnchorLiveCategories.isSaveEnabled = enableSwipeTabs

        if (!enableSwipeTabs) {
            binding.vpAnchorLiveCategories.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
            selectedIndex = 0
            binding.vpAnchorLiveCategories.setCurrentItem(0, false)
        }

        // initView can run again for a new view, and dropping the earlier callback keeps two
        // callbacks from both driving the indicator.
        pageChangeCallback?.let { binding.vpAnchorLiveCategories.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Even if the pager lands elsewhere while swiping is disabled, the highlight stays
                // on tab 0.
                selectedIndex = if (enableSwipeTabs) position else 0
                updateIndicator(true)
            }
        }
            .also { binding.vpAnchorLiveCategories.registerOnPageChangeCallback(it) }

        binding.tvReserveAll.click { selectTab(0) }
        binding.tvReserveFootball.click { selectTab(1) }
        binding.tvReserveBasketball.click { selectTab(2) }
        binding.tvReserveFollow.click { selectTab(3) }
        binding.layoutReservationTabs.visibleOrGone(showSecondHeader)

        updateHeaderHeight()
        // Removing before posting leaves at most one pending run, however often this is reached.
        binding.layoutReservationTabs.removeCallbacks(indicatorUpdater)
        binding.layoutReservationTabs.post(indicatorUpdater)
    }

    fun selectTab(index: Int) {
        val binding = getBindingOrNull() ?: return
        // Indices outside the four tabs are ignored.
        if (index !in 0 until 4) return
        if (!resources.getBoolean(R.bool.live_category_pager_swipe_enabled)) {
            selectedIndex = 0
            binding.vpAnchorLiveCategories.setCurrentItem(0, false)
            updateIndicator(false)
            return
        }
        // Tapping the current tab does not move the pager, so no page callback follows and the
        // indicator is redrawn here, without animation.
        if (selectedIndex == index) {
            updateIndicator(false)
            return
        }
        // The page callback set up in initView then updates selectedIndex and animates the pill.
        binding.vpAnchorLiveCategories.setCurrentItem(index, true)
    }

    private fun updateHeaderHeight() {
        val binding = getBindingOrNull() ?: return
        val spacer = binding.viewCategoryStatusSpacer
        val activity = activity ?: return

        val gap = resources.getDimensionPixelSize(R.dimen.live_category_header_gap)
        // For example, a 12 px gap plus a 63 px status bar gives a spacer 75 px high.
        val targetHeight = gap + StatusBarHelper.getStatusBarHeight(activity)
        val params = spacer.layoutParams
        // Layout params are reassigned only when the height really changes, which avoids a
        // relayout on every resume.
        if (params.height != targetHeight) {
            params.height = targetHeight
            spacer.layoutParams = params
        }
        spacer.visibleOrGone(targetHeight > 0)
    }

    fun updateIndicator(animate: Boolean) {
        val binding = getBindingOrNull() ?: return
        val indicator = binding.viewReserveTabPill
        val tabLayout = binding.layoutReservationTabs
        // A hidden or not yet laid out tab row has nothing to align the pill to.
        if (tabLayout.visibility != View.VISIBLE || tabLayout.height == 0) return

        val tabs = listOf(
            binding.tvReserveAll,
            binding.tvReserveFootball,
            binding.tvReserveBasketball,
            binding.tvReserveFollow
        )

        val selectedColor = ContextCompat.getColor(requireContext(), android.R.color.white)
        val normalColor = ContextCompat.getColor(requireContext(), R.color.live_category_tab_text_normal)
        // Colour and fake bold are reset on all four tabs, so the previous selection loses its
        // highlight.
        tabs.forEachIndexed { index, tab ->
            val isSelected = selectedIndex == index
            tab.setTextColor(if (isSelected) selectedColor else normalColor)
            tab.paint.isFakeBoldText = isSelected
            tab.invalidate()
        }

        val selectedTab = tabs.getOrNull(selectedIndex) ?: return
        // Tabs not measured yet: retry after the next layout pass
        if (selectedTab.width == 0) {
            tabLayout.removeCallbacks(indicatorUpdater)
            tabLayout.post(indicatorUpdater)
            return
        }

        val params = indicator.layoutParams
        // The pill takes the selected tab's width before being moved to its left edge.
        if (params.width != selectedTab.width) {
            params.width = selectedTab.width
            indicator.layoutParams = params
        }
        val targetX = selectedTab.left.toFloat()
        // Any running slide is cancelled, so a quick second tap starts from the pill's current
        // position instead of competing with the first 220 ms animation.
        indicator.animate().cancel()
        if (animate) {
            indicator.animate()
                .translationX(targetX)
                .setDuration(220)
                .setInterpolator(interpolator)
                .start()
        } else {
            indicator.translationX = targetX
        }
    }

    fun getBindingOrNull(): FragmentAnchorLiveBinding? {
        // Any exception thrown while reading binding becomes null, and callers that run after the
        // view is gone simply return.
        return runCatching { binding as FragmentAnchorLiveBinding }.getOrNull()
    }

    override fun onResume() {
        super.onResume()
        // The spacer height is recomputed on every resume as well as in initView.
        updateHeaderHeight()
    }

    override fun onDestroyView() {
        getBindingOrNull()?.let { binding ->
            binding.layoutReservationTabs.removeCallbacks(indicatorUpdater)
            binding.viewReserveTabPill.animate().cancel()
            pageChangeCallback?.let { binding.vpAnchorLiveCategories.unregisterOnPageChangeCallback(it) }
        }
        pageChangeCallback = null
        super.onDestroyView()
    }
}

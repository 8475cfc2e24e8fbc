/*
 * Builds the event page: a row of top tabs above a ViewPager2, where the tabs and the page index
 * (0, 1, 2) stay in sync in both directions. Tab clicks set currentItem, and the registered
 * page-change callback restyles the tabs through updateTabSelection. A collapsible title bar is
 * driven by headerCollapsed: setHeaderCollapsed changes it and calls animateHeader. animateHeader
 * moves the title and content, pushes a status-bar-sized top inset into the visible child page and
 * restyles the system status bar through updateStatusBar. Resource booleans pick layout variants,
 * RegionFlags.clubType switches to a capsule-style tab look, and getBindingOrNull lets posted or
 * late calls stop quietly once the view is gone.
 */
package com.dorvetor.qyty.ui.event

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.dorvetor.qyty.databinding.FragmentEventPageBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.StatusBarHelper
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.visibleOrGone
import unnamed.AppStateFlag
import unnamed.EventPageClickHandler
import unnamed.EventPagerAdapter
import unnamed.MultiActionLambda
import android.view.ViewGroup.MarginLayoutParams as MarginParams
import unnamed.OperLogHelper
import unnamed.RegionFlags
import unnamed.WorldCupViewModel

/**
 * 赛事页：顶部 世界杯/热门/足球/篮球 Tab，下方 ViewPager2 内容随 Tab 切换
 */
class EventPageFragment : ShyBaseFragment<WorldCupViewModel, FragmentEventPageBinding>() {

    /**
     * Holds the registered callback so it can be removed when initView runs again and in
     * onDestroyView; it is null when no callback is registered.
     */
    var pageChangeCallback: androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback? = null

    override fun initView(v: FragmentEventPageBinding) {
        // 标题栏自行处理状态栏时，为其加上状态栏高度的顶部留白
        if (resources.getBoolean(R.bool.event_header_handles_status_bar)) {
            // Pads the title layout by the status bar height only when the header is set up to own
            // the status bar area; with no attached activity nothing happens.
            activity?.let { act -> StatusBarHelper.applyStatusBarPadding(act, v.titleLayout) }
        }

        // 按配置在顶部固定显示状态栏背景
        val showScrim = resources.getBoolean(R.bool.event_fixed_status_bar_scrim_enabled)
        binding.vEventStatusBarScrim.visibility = if (showScrim) View.VISIBLE else View.GONE
        if (showScrim) {
            // Falls back to 0 when no activity is attached, and a zero height skips the resize, so
            // the scrim keeps the height from its layout.
            val statusBarHeight = activity?.let { StatusBarHelper.getStatusBarHeight(it) } ?: 0
            if (statusBarHeight > 0) {
                binding.vEventStatusBarScrim.layoutParams = binding.vEventStatusBarScrim.layoutParams.apply {
                    height = statusBarHeight
                }
                // bringToFront moves the scrim to the top of its parent's drawing order, so it
                // draws over its sibling views.
                binding.vEventStatusBarScrim.bringToFront()
            }
        }

        // 防误触：过滤触摸抖动，降低页面滑动时候的微小手指误动
        binding.vpSports.isUserInputEnabled = true
        // ViewPager2 keeps an internal RecyclerView as its first child. TOUCH_SLOP_PAGING raises
        // its slop so small finger movements don't start a page drag; if the child is not a
        // RecyclerView, the default slop stays.
        val child = binding.vpSports.getChildAt(0)
        if (child is androidx.recyclerview.widget.RecyclerView) {
            child.setScrollingTouchSlop(androidx.recyclerview.widget.RecyclerView.TOUCH_SLOP_PAGING)
        }
        // 使用 ViewPager2 默认的离屏页面数量
        binding.vpSports.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // The tab clicks below treat page 0 as hot, 1 as football and 2 as basketball, and
        // updateTabSelection uses the same mapping.
        binding.vpSports.adapter = EventPagerAdapter(this)

        // 避免重复注册
        pageChangeCallback?.let { binding.vpSports.unregisterOnPageChangeCallback(it) }
        // Fires on swipes and on programmatic currentItem changes alike, so the click handlers
        // only change the page and leave all tab styling to this callback.
        val callback = object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        }
        binding.vpSports.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback

        // hxty: 胶囊容器 + 选中块样式的 Tab
        if (RegionFlags.clubType == AppStateFlag.HXTY) {
            // 隐藏原有的指示器
            binding.vWorldCupIndicator.visibility = View.GONE
            // In this mode no indicator is shown; the selected tab is marked by the background
            // that updateTabSelection sets instead.
            binding.vHotIndicator.visibility = View.GONE
            binding.vFootballIndicator.visibility = View.GONE
            binding.vBasketballIndicator.visibility = View.GONE
            // 大圆角胶囊容器
            binding.layoutTopTabs.background = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.bg_event_top_segment_container)
            // Leaves a 3dp gap around the tabs inside the capsule. dpToPx truncates, so 3dp at
            // density 2.75 gives 8px, not 8.25.
            binding.layoutTopTabs.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3))
            val topTabsParams = binding.layoutTopTabs.layoutParams
            (topTabsParams as? MarginParams)?.setMarginEnd(0)
            // Assigning the params back requests a new layout, so the cleared end margin takes
            // effect.
            binding.layoutTopTabs.layoutParams = topTabsParams
            // 每个 Tab 容器固定宽高
            listOf(binding.layoutWorldCupTab, binding.layoutHotTab, binding.layoutFootballTab, binding.layoutBasketballTab).forEach { tabLayout ->
                tabLayout.setPadding(0, 0, 0, 0)
                val lp = tabLayout.layoutParams
                // Every tab gets a fixed 60x32dp size, for example 180x96px at density 3, so the
                // selected-block background has the same size on each tab.
                lp.width = dpToPx(60)
                lp.height = dpToPx(32)
                tabLayout.layoutParams = lp
            }
            listOf(binding.tvWorldCup, binding.tvHot, binding.tvFootball, binding.tvBasketball).forEach { tv ->
                tv.textSize = 15f
                // Without font padding, the 15sp labels fit more tightly inside the 32dp tab
                // height.
                tv.includeFontPadding = false
            }
        }

        // 布局完成后按当前折叠状态摆放标题栏与内容区
        getBindingOrNull()?.titleLayout?.post { animateHeader(false) }
        // Applies the status bar style for the current headerCollapsed (false on a fresh fragment)
        // right away. The posted animateHeader on the line above runs only after layout, when the
        // title height can be measured.
        updateStatusBar(true)

        binding.layoutWorldCupTab.visibleOrGone(true)

        // 世界杯Tab点击事件 - 打开积分榜页面
        binding.layoutWorldCupTab.click { openWorldCup() }
        // The container and its label share one handler, so a tap on either opens the standings
        // page; this tab never changes the pager page.
        binding.tvWorldCup.click { openWorldCup() }

        // 热门(精彩赛事)Tab
        binding.layoutHotTab.click {
            // Setting currentItem scrolls smoothly to the page, and the tab styling follows
            // through the page-change callback.
            binding.vpSports.currentItem = 0
        }
        binding.tvHot.click {
            binding.vpSports.currentItem = 0
        }

        // 足球Tab
        binding.layoutFootballTab.click {
            binding.vpSports.currentItem = 1
        }
        binding.tvFootball.click {
            binding.vpSports.currentItem = 1
        }

        // 篮球Tab
        binding.layoutBasketballTab.click {
            binding.vpSports.currentItem = 2
        }
        binding.tvBasketball.click {
            binding.vpSports.currentItem = 2
        }

        // A new EventPageClickHandler is built on each click and invoked with the clicked view.
        binding.ivMatchSetting.click { EventPageClickHandler(this, 10)(it) }

        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed;
        // sportLiveData is refreshed by the fetch in onResume.
        viewModel.sportLiveData.observe(viewLifecycleOwner) { observe(it) }
        viewModel.worldCupVisible.observe(viewLifecycleOwner) { EventPageClickHandler(this, 0)(it) }
        MultiActionLambda(6, this)()

        v.rvHeroCards.visibleOrGone(false)
        v.layoutMatchNoticeBanner.visibleOrGone(false)

        // The start page is 1 (football) when the resource flag is set, otherwise 0 (hot).
        val defaultTab = if (resources.getBoolean(R.bool.event_default_football_tab)) 1 else 0
        // Passing false jumps straight to the page without a scroll animation.
        v.vpSports.setCurrentItem(defaultTab, false)
        // Called directly because ViewPager2 does not call onPageSelected when the pager is
        // already on the requested page (page 0 on a fresh adapter), which would leave the tabs
        // unstyled.
        updateTabSelection(defaultTab)
    }

    /**
     * 打开世界杯积分榜页面
     */
    fun openWorldCup() {
        // Writes an operation log entry before the screen is opened.
        OperLogHelper.write(0, "EventPageFragment", "football", "world_cup")
        // The target activity is named by a class-name string, and extra_page "integral" selects
        // the standings page named in the KDoc.
        val intent = Intent()
            .setClassName(requireContext(), "com.dorvetor.qyty.ui.WorldCupWebActivity")
            .putExtra("extra_page", "integral")
        startActivity(intent)
    }

    /**
     * position is a pager index from 0 to 2; the world cup tab has no page and is never drawn as
     * selected here.
     */
    fun updateTabSelection(position: Int) {

        if (RegionFlags.clubType == AppStateFlag.HXTY) {
            // hxty: 选中项使用选中块背景 + 主文字色，未选项透明背景 + 次文字色
            val unselectedColorInt = ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.match_text_secondary)
            val selectedColorInt = ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.match_text_primary)
            // Pairs each pager index with its tab views. Index -1 can never equal a pager
            // position, so the world cup tab always gets the unselected style.
            data class TeamInfo(val index: Int, val layout: LinearLayout, val label: TextView)
            val tabs = listOf(
                TeamInfo(-1, binding.layoutWorldCupTab, binding.tvWorldCup),  // -1 = 不高亮
                TeamInfo(0, binding.layoutHotTab, binding.tvHot),
                TeamInfo(1, binding.layoutFootballTab, binding.tvFootball),
                TeamInfo(2, binding.layoutBasketballTab, binding.tvBasketball),
            )
            tabs.forEach { (i, layout, label) ->
                val selected = position == i
                // A null background clears the highlight left by an earlier selection.
                layout.background = if (selected)
                    androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.bg_event_top_segment_selected)
                else null
                label.setTextColor(if (selected) selectedColorInt else unselectedColorInt)
                // Fake bold thickens the drawn glyphs without changing the typeface. Changing the
                // paint does not redraw the view by itself, which is why invalidate follows.
                label.paint.isFakeBoldText = selected
                label.invalidate()
            }
            // 设置按钮仅足球 Tab 可见
            binding.ivMatchSetting.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
            // INVISIBLE keeps the settings icon's layout space. The return skips the default
            // styling below, which would otherwise bring back indicators and colors this mode does
            // not use.
            return
        }

        // The default look takes its normal and selected text colors from app resources rather
        // than the shared base palette.
        val unselectedTextColor = ContextCompat.getColor(requireContext(), R.color.event_top_tab_normal_text)
        val selectedTextColor = ContextCompat.getColor(requireContext(), R.color.event_top_tab_selected_text)

        // 初始状态下世界杯 Tab 保持未选中样式
        if (initialTabState) {
            // While initialTabState is true, the world cup tab is forced to unselected text with
            // its indicator fully transparent.
            binding.tvWorldCup.setTextColor(unselectedTextColor)
            binding.vWorldCupIndicator.alpha = 0f
        }

        binding.tvHot.setTextColor(if (position == 0) selectedTextColor else unselectedTextColor)
        binding.tvFootball.setTextColor(if (position == 1) selectedTextColor else unselectedTextColor)
        binding.tvBasketball.setTextColor(if (position == 2) selectedTextColor else unselectedTextColor)

        // Tab 容器的选中状态
        binding.layoutHotTab.isSelected = (position == 0)
        binding.layoutFootballTab.isSelected = (position == 1)
        binding.layoutBasketballTab.isSelected = (position == 2)

        // 指示器通过透明度切换
        binding.vHotIndicator.alpha = if (position == 0) 1f else 0f
        binding.vFootballIndicator.alpha = if (position == 1) 1f else 0f
        binding.vBasketballIndicator.alpha = if (position == 2) 1f else 0f

        // 设置按钮：今日信息架构下始终显示，否则仅足球 Tab 显示
        binding.ivMatchSetting.visibleOrGone(
            resources.getBoolean(R.bool.qkk_today_information_architecture)
              || position == 1
        )
    }

    private fun observe(state: Any?) {
    }

    /**
     * When positive, this is the slide distance animateHeader uses; 0 makes it fall back to the
     * measured title height and then to 56dp.
     */
    var headerHeight: Int = 0
    @JvmField var headerCollapsed: Boolean = false
    var initialTabState = true

    /**
     * A factor of 1.6 gives a stronger ease-out than the default 1.0. It is shared by both header
     * animations.
     */
    val decelerateInterpolator = DecelerateInterpolator(1.6f)

    /**
     * dp 转像素
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /**
     * Requests a header state. Returns at once when the fragment has no view.
     */
    fun setHeaderCollapsed(collapsed: Boolean) {
        if (view == null) return
        // 今日信息架构下不响应折叠，只恢复子页面的顶部留白
        if (resources.getBoolean(R.bool.qkk_today_information_architecture) && collapsed) {
            // Under this flag, a collapse request never collapses the header; it only clears the
            // child page's status bar inset. Expand requests go on below.
            applyStatusBarInsetToChildren(false)
            return
        }
        // When the state is unchanged there is no animation, but the child inset and status bar
        // are applied again, so a page shown since the last change still gets matching padding.
        if (headerCollapsed == collapsed) {
            applyStatusBarInsetToChildren(collapsed)
            updateStatusBar(true)
            return
        }
        // The new state must be stored first, because animateHeader reads headerCollapsed rather
        // than taking it as a parameter.
        headerCollapsed = collapsed
        animateHeader(true)
    }

    /**
     * Turns off swiping only; setting currentItem from the tab clicks still changes the page,
     * since ViewPager2 ignores this flag for programmatic moves.
     */
    fun setPagerUserInputEnabled(enabled: Boolean) {
        val binding = getBindingOrNull() ?: return
        binding.vpSports.isUserInputEnabled = enabled
    }

    /**
     * 通知当前 Tab 的子页面为状态栏预留或移除顶部留白（防止被遮盖）
     * @param inset 是否加上状态栏高度的留白
     */
    fun applyStatusBarInsetToChildren(inset: Boolean) {
        // Only the child page for the current pager position is adjusted. The other pages keep
        // their padding until a later call while they are shown.
        val binding = getBindingOrNull() ?: return
        when (binding.vpSports.currentItem) {
            0 -> {
                // If several HotMatchFragment instances are attached, the last one in the
                // manager's list is used.
                val fragment =
                    childFragmentManager.fragments.filterIsInstance<HotMatchFragment>().lastOrNull()
                fragment?.getBindingOrNull()?.let { b ->
                    if (fragment.hasKeyword()) return@let // 搜索模式下不处理
                    // A negative pinnedHeaderTop means no baseline has been recorded yet. The
                    // first call records the view's resting padding, so later calls add the status
                    // bar height to that value instead of stacking it. Example: baseline 12px with
                    // a 72px status bar gives a target of 84px when inset and 12px when not.
                    if (fragment.pinnedHeaderTop < 0) {
                        fragment.pinnedHeaderTop = if (fragment.resources.getBoolean(R.bool.event_pinned_header_include_status_bar_in_container)) b.leagueHeaderContainer.paddingTop else b.leagueHeaderLayout.paddingTop
                    }
                    // Parsed as if (inset) (height ?: 0) else 0, so the offset is 0 when inset is
                    // false or no activity is attached.
                    val statusBarOffset = if (inset) fragment.activity?.let { StatusBarHelper.getStatusBarHeight(it) } ?: 0 else 0
                    val targetPadding = fragment.pinnedHeaderTop + statusBarOffset
                    fragment.getBindingOrNull()?.let { b2 ->
                        val targetHeaderView = if (fragment.resources.getBoolean(R.bool.event_pinned_header_include_status_bar_in_container)) b2.leagueHeaderContainer else b2.leagueHeaderLayout
                        val currentPadding = targetHeaderView.paddingTop
                        // Skipping when the padding already matches means repeated calls with the
                        // same state don't restart the animation.
                        if (currentPadding != targetPadding) {
                            // Cancels any running padding animator so two animators don't fight
                            // over the padding. The new one starts from the current, possibly
                            // mid-animation, padding.
                            fragment.animator?.cancel()
                            fragment.animator = ValueAnimator.ofInt(currentPadding, targetPadding).apply {
                                // 130ms, a little shorter than the 160ms header slide in
                                // animateHeader.
                                duration = 130
                                interpolator = DecelerateInterpolator(1.6f)
                                addUpdateListener {
                                    // ofInt produces Int values, so the cast matches what the
                                    // animator emits.
                                    val value = it.animatedValue as Int
                                    targetHeaderView.setPadding(targetHeaderView.paddingLeft, value, targetHeaderView.paddingRight, targetHeaderView.paddingBottom)
                                }
                                start()
                            }
                        }
                    }
                }
            }
            1 -> {
                val fragment =
                    childFragmentManager.fragments.filterIsInstance<MatchListFragment>().lastOrNull()
                fragment?.getBindingOrNull()?.let { b ->
                    if (fragment.pinnedHeaderOffset < 0) {
                        fragment.pinnedHeaderOffset = if (fragment.resources.getBoolean(R.bool.event_pinned_header_include_status_bar_in_container)) b.sceneHeaderContainer.paddingTop else b.sceneHeaderLayout.paddingTop
                    }
                    val statusBarOffset = if (inset) fragment.activity?.let { StatusBarHelper.getStatusBarHeight(it) } ?: 0 else 0
                    val targetPadding = fragment.pinnedHeaderOffset + statusBarOffset
                    fragment.getBindingOrNull()?.let { b2 ->
                        val targetHeaderView = if (fragment.resources.getBoolean(R.bool.event_pinned_header_include_status_bar_in_container)) b2.sceneHeaderContainer else b2.sceneHeaderLayout
                        val currentPadding = targetHeaderView.paddingTop
                        if (currentPadding != targetPadding) {
                            fragment.headerAnimator?.cancel()
                            fragment.headerAnimator = ValueAnimator.ofInt(currentPadding, targetPadding).apply {
                                duration = 130
                                interpolator = DecelerateInterpolator(1.6f)
                                addUpdateListener {
                                    val value = it.animatedValue as Int
                                    targetHeaderView.setPadding(targetHeaderView.paddingLeft, value, targetHeaderView.paddingRight, targetHeaderView.paddingBottom)
                                }
                                start()
                            }
                        }
                    }

                    // 同步各场景子页面的筛选栏折叠状态
                    val scenesList = fragment.childFragmentManager.fragments.filterIsInstance<FootballSceneFragment>()
                    scenesList.forEach { scene ->
                        if (scene.view == null) return@forEach
                        // The filter bar follows inset: a collapsed header collapses the filter
                        // bar, and an expanded one shows it again.
                        scene.filterCollapsed = inset
                        scene.animateFilterMargin(animate = true)
                    }
                }
            }
            2 -> {
                val fragment = childFragmentManager.fragments.filterIsInstance<BasketballMatchFragment>().lastOrNull()
                // The basketball page exposes its binding as safeBinding. The same baseline logic
                // uses headerOffset and indicatorAnimator.
                fragment?.safeBinding?.let { b ->
                    if (fragment.headerOffset < 0) {
                        fragment.headerOffset = if (fragment.resources.getBoolean(R.bool.event_pinned_header_include_status_bar_in_container)) b.sceneHeaderContainer.paddingTop else b.sceneHeaderLayout.paddingTop
                    }
                    val statusBarOffset = if (inset) fragment.activity?.let { StatusBarHelper.getStatusBarHeight(it) } ?: 0 else 0
                    val targetPadding = fragment.headerOffset + statusBarOffset
                    fragment.safeBinding?.let { b2 ->
                        val targetHeaderView = if (fragment.resources.getBoolean(R.bool.event_pinned_header_include_status_bar_in_container)) b2.sceneHeaderContainer else b2.sceneHeaderLayout
                        val currentPadding = targetHeaderView.paddingTop
                        if (currentPadding != targetPadding) {
                            fragment.indicatorAnimator?.cancel()
                            fragment.indicatorAnimator = ValueAnimator.ofInt(currentPadding, targetPadding).apply {
                                duration = 130
                                interpolator = DecelerateInterpolator(1.6f)
                                addUpdateListener {
                                    val value = it.animatedValue as Int
                                    targetHeaderView.setPadding(targetHeaderView.paddingLeft, value, targetHeaderView.paddingRight, targetHeaderView.paddingBottom)
                                }
                                start()
                            }
                        }
                    }

                    // 同步各场景子页面的筛选面板隐藏状态
                    val scenesList = fragment.childFragmentManager.fragments.filterIsInstance<BasketballSceneFragment>()
                    scenesList.forEach { scene ->
                        if (scene.view == null) return@forEach
                        // filterPanelHidden follows inset in the same way as filterCollapsed on
                        // the football scenes.
                        scene.filterPanelHidden = inset
                        scene.animateFilterMargin(true)
                    }
                }
            }
        }
    }

    /**
     * 按标题栏折叠状态设置状态栏：折叠时白底深色图标，展开时透明沉浸
     * @param enabled 为 false 时不做处理
     */
    fun updateStatusBar(enabled: Boolean) {
        // Does nothing unless called with true, the fragment is added, and the header is set up to
        // own the status bar; onResume passes isResumed as the flag.
        if (!enabled || !isAdded || !resources.getBoolean(R.bool.event_header_handles_status_bar)) return
        val collapsed = headerCollapsed
        val bar = ImmersionBar.with(this, false)
        if (collapsed) {
            bar.statusBarColor(com.dorvetor.tybase.R.color.white)
        } else {
            bar.transparentStatusBar()
        }
        // When collapsed, the bar is white with dark icons; when expanded, it is transparent with
        // light icons. Navigation bar icons are dark in both states.
        bar.statusBarDarkFont(collapsed)
        bar.navigationBarDarkIcon(true)
        bar.init()
        // 立即应用一次，并在下一帧再应用一次，确保窗口状态栏样式生效
        activity?.let { mAct ->
            val applyStatusBarStyle = {
                mAct.window.statusBarColor = if (collapsed) ContextCompat.getColor(mAct, com.dorvetor.tybase.R.color.white) else Color.TRANSPARENT
                WindowCompat.getInsetsController(mAct.window, mAct.window.decorView).isAppearanceLightStatusBars = collapsed
            }
            // The same style is also written to the window directly, once now and once more from
            // the decor view's message queue, so the window ends with this style even if other
            // code changes it in between.
            applyStatusBarStyle()
            mAct.window.decorView.post { applyStatusBarStyle() }
        }
    }

    /**
     * 按 headerCollapsed 移动标题栏与内容区
     * @param animate 是否使用动画
     */
    fun animateHeader(animate: Boolean) {
        val b = getBindingOrNull() ?: return
        // Uses headerHeight if positive, otherwise the measured title height if positive,
        // otherwise 56dp. Before layout with headerHeight 0 at density 3, that gives 168px.
        val headerShift = headerHeight.takeIf { it > 0 } ?: b.titleLayout.height.takeIf { it > 0 } ?: dpToPx(56)
        val collapsed = headerCollapsed
        // With a 168px shift, collapsed means title at -168 and faded out with content at 0;
        // expanded means title at 0 with content pushed down to 168.
        val titleTarget = if (collapsed) -headerShift.toFloat() else 0f
        val contentTarget = if (collapsed) 0f else headerShift.toFloat()
        val alphaTarget = if (collapsed) 0f else 1f

        // Stops running property animations first; otherwise a still-running animation would
        // override the targets set below.
        b.titleLayout.animate().cancel()
        b.layoutSportsContent.animate().cancel()

        if (animate) {
            val duration = 160L
            // Both views use the same 160ms duration and interpolator so they move in step, and
            // withLayer renders each on a hardware layer while it animates.
            val titleAnim = b.titleLayout.animate()
                .translationY(titleTarget)
                .alpha(alphaTarget)
                .setInterpolator(decelerateInterpolator)
                .setDuration(duration)
                .withLayer()

            titleAnim.start()

            b.layoutSportsContent.animate()
                .translationY(contentTarget)
                .setInterpolator(decelerateInterpolator)
                .setDuration(duration)
                .withLayer()
                .start()
        } else {
            // The no-animation path sets the final values directly; initView and onResume use it
            // after layout.
            b.titleLayout.translationY = titleTarget
            b.titleLayout.alpha = alphaTarget
            b.layoutSportsContent.translationY = contentTarget
        }

        // Runs at once, not when the animation ends, so the child padding and status bar change
        // while the header is still moving.
        applyStatusBarInsetToChildren(headerCollapsed)
        updateStatusBar(true)
    }

    /**
     * Reading binding is wrapped so that any exception becomes null, letting posted and late
     * callbacks skip their work.
     */
    fun getBindingOrNull(): FragmentEventPageBinding? = runCatching { binding }.getOrNull()

    override fun onDestroyView() {
        // Unregisters before super.onDestroyView, while the binding can still be read.
        pageChangeCallback?.let { cb -> getBindingOrNull()?.vpSports?.unregisterOnPageChangeCallback(cb) }
        pageChangeCallback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // 回到前台时刷新标题栏背景、位置与状态栏样式
        if (!resources.getBoolean(R.bool.event_header_preserve_product_background)) {
            // Unless the product background is kept, the title background is reset to white on
            // each resume.
            getBindingOrNull()?.titleLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.white))
        }
        // Places the header again for the current headerCollapsed once layout has run, without
        // animation.
        getBindingOrNull()?.titleLayout?.post { animateHeader(false) }
        // isResumed is true here, so the status bar style is applied.
        updateStatusBar(isResumed)
        val viewModel = viewModel
        // Each resume starts fetchBackgroundData. Its result is delivered with postValue, which
        // hands it to the observer registered in initView on the main thread.
        viewModel.launch(false, { viewModel.sportLiveData.postValue(it) }) { viewModel.fetchBackgroundData() }
    }
}

/*
 * Shows one category of live rooms (all, football, basketball or followed, numbered 0 to 3) as a
 * grid list whose single header holds a looping top banner with dots, a reservation module,
 * category tabs and an empty-state block. The four LiveViewModel loads (classes, banners,
 * reservations, pages) feed LiveData that initObserve watches; the handlers fill the shared fields
 * such as banners, reservations and the class ids, which the render methods then read. Every
 * header render method returns early while headerBinding is null, so it does nothing before the
 * header is bound or after onDestroyView. selectTab runs a category switch: it sets
 * switchAnimating, shows the loading animation, drops the old cards, re-renders the header and
 * requests the first page, then posts a task 2.5 s later. The banner auto-scroll is a single task
 * on the main handler; it is re-posted by scheduleAutoScroll and removed on pause and when the
 * view is destroyed.
 */
package com.dorvetor.qyty.ui.live

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.activity.result.contract.ActivityResultContracts
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.dorvetor.qyty.data.AnchorLiveHeaderItem
import com.dorvetor.qyty.data.LiveBannerItem
import com.dorvetor.qyty.data.LiveCardItem
import com.dorvetor.qyty.data.LiveItem
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import com.dorvetor.qyty.databinding.FragmentAnchorLiveCategoryBinding
import com.dorvetor.qyty.databinding.ItemAnchorLiveHeaderBinding
import com.dorvetor.qyty.databinding.ItemLiveReservationBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.visibleOrGone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.AnchorCategoryTask
import unnamed.AnchorLiveCategoryHandler
import unnamed.LiveChatActionHandler
import unnamed.AnchorLivePageCallback
import unnamed.CallbackRouter
import unnamed.MultiTaskRunnable
import unnamed.AnchorLiveCategoryLambda
import unnamed.CategoryTabViews
import unnamed.DispatchRunnable
import unnamed.HeaderSpanSizeLookup
import unnamed.LiveBannerAdapter
import unnamed.LiveViewModel
import unnamed.FunctionWrapper
import unnamed.LiveReservationPage
import unnamed.LambdaDispatcher2
import unnamed.ReservationToggleLambda
import unnamed.LiveBannerClickHandler
import unnamed.ResourceText
import unnamed.ViewTracker

/**
 * Category numbers match the tab views that collectCategoryTabs finds: 0 all, 1 football, 2
 * basketball, 3 follow.
 */
class AnchorLiveCategoryFragment : ShyBaseFragment<LiveViewModel, FragmentAnchorLiveCategoryBinding>() {

    /**
     * Class id used for category 1. currentTabIndex returns it, and while it is 0 the fragment
     * calls loadClasses instead of requesting a page.
     */
    var footballClassId: Int = 0
    /**
     * Class id for category 2, used the same way as footballClassId.
     */
    var basketballClassId: Int = 0
    /**
     * Set from the "arg_tab" argument in initView, clamped to 0..3, and changed only by selectTab.
     */
    var category: Int = 0
    /**
     * True from selectTab until cancelSwitchAnimation or onDestroyView clears it. While true,
     * selectTab ignores new taps and onResume skips its page reload.
     */
    var switchAnimating: Boolean = false
    /**
     * Cleared here only when cancelSwitchAnimation is called with clearPending = true.
     */
    var pendingSwitch: Boolean = false
    /**
     * Makes the loading animation start only once per switch and be cancelled only if it is
     * running.
     */
    var lottieRunning: Boolean = false
    /**
     * The tab passed to the latest accepted selectTab call.
     */
    var switchTarget: Int = 0
    /**
     * Holds the quiet flag when requestPage goes through the refresh layout. The direct load path
     * resets it to false.
     */
    var quietRefresh: Boolean = false
    var resetPending: Boolean = false
    /**
     * Stays false until the end of the first onResume, so the first resume does not force reloads.
     * Later resumes do.
     */
    var resumedOnce: Boolean = false
    @JvmField
    var requestedTab: Int = 0
    @JvmField
    var headerBinding: ItemAnchorLiveHeaderBinding? = null
    /**
     * setEmptyVisible stores this before its null check, so the flag keeps the last requested
     * state even when no header is bound.
     */
    @JvmField var emptyVisible: Boolean = false
    var bannerPager: ViewPager2? = null
    /**
     * Once the pager has been moved to its deep virtual position, updateBanners leaves it there
     * instead of jumping back on every update.
     */
    var bannerAutoScrolled: Boolean = false
    @JvmField
    var pageIndex: Int = PageRefreshLayout.startIndex
    @JvmField
    var categoryTag: String = ""
    /**
     * Input for renderReservations. Vertical mode shows it in pages of three.
     */
    var reservations: List<LiveReservationItem> = emptyList()
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * The single auto-scroll task. scheduleAutoScroll removes it before posting it again, so at
     * most one copy is pending.
     */
    val autoScrollTask = MultiTaskRunnable(0, this)
    @JvmField
    val banners = ArrayList<LiveBannerItem>()
    /**
     * Insertion-ordered keys without duplicates.
     */
    val exposedBannerKeys = LinkedHashSet<String>()
    /**
     * The adapter gets a list supplier plus five function-typed arguments. Each is cast to a
     * function type and labelled with one of this class's method names and JVM signatures:
     * resolveIndex, bannerTrackProps, bannerTrackTag, formatMatchTime and handleBannerClick.
     */
    val bannerAdapter = LiveBannerAdapter(AnchorLiveCategoryLambda(this, 0) as () -> List<LiveBannerItem>, LiveChatActionHandler(1, this, AnchorLiveCategoryFragment::class.java, "resolveIndex", "resolveIndex(I)I", 0, 0) as (Int) -> Int, LiveChatActionHandler(1, this, AnchorLiveCategoryFragment::class.java, "bannerTrackProps", "bannerTrackProps(Lcom/dorvetor/qyty/data/LiveBannerItem;)Ljava/util/Map;", 0, 1) as (LiveBannerItem) -> Map<String, Any?>, LiveChatActionHandler(1, this, AnchorLiveCategoryFragment::class.java, "bannerTrackTag", "bannerTrackTag(Lcom/dorvetor/qyty/data/LiveBannerItem;)Ljava/lang/String;", 0, 2) as (LiveBannerItem) -> Any?, LiveChatActionHandler(1, this, AnchorLiveCategoryFragment::class.java, "formatMatchTime", "formatMatchTime(J)Ljava/lang/String;", 0, 3) as (Long) -> String, LiveBannerClickHandler(2, this, AnchorLiveCategoryFragment::class.java, "handleBannerClick", "handleBannerClick(Lcom/dorvetor/qyty/data/LiveBannerItem;I)V", 0))
    val headerItem = AnchorLiveHeaderItem()
    val headerGradients = listOf(intArrayOf(-4274216, -8155224), intArrayOf(-408872, -5739110), intArrayOf(-13948365, -10202567), intArrayOf(-6964007, -10584158))

    init {
        // Activity-result launchers must be registered before the fragment is created, which is
        // why this happens in the initializer and not in a lifecycle callback.
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CallbackRouter<Boolean>(0, this))
    }

    /**
     * Created on first .value access. renderReservations reads it to set the reservation models.
     */
    val reservationAdapter = lazy(AnchorLiveCategoryLambda(this, 1))
    /**
     * First touched in initView, where the header item is added to it.
     */
    val mainAdapter = lazy(AnchorLiveCategoryLambda(this, 2))
    /**
     * onDestroyView unregisters this from bannerPager before dropping the pager reference.
     */
    val pageChangeCallback = AnchorLivePageCallback(0, this)

    /**
     * Rebuilds the dot row from scratch on each call. Dots are 6 dp squares with a 4 dp gap before
     * every dot except the first. At density 3.0 that gives 18 px dots and 18 + 12 px for each
     * later dot.
     */
    fun renderBannerDots(selectedIndex: Int) {
        val header = headerBinding ?: return
        val dots = header.bannerIndicators
        dots.removeAllViews()
        // With zero or one banner there is nothing to page through, so the row is hidden after
        // being emptied.
        if (banners.size <= 1) {
            dots.gone()
            return
        }
        dots.visible()
        val density = header.root.resources.displayMetrics.density
        banners.forEachIndexed { index, _ ->
            val dot = ImageView(requireContext())
            val size = (6.0f * density).toInt()
            val params = LinearLayout.LayoutParams(size, size)
            if (index > 0) {
                params.marginStart = (4.0f * density).toInt()
            }
            dot.layoutParams = params
            dot.setImageResource(if (index == selectedIndex) R.drawable.bg_live_banner_dot_active else R.drawable.bg_live_banner_dot_inactive)
            dots.addView(dot)
        }
    }

    /**
     * position is a real banner index. With more than one banner it is turned into a deep virtual
     * pager position, and the dots, auto-scroll and a posted header task follow. With no banners,
     * or when top modules are hidden, the banner is hidden and auto-scroll stops. Each call also
     * asks a LivePageFragment parent to update its status bar, since the header's look has
     * changed.
     */
    fun updateBanners(position: Int) {
        val header = headerBinding ?: return
        val pager = header.topBannerPager
        val show = banners.isNotEmpty() && showsTopModules()
        header.topBanner.visibleOrGone(show)
        if (show) {
            // Swiping is allowed only when there is more than one banner to loop through.
            pager.isUserInputEnabled = banners.size > 1
            if (banners.size <= 1) {
                bannerAutoScrolled = false
                if (pager.currentItem != 0) {
                    pager.setCurrentItem(0, false)
                }
            } else if (!bannerAutoScrolled || pager.currentItem < banners.size) {
                pager.setCurrentItem(bannerVirtualPosition(position), false)
                bannerAutoScrolled = true
            }
            // Read back from the pager, not taken from position, so the dots match the page
            // actually shown.
            val current = currentBannerIndex()
            clearBannerBackground()
            renderBannerDots(current)
            scheduleAutoScroll()
            // Posted so it runs after the pager has handled the position change.
            pager.post(DispatchRunnable(this, header, 2))
        } else {
            pager.isUserInputEnabled = false
            header.bannerIndicators.gone()
            clearBannerBackground()
            handler.removeCallbacks(autoScrollTask)
        }
        val pageFragment = parentFragment as? LivePageFragment
        if (pageFragment != null) {
            pageFragment.updateStatusBar(pageFragment.isResumed)
        }
    }

    /**
     * Empty text depends on category: category 3 uses the follow-specific message.
     */
    fun setEmptyVisible(visible: Boolean) {
        emptyVisible = visible
        val header = headerBinding ?: return
        header.liveListEmptyLayout.visibleOrGone(visible)
        header.liveListEmptyText.text = ResourceText.string(if (category == 3) R.string.live_list_empty_follow else R.string.live_list_empty)
    }

    /**
     * Reservations show only when the resource flag allows it, the list is not empty and the
     * category shows top modules. In vertical mode items are grouped into LiveReservationPage
     * models of three. Otherwise each item is its own model.
     */
    fun renderReservations() {
        val header = headerBinding ?: return
        val reservationBg = header.reservationTouchHost
        val items = reservations
        val show = resources.getBoolean(R.bool.live_show_reservation_module) && items.isNotEmpty() && showsTopModules()
        val models = ArrayList<Any>()
        if (show) {
            if (resources.getBoolean(R.bool.live_reservation_vertical)) {
                models.addAll(items.chunked(3).map { LiveReservationPage(it) })
            } else {
                models.addAll(items)
            }
        }
        (reservationAdapter.value as BindingAdapter).models = models
        // In vertical mode the height scales with the item count, up to three. Integer division
        // comes first: a 300 px dimen with 2 items gives 300 / 3 * 2 = 200 px, and 5 items give
        // 300 px. Hidden modules get height 0.
        var height = 0
        if (show) {
            height = resources.getDimensionPixelSize(R.dimen.live_reservation_list_height)
            if (resources.getBoolean(R.bool.live_reservation_vertical)) {
                height = height / 3 * items.size.coerceAtMost(3)
            }
        }
        val list = header.reservationList
        val listParams = list.layoutParams
        // The list and its touch-host background get the same height so they line up.
        listParams.height = height
        list.layoutParams = listParams
        val bgParams = reservationBg.layoutParams
        bgParams.height = height
        reservationBg.layoutParams = bgParams
        header.reservationModule.visibleOrGone(show)
        reservationBg.visibleOrGone(show)
        // Hidden on every call, whether or not reservations show.
        header.reservationEmptyText.gone()
    }

    /**
     * Removes the banner's background image and scrim and resets the banner area to the plain
     * header color.
     */
    fun clearBannerBackground() {
        val header = headerBinding ?: return
        val bannerBg = header.topBannerBg
        bannerBg.setImageDrawable(null)
        bannerBg.background = null
        bannerBg.gone()
        header.topBannerBgScrim.gone()
        header.topBanner.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.live_page_header_bg))
    }

    /**
     * Examples: class 7 gives "live_class_7", class 0 gives "live_home", and category 3 always
     * gives "" whatever the class id.
     */
    fun buildRequestTag(i: Int): String {
        if (category == 3) {
            return ""
        }
        if (i > 0) {
            return "live_class_$i"
        }
        return "live_home"
    }

    /**
     * Only categories 1 and 2 have a class id. The others return 0, and so does an unloaded
     * football or basketball id.
     */
    fun currentTabIndex(): Int {
        return when (category) {
            1 -> footballClassId
            2 -> basketballClassId
            else -> 0
        }
    }

    /**
     * True when either resource flag is set. Then the top modules show for every category, and the
     * switch animation leaves them out of the views it collects.
     */
    fun isVerticalReservation(): Boolean {
        return resources.getBoolean(R.bool.live_reservation_vertical) || resources.getBoolean(R.bool.live_top_modules_persist_across_categories)
    }

    /**
     * Category 0 always shows banner and reservations. The other categories show them only when
     * isVerticalReservation is true.
     */
    fun showsTopModules(): Boolean {
        return category == 0 || isVerticalReservation()
    }

    /**
     * Re-arms the 3.5 s auto-scroll. It posts only with more than one banner and while the
     * fragment is added and has a view, so a hidden or detached fragment never keeps a task
     * pending.
     */
    fun scheduleAutoScroll() {
        handler.removeCallbacks(autoScrollTask)
        if (headerBinding?.topBannerPager != null && banners.size > 1 && view != null && isAdded) {
            handler.postDelayed(autoScrollTask, 3500L)
        }
    }

    /**
     * Finds the page view by the same tag string that bannerTrackTag builds. Returns quietly when
     * the item, the header or the view is not found yet.
     */
    fun applyBannerTrack(position: Int) {
        val item = banners.getOrNull(resolveIndex(position)) ?: return
        val tag = bannerTrackTag(item)
        val header = headerBinding ?: return
        val view = header.topBannerPager.findViewWithTag<View>(tag) ?: return
        ViewTracker.trackExposure(view, bannerTrackProps(item))
    }

    /**
     * Styles each tab found in the layout. The selected tab gets the selected background and text
     * color. In the below-reservation layout, unselected tabs get a transparent background and
     * only the selected label is bold. In the other layout every label is bold.
     */
    fun renderCategoryTabs(binding: ItemAnchorLiveHeaderBinding) {
        val tabs = collectCategoryTabs(binding)
        if (tabs.isEmpty()) {
            return
        }
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.live_category_tab_text_selected)
        val normalColor = ContextCompat.getColor(requireContext(), R.color.live_category_tab_text_normal)
        val tabsBelowReservation = resources.getBoolean(R.bool.live_category_tabs_below_reservation)
        for (tab in tabs) {
            val label = tab.label
            val selected = category == tab.tab
            tab.container.setBackgroundResource(if (selected) R.drawable.bg_live_reserve_tab_selected else if (tabsBelowReservation) android.R.color.transparent else R.drawable.bg_qkk_live_filter_tab_normal)
            val textColor = if (selected) selectedColor else normalColor
            label.setTextColor(textColor)
            label.paint.isFakeBoldText = if (tabsBelowReservation) selected else true
            // When the keep-icon-colors flag is set the tint is removed. Otherwise the icon is
            // tinted with the label's text color.
            tab.icon?.imageTintList = if (resources.getBoolean(R.bool.live_category_tab_keep_icon_colors)) null else ColorStateList.valueOf(textColor)
            label.invalidate()
        }
    }

    override fun initData() {
        // Classes always load. Banners and reservations (8 items, "all") load only when this
        // category shows the top modules.
        viewModel.loadClasses(false)
        if (showsTopModules()) {
            viewModel.loadBanners(false)
            viewModel.loadReservations(8, "all", false)
        }
    }

    override fun initObserve() {
        // Observed with viewLifecycleOwner, so the observers are removed when the view is
        // destroyed and added again with the next view.
        viewModel.livePage.observe(viewLifecycleOwner, FunctionWrapper(0, AnchorLiveCategoryHandler(this, 5)))
        viewModel.bannerList.observe(viewLifecycleOwner, FunctionWrapper(0, AnchorLiveCategoryHandler(this, 4)))
        viewModel.classList.observe(viewLifecycleOwner, FunctionWrapper(0, AnchorLiveCategoryHandler(this, 2)))
        viewModel.reservationList.observe(viewLifecycleOwner, FunctionWrapper(0, AnchorLiveCategoryHandler(this, 3)))
    }

    override fun initView(viewBinding: FragmentAnchorLiveCategoryBinding) {
        val args = arguments
        // Out-of-range arguments are clamped: 7 becomes 3 and -1 becomes 0. A missing bundle gives
        // 0.
        this.category = if (args != null) args.getInt("arg_tab", 0).coerceIn(0, 3) else 0
        val fragmentBinding = binding
        fragmentBinding.rvLive.setHasFixedSize(true)
        val page = fragmentBinding.rvLive
        // Keeps up to eight off-screen cards bound, and turns off item animations so cleared
        // models vanish without animating.
        page.setItemViewCacheSize(8)
        page.itemAnimator = null
        // Span count comes from a resource flag: 1 in single-column layouts, otherwise 2. The
        // lookup gets the same count.
        val spanCount = if (resources.getBoolean(R.bool.live_list_single_column)) 1 else 2
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup(fragmentBinding, spanCount)
        page.layoutManager = gridLayoutManager
        (mainAdapter.value as BindingAdapter).addHeader(headerItem)
        val refreshLayout = fragmentBinding.page.onRefresh(AnchorLiveCategoryHandler(this, 6))
        // Football and basketball cannot request a page until their class id is known, so they
        // load classes instead of starting an auto refresh.
        if (category != 1 && category != 2) {
            refreshLayout.autoRefresh()
            return
        }
        viewModel.loadClasses(false)
    }

    fun bannerVirtualPosition(position: Int): Int {
        // With zero or one banner the pager uses real positions. An empty list has lastIndex -1,
        // so the clamp range becomes 0..0.
        if (banners.size <= 1) {
            val last = banners.lastIndex
            return position.coerceIn(0, if (last < 0) 0 else last)
        }
        // The base 1073741823 minus its remainder is a multiple of the banner count, so
        // resolveIndex maps the result straight back to index. With 4 banners the base is
        // 1073741820, and index 2 gives 1073741822, which is 2 modulo 4. Starting that deep lets
        // the pager loop backwards as well.
        val index = position.coerceIn(0, banners.lastIndex)
        // Start near the middle of a very large range so the banner can loop in both directions.
        return 1073741823 - 1073741823 % banners.size + index
    }

    /**
     * The double modulo keeps the result in 0..size-1 for negative positions too: -1 with 4
     * banners gives (-1 % 4 + 4) % 4 = 3. An empty list gives 0.
     */
    fun resolveIndex(position: Int): Int {
        val size = banners.size
        if (size <= 0) {
            return 0
        }
        return (position % size + size) % size
    }

    /**
     * Fills blank competition and team names with fixed fallback text, formats the time, picks the
     * league color and lays out the card in one of two modes. The reservation state is read once
     * here, and the toggle lambda captures it together with this binding.
     */
    fun bindReservation(item: LiveReservationItem, binding: ItemLiveReservationBinding) {
        val competitionView = binding.league
        var competitionName = item.competitionName
        if (competitionName.isBlank()) {
            competitionName = if (item.isFootball) "\u8db3\u7403\u8d5b\u4e8b" else "\u7bee\u7403\u8d5b\u4e8b"
        }
        var homeTeamName = item.homeTeamName
        if (homeTeamName.isBlank()) {
            homeTeamName = "\u4e3b\u961f"
        }
        var awayTeamName = item.awayTeamName
        if (awayTeamName.isBlank()) {
            awayTeamName = "\u5ba2\u961f"
        }
        val matchTime = item.matchTime
        // matchTime is in seconds, so it is multiplied by 1000 for Date. Zero or negative times
        // show "--".
        var timeText = if (matchTime <= 0L) "" else SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(matchTime * 1000L))
        if (timeText.isBlank()) {
            timeText = "--"
        }
        val matchItem = toMatchItem(item)
        val sport = if (item.isFootball) MatchSport.FOOTBALL else MatchSport.BASKETBALL
        // Both values are captured at bind time and passed into the action button's click lambda.
        val shouldHide = WorldCupVisibilityStore.INSTANCE.shouldHide(matchItem)
        val reserved = MatchFollowStore.isReserved(sport, matchItem.matchId)
        val awayNameView = binding.awayTeam
        val homeNameView = binding.homeTeam
        val matchTimeView = binding.time
        val matchDayView = binding.day
        val leagueIndicator = binding.header
        competitionView.text = competitionName
        val football = item.isFootball
        // Without dynamic league styling, only the indicator tint is cleared. The competition text
        // color is not changed here.
        if (!resources.getBoolean(R.bool.live_reservation_dynamic_league_style)) {
            leagueIndicator.backgroundTintList = null
        } else {
            val context = requireContext()
            val upperName = competitionName.uppercase(Locale.ROOT)
            var colorRes = R.color.qkk_live_league_nba
            // The order of checks matters. A name containing NBA keeps the default NBA color. A
            // basketball name that matches no league also keeps it, and a football name that
            // matches none gets the orange color.
            if (!upperName.contains("NBA")) {
                if (competitionName.contains("\u897f\u7532") || upperName.contains("LALIGA") || upperName.contains("LA LIGA")) {
                    colorRes = R.color.qkk_live_league_laliga
                } else if (competitionName.contains("\u82f1\u8d85") || upperName.contains("PREMIER")) {
                    colorRes = R.color.qkk_live_league_premier
                } else if (football) {
                    colorRes = R.color.qkk_live_orange
                }
            }
            val color = ContextCompat.getColor(context, colorRes)
            competitionView.setTextColor(color)
            leagueIndicator.backgroundTintList = ColorStateList.valueOf(color)
        }
        // Vertical mode reuses the views: the day view shows the "home  VS  away" line, the time
        // view the competition, the home view the day and time, and the away view is hidden.
        if (resources.getBoolean(R.bool.live_reservation_vertical)) {
            val matchup = homeTeamName + "  VS  " + awayTeamName
            val vsIndex = matchup.indexOf("VS")
            val spannable = SpannableString(matchup)
            if (vsIndex >= 0) {
                val vsEnd = vsIndex + 2
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The "VS" text becomes orange and about
                // 86% size.
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.qkk_live_orange)), vsIndex, vsEnd, 33)
                spannable.setSpan(RelativeSizeSpan(0.85714287f), vsIndex, vsEnd, 33)
            }
            matchDayView.text = spannable
            matchTimeView.text = competitionName
            homeNameView.text = formatMatchDay(item.matchTime) + " " + timeText
            awayNameView.gone()
        } else {
            homeNameView.text = homeTeamName
            awayNameView.text = awayTeamName
            matchDayView.text = formatMatchDay(item.matchTime)
            matchTimeView.text = timeText
        }
        // Logo paths go through UrlUtils.fullUrl, with the team placeholder as fallback.
        binding.homeLogo.loadImg(UrlUtils.fullUrl(item.homeTeamLogo), R.mipmap.ic_team_bg)
        binding.awayLogo.loadImg(UrlUtils.fullUrl(item.awayTeamLogo), R.mipmap.ic_team_bg)
        bindReservationStatus(binding, this, reserved)
        binding.root.click { LambdaDispatcher2(this, item, 1).invoke(it) }
        binding.action.click { ReservationToggleLambda(shouldHide, sport, matchItem, item, this, binding).invoke(it) }
    }

    fun getBindingOrNull(): FragmentAnchorLiveCategoryBinding? {
        // Returns null when reading binding throws, for example outside the view's lifetime, so
        // callers can skip their work.
        return runCatching { binding }.getOrNull()
    }

    /**
     * The order matters: auto-scroll and the loading animation stop first. Switch views are reset
     * while headerBinding still exists, because collectVisibleViews reads it. Only then are the
     * pager callback and header references dropped before super runs.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(autoScrollTask)
        if (lottieRunning) {
            lottieRunning = false
            val fragmentBinding = getBindingOrNull()
            if (fragmentBinding != null) {
                val lottie = fragmentBinding.lottieCategoryLoading
                lottie.cancelAnimation()
                lottie.gone()
            }
        }
        resetViews(collectVisibleViews(true))
        switchAnimating = false
        val viewPager2 = bannerPager
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        bannerPager = null
        headerBinding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops the banner from auto-scrolling while the fragment is not in the foreground.
        // onResume re-arms it.
        handler.removeCallbacks(autoScrollTask)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The third loadReservations argument is resumedOnce, so the first resume differs from
        // later ones. Banners reload only on later resumes.
        scheduleAutoScroll()
        if (showsTopModules()) {
            viewModel.loadReservations(8, "all", resumedOnce)
            if (resumedOnce) {
                viewModel.loadBanners(true)
            }
        }
        // A later resume reloads the list unless a category switch is running. Football and
        // basketball without a class id load classes instead, as in selectTab.
        if (resumedOnce && view != null && isAdded && !switchAnimating) {
            if ((category != 1 && category != 2) || currentTabIndex() > 0) {
                requestPage(false, true)
            } else {
                viewModel.loadClasses(true)
            }
        }
        resumedOnce = true
    }

    /**
     * Collects the header's switchable views plus every visible list card, skipping the adapter's
     * header rows. With includeHidden false, header views that are not VISIBLE are left out.
     */
    fun collectVisibleViews(includeHidden: Boolean): List<View> {
        val fragmentBinding = getBindingOrNull() ?: return emptyList()
        val recyclerView = fragmentBinding.rvLive
        val views = ArrayList<View>()
        val header = headerBinding
        if (header != null) {
            val headerViews = arrayListOf<View>(header.liveListEmptyLayout)
            // When the top modules persist across categories, only the empty-state layout is
            // animated from the header.
            if (!isVerticalReservation()) {
                headerViews.add(header.reservationModule)
                headerViews.add(header.topBanner)
                headerViews.add(header.bannerIndicators)
            }
            for (view in headerViews) {
                if (!includeHidden && view.visibility != View.VISIBLE) {
                    continue
                }
                views.add(view)
            }
        }
        val bindingAdapter = recyclerView.adapter as? BindingAdapter
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val childAt = recyclerView.getChildAt(i)
            // -1 is RecyclerView.NO_POSITION, for children that are being removed. Those are left
            // out.
            val position = recyclerView.getChildViewHolder(childAt)?.absoluteAdapterPosition ?: -1
            if (position != -1 && (bindingAdapter == null || !bindingAdapter.isHeader(position))) {
                views.add(childAt)
            }
        }
        // distinct drops any view added twice.
        return views.distinct()
    }

    fun currentBannerIndex(): Int {
        // Maps the pager's virtual item back to a real index. Without a header it gives 0.
        return resolveIndex(headerBinding?.topBannerPager?.currentItem ?: 0)
    }

    /**
     * Ends a category switch immediately: views are reset to full opacity and zero offset, the
     * switching flag is cleared and the loading animation is stopped.
     */
    fun cancelSwitchAnimation(clearPending: Boolean) {
        if (clearPending) {
            pendingSwitch = false
        }
        resetViews(collectVisibleViews(true))
        switchAnimating = false
        if (lottieRunning) {
            lottieRunning = false
            val fragmentBinding = getBindingOrNull()
            if (fragmentBinding != null) {
                val lottie = fragmentBinding.lottieCategoryLoading
                lottie.cancelAnimation()
                lottie.gone()
            }
        }
    }

    /**
     * Always resets the no-more-data flag and the page index first. When viaRefresh is set and the
     * refresh layout is idle, the request is handed to its refresh() and quiet is kept in
     * quietRefresh. Otherwise the first page is loaded directly.
     */
    fun requestPage(quiet: Boolean, viaRefresh: Boolean) {
        val fragmentBinding = getBindingOrNull() ?: return
        val refreshLayout = fragmentBinding.page
        refreshLayout.setNoMoreData(false)
        refreshLayout.index = PageRefreshLayout.startIndex
        if (viaRefresh && refreshLayout.state == RefreshState.None) {
            quietRefresh = quiet
            refreshLayout.refresh()
            return
        }
        quietRefresh = false
        val startIndex = PageRefreshLayout.startIndex
        // The follow category loads 50 rooms per page. The other categories load 10.
        val pageSize = if (category == 3) 50 else 10
        val classId = currentTabIndex()
        val tag = buildRequestTag(classId)
        // Recorded before the load call, so the request fields describe the request just sent.
        requestedTab = classId
        pageIndex = startIndex
        categoryTag = tag
        viewModel.loadPage(classId, startIndex, pageSize, tag, quiet)
    }

    fun selectTab(tab: Int) {
        // Only categories 0..3 switch. Re-selecting the current one, or selecting while a switch
        // still runs, does nothing.
        val fragmentBinding = getBindingOrNull() ?: return
        if (tab !in 0..3 || tab == category || switchAnimating) {
            return
        }
        // Blocks re-entry until cancelSwitchAnimation clears it.
        switchAnimating = true
        switchTarget = tab
        // The list goes back to the top once the new category's first page is shown.
        resetPending = true
        if (!lottieRunning) {
            lottieRunning = true
            val lottie = fragmentBinding.lottieCategoryLoading
            lottie.visible()
            lottie.playAnimation()
        }
        category = tab
        emptyVisible = false
        headerBinding?.let { renderCategoryTabs(it) }
        // The previous category's cards are dropped; other models stay.
        val models = adapterModels(fragmentBinding.rvLive)
        (fragmentBinding.rvLive.adapter as? BindingAdapter)?.models = models.filterNot { it is LiveCardItem }
        setEmptyVisible(false)
        // Reservations and banners are rendered again because showsTopModules depends on the new
        // category.
        renderReservations()
        updateBanners(currentBannerIndex())
        // Football and basketball need their class id first, as in onResume.
        if ((category != 1 && category != 2) || currentTabIndex() > 0) {
            requestPage(false, false)
        } else {
            viewModel.loadClasses(true)
        }
        // The views fade back in 2.5 s later, which also ends the loading animation.
        fragmentBinding.rvLive.postDelayed(AnchorCategoryTask(this, 0), 2500L)
    }

    companion object {

        @JvmStatic
        fun resetViews(views: List<View>) {
            for (view in views) {
                view.animate().cancel()
                view.translationX = 0.0f
                view.alpha = 1.0f
            }
        }

        @JvmStatic
        fun adapterModels(recyclerView: RecyclerView): List<Any> {
            val bindingAdapter = recyclerView.adapter as? BindingAdapter
            return bindingAdapter?.models?.filterNotNull() ?: emptyList()
        }

        @JvmStatic
        fun toMatchItem(item: LiveReservationItem): MatchItem {
            val matchTimeText = formatMatchTime(item.matchTime)
            val competitionName = item.competitionName
            val homeTeamName = item.homeTeamName
            val awayTeamName = item.awayTeamName
            val matchId = item.matchId.toString()
            val matchTime = item.matchTime
            val homeTeamLogo = item.homeTeamLogo
            val awayTeamLogo = item.awayTeamLogo
            val homeTeamId = item.homeTeamId
            val awayTeamId = item.awayTeamId
            val anchorAvatars = item.anchors.mapNotNull { anchor -> anchor.anchorAvatar.takeUnless { it.isBlank() } }.distinct()
            val anchorNames = item.anchors.mapNotNull { anchor -> anchor.anchorName.takeUnless { it.isBlank() } }.distinct()
            val anchorCount = item.anchorCount.takeIf { it > 0 } ?: item.anchors.distinctBy { it.liveId }.size
            return MatchItem(
                competitionName, matchTimeText, "未开赛", homeTeamName, awayTeamName, "-", "",
                matchId = matchId,
                competitionId = item.competitionId,
                matchTimestamp = matchTime,
                homeLogo = homeTeamLogo,
                awayLogo = awayTeamLogo,
                anchorAvatars = anchorAvatars,
                anchorNames = anchorNames,
                anchorTotalCount = anchorCount,
                sport = item.sport,
                homeTeamId = homeTeamId,
                awayTeamId = awayTeamId
            )
        }

        // Ranks live rooms first, then by league, viewers, followers and whether the room is followed.
        @JvmStatic
        fun liveRankScore(fragment: AnchorLiveCategoryFragment, item: LiveItem): Long {
            // Example: a live, followed NBA room with 2000 viewers and 30 followers scores
            // 10,000,000,000 + 1,200,000,000 + 2,000,000 + 300 + 500,000 = 11,202,500,300.
            val liveScore = if (item.isLive()) 10000000000L else 0L
            val text = "${item.competitionName} ${item.leagueName} ${item.title}".lowercase(Locale.ROOT)
            // The first matching league wins, in the order listed. The text is lowercased, so
            // "NBA" in a title matches "nba". Unlisted leagues add nothing.
            val leagueWeight = when {
                text.contains("nba") -> 120
                text.contains("cba") -> 110
                text.contains("\u82f1\u8d85") -> 100
                text.contains("\u6b27\u51a0") -> 95
                text.contains("\u897f\u7532") -> 90
                text.contains("\u610f\u7532") -> 85
                text.contains("\u5fb7\u7532") -> 80
                else -> 0
            }
            val leagueScore = leagueWeight * 10000000L
            // Negative counts count as zero.
            val viewerScore = item.viewers.coerceAtLeast(0) * 1000L
            val followerScore = item.displayFollowersCount.coerceAtLeast(0) * 10L
            return liveScore + leagueScore + viewerScore + followerScore + (if (item.isFollow()) 500000L else 0L)
        }

        @JvmStatic
        fun bindReservationStatus(binding: ItemLiveReservationBinding, fragment: AnchorLiveCategoryFragment, reserved: Boolean) {
            val statusView = binding.action
            statusView.text = if (reserved) ResourceText.string(R.string.item_my_reservation_text_1) else ResourceText.string(R.string.item_live_reservation_text_1)
            statusView.setBackgroundResource(if (reserved) R.drawable.bg_live_reservation_status_pill_reserved else R.drawable.bg_live_reservation_status_pill)
            statusView.setTextColor(ContextCompat.getColor(fragment.requireContext(), if (reserved) R.color.live_reservation_status_reserved_text else android.R.color.white))
            statusView.alpha = 1.0f
        }

        @JvmStatic
        fun formatMatchTime(j: Long): String {
            if (j <= 0L) {
                return ""
            }
            return SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(j * 1000L))
        }

        @JvmStatic
        fun formatMatchDay(j: Long): String {
            if (j <= 0L) {
                return "--"
            }
            val instance = Calendar.getInstance()
            val millis = j * 1000L
            instance.timeInMillis = millis
            val instance2 = Calendar.getInstance()
            val instance3 = Calendar.getInstance()
            instance3.add(6, 1)
            if (instance.get(1) == instance2.get(1) && instance.get(6) == instance2.get(6)) {
                return "今天"
            }
            if (instance.get(1) == instance3.get(1) && instance.get(6) == instance3.get(6)) {
                return "明天"
            }
            return SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(millis))
        }

        @JvmStatic
        fun collectCategoryTabs(binding: ItemAnchorLiveHeaderBinding): List<CategoryTabViews> {
            val root = binding.rootView
            return listOfNotNull(
                findCategoryTab(root, R.id.tvQkkLiveTabAll, R.id.ivQkkLiveTabAll, R.id.tvQkkLiveTabAllLabel, 0),
                findCategoryTab(root, R.id.tvQkkLiveTabFootball, R.id.ivQkkLiveTabFootball, R.id.tvQkkLiveTabFootballLabel, 1),
                findCategoryTab(root, R.id.tvQkkLiveTabBasketball, R.id.ivQkkLiveTabBasketball, R.id.tvQkkLiveTabBasketballLabel, 2),
                findCategoryTab(root, R.id.tvQkkLiveTabFollow, R.id.ivQkkLiveTabFollow, R.id.tvQkkLiveTabFollowLabel, 3)
            )
        }

        @JvmStatic
        fun findCategoryTab(layout: LinearLayout, containerId: Int, iconId: Int, labelId: Int, tab: Int): CategoryTabViews? {
            val container = layout.findViewById<View>(containerId) ?: return null
            val icon = layout.findViewById<ImageView>(iconId)
            val label = layout.findViewById<TextView>(labelId) ?: return null
            return CategoryTabViews(container, icon, label, tab)
        }

        @JvmStatic
        fun bannerTrackProps(item: LiveBannerItem): Map<String, String> {
            val match = item.isMatch()
            val custom = item.isCustom()
            val messageId = if (match) {
                "match_banner_" + item.sport + "_" + item.matchId
            } else if (custom) {
                "custom_banner_" + (item.id.takeIf { it > 0 } ?: item.resolvedRank)
            } else {
                "live_banner_" + item.getResolvedLiveId()
            }
            val campaignId = if (match) "match_recommend_banner" else if (custom) "custom_recommend_banner" else "live_recommend_banner"
            val adType = if (match) "operation_match_banner" else if (custom) "operation_custom_banner" else "operation_live_banner"
            val liveId = if (!match && !custom) item.getResolvedLiveId().toString() else ""
            val matchId = if (match) item.matchId.toString() else ""
            val resolvedRecScene = item.resolvedRecScene
            val recScene = if (resolvedRecScene.isBlank()) "live_banner" else resolvedRecScene
            return mapOf(
                "message_id" to messageId,
                "campaign_id" to campaignId,
                "page_name" to "AnchorLiveFragment",
                "position" to "anchor_live_top_banner",
                "ad_type" to adType,
                "live_id" to liveId,
                "match_id" to matchId,
                "sport" to item.sport,
                "request_id" to item.resolvedRequestId,
                "rec_scene" to recScene,
                "rank" to item.resolvedRank.toString(),
                "algorithm_version" to item.resolvedAlgorithmVersion,
                "title" to item.displayTitle().take(80)
            )
        }

        @JvmStatic
        fun bannerTrackTag(item: LiveBannerItem): String {
            if (item.isMatch()) {
                return "track_match_banner_" + item.sport + "_" + item.matchId
            }
            if (item.isCustom()) {
                return "track_custom_banner_" + (item.id.takeIf { it > 0 } ?: item.resolvedRank)
            }
            // This must produce the same key scheme as bannerTrackProps with a "track_"
            // prefix. Exposure tracking finds banner views by this tag.
            return "track_live_banner_" + item.getResolvedLiveId()
        }

        @JvmStatic
        fun liveCardKey(item: LiveCardItem): String {
            if (item.id > 0) {
                return "id:" + item.id
            }
            if (!item.chatroomId.isBlank()) {
                return "room:" + item.chatroomId
            }
            if (item.anchorUid > 0) {
                return "uid:" + item.anchorUid
            }
            if (!item.title.isBlank()) {
                return "title:" + item.title
            }
            return "empty:" + item.hashCode()
        }
    }
}

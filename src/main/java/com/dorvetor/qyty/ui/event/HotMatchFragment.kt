/*
 * Shows hot football matches in one of two modes, picked by whether the "league_label" argument is
 * non-blank (see hasKeyword). Without a label it is a host: it builds a league tab strip from the
 * view model's tabsLiveData and pairs it with a ViewPager2. It keeps selectedLabel and
 * selectedTabIndex in step across tab clicks, page swipes and tab rebuilds, and passes search text
 * on to child HotMatchFragment instances. With a label it is a single page: it loads matches into
 * a refreshable list, listens to MatchSocketManager while resumed, rebinds rows every minute and
 * reports header collapse to an EventPageFragment two levels up. The companion holds static
 * binding helpers for match row views.
 */
package com.dorvetor.qyty.ui.event

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.LeagueTab
import com.dorvetor.qyty.data.MatchDisplaySettingStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.normalizeLeagueTabs
import com.dorvetor.qyty.databinding.FragmentHotMatchBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.invisible
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.visibleOrGone
import unnamed.HotMatchViewModel
import unnamed.HotMatchSupplier
import unnamed.MatchSocketManager
import unnamed.TabPagerAdapter
import unnamed.loadHotMatches
import unnamed.populateMatchAnchors

/**
 * 赛事
 */
class HotMatchFragment: ShyBaseFragment<HotMatchViewModel, FragmentHotMatchBinding>() {

    /**
     * League label from the arguments; a non-blank value switches the fragment into single-page
     * mode.
     */
    val keyword: String by lazy { arguments?.getString("league_label").orEmpty() }
    /**
     * Search text passed in the arguments; page mode copies it into query on its first load.
     */
    val initialKeyword: String by lazy { arguments?.getString("search_query").orEmpty() }
    /**
     * Label of the highlighted tab in host mode; it is matched against tab labels and against
     * child pages' keyword.
     */
    @JvmField var selectedLabel: String = ""
    /**
     * Current search text, kept trimmed by onQueryChanged and propagateQuery.
     */
    @JvmField var query: String = ""
    @JvmField var tabs: List<LeagueTab> = emptyList()
    var pendingTabs: List<LeagueTab> = emptyList()
    /**
     * Rebuilt together with tabIndicatorViews by setTabs, so index i in both lists belongs to
     * tabs[i].
     */
    val tabTextViews = ArrayList<TextView>()
    val tabIndicatorViews = ArrayList<View>()
    var pinnedHeaderTop = -1
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var pendingRunnable: Runnable? = null

    val adapter: BindingAdapter by lazy { HotMatchSupplier(this, 2)() as BindingAdapter }
    /**
     * Fallback position, used when selectedLabel matches no tab.
     */
    @JvmField var selectedTabIndex: Int = 0
    /**
     * Last collapse state sent to the parent; notifyPageSelected compares against it so repeated
     * scroll events send nothing new.
     */
    var isPageSelected: Boolean = false
    var animator: ValueAnimator? = null
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Non-null while the one-minute rebind loop is posted on the match list; onResume checks it to
     * avoid scheduling a second loop.
     */
    var refreshRunnable: Runnable? = null

    override fun initData() {
        if (hasKeyword()) {
            query = initialKeyword
            val league = keyword.trim()
            val trimmedQuery = query.trim()
            // Skip reloading when the same league and query were already loaded
            if (viewModel.hasLoaded && viewModel.date == league && viewModel.keyword == trimmedQuery) {
                return
            }
            viewModel.date = league
            viewModel.keyword = trimmedQuery
            // The minute window is set before every reset request, so each load starts from the
            // same range.
            viewModel.minuteFrom = 0
            viewModel.minuteTo = 60
            viewModel.requestMatches(reset = true)
            return
        }
        // Host mode clears the date and seeds the tab list from the view model's stored leagues
        // when nothing is cached. postValue hands the list to the tabs observer asynchronously.
        viewModel.minuteFrom = 0
        viewModel.minuteTo = 60
        viewModel.date = ""
        val cached = viewModel.tabsLiveData.value
        if (cached.isNullOrEmpty()) {
            val tabList = HotMatchViewModel.filterVisibleTabs(normalizeLeagueTabs(viewModel.leagueTabs))
            if (tabList.isNotEmpty()) {
                viewModel.tabsLiveData.postValue(tabList)
            }
        }
        // Starts loadHotMatches inside the view model's launch helper with empty handlers.
        viewModel.launch(false, { }, { viewModel.loadHotMatches() })
    }

    override fun initObserve() {
        if (!hasKeyword()) {
            // In host mode only the tab list matters, and each emission rebuilds the whole strip.
            viewModel.tabsLiveData.observe(viewLifecycleOwner) { tabList ->
                setTabs(tabList)
            }
            return
        }
        viewModel.tabsLiveData.observe(viewLifecycleOwner) { tabList ->
            pendingTabs = tabList
        }
        viewModel.matchLiveData.observe(viewLifecycleOwner) {
            // The binding can be gone when an update arrives, so the update is dropped in that
            // case.
            getBindingOrNull()?.let { binding ->
                adapter.models = it

                // An empty list shows the empty state instead of a blank list.
                if (it.isEmpty()) binding.pageLayout.showEmpty()
                else binding.pageLayout.showContent()
            }
        }
        // Both flags are posted after each load; they end the running refresh and say whether
        // later days can still be loaded.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            getBindingOrNull()?.pageLayout?.finish()
        }
        viewModel.emptyLiveData.observe(viewLifecycleOwner) {
            getBindingOrNull()?.pageLayout?.setEnableLoadMore(it)
        }
        viewModel.errorMsg.observe(viewLifecycleOwner) {
            // Any error message replaces the list with the error state.
            getBindingOrNull()?.pageLayout?.showError()
        }
    }

    override fun initView(v: FragmentHotMatchBinding) {
        with(v){
            val pager = hotLeaguesPager
            val tabHost = hotLeaguePagerHost
            val header = leagueHeaderContainer
            val pageLayout = pageLayout

            if (hasKeyword()) {
                header.gone()
                tabHost.gone()
                pageLayout.visible()
                // Reading the lazy adapter here creates it before the list is used.
                adapter
                getBindingOrNull()?.let { binding ->
                    val list = binding.matchList
                    list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            // Each scroll re-evaluates the header state, so the parent collapses
                            // or expands it as the list moves.
                            notifyPageSelected(shouldCollapseHeader(dy, recyclerView))
                        }
                    })
                    // Checks once after layout with dy 0, so the header matches a list that is
                    // already scrolled when the view is restored.
                    list.post { notifyPageSelected(shouldCollapseHeader(0, list)) }
                }
                pageLayout.onRefresh {
                    // Pull-to-refresh reloads from the start, while load-more (reset = false)
                    // appends the next part.
                    viewModel.requestMatches(reset = true)
                }
                pageLayout.setEnableLoadMore(true)
                pageLayout.onLoadMore {
                    viewModel.requestMatches(reset = false)
                }
                return@with
            }
            // A resource flag decides whether the container padding, which includes the status
            // bar, or the inner layout padding is used as the header top.
            pinnedHeaderTop = if (resources.getBoolean(R.bool.event_pinned_header_include_status_bar_in_container)) {
                header.paddingTop
            } else {
                leagueHeaderLayout.paddingTop
            }
            header.visible()
            tabHost.visible()
            pageLayout.gone()
            pager.isUserInputEnabled = true
            // The first child of a ViewPager2 is its internal RecyclerView. Paging touch slop
            // needs a longer horizontal drag before a swipe starts, so vertical list scrolls are
            // not taken as page changes.
            pager.getChildAt(0)?.let { recyclerView ->
                if (recyclerView is RecyclerView) {
                    recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
                }
            }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectedTabIndex = position
                    // A position with no matching tab keeps the previous label.
                    selectedLabel = tabs.getOrNull(position)?.label ?: selectedLabel
                    updateTabStyles()
                }
            }.also { pager.registerOnPageChangeCallback(it) }
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only typing in a focused field triggers a search. Programmatic setText calls
                    // made without focus are ignored, which is why the cancel button also calls
                    // onQueryChanged itself.
                    if (searchInput.hasFocus()) {
                        onQueryChanged(s?.toString().orEmpty())
                    }
                }
            })
            searchInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onQueryChanged(searchInput.text.toString())
                    true
                } else {
                    false
                }
            }
            searchCancelText.click {
                searchInput.setText("")
                onQueryChanged("")
            }

        }
    }

    fun onQueryChanged(content: String) {
        // A page sends the query to its own view model; a host forwards it to its child pages.
        query = content.trim()
        if (hasKeyword()) {
            viewModel.setKeyword(query)
            return
        }
        propagateQuery(query)
    }

    fun getBindingOrNull(): FragmentHotMatchBinding? {
        // Any exception thrown while reading binding becomes null, so callbacks that arrive after
        // the view is gone can skip their work.
        return runCatching { binding }.getOrNull()

    }

    fun styleTeamName(rawName: String): CharSequence {
        // With the bold flag off, the raw string is returned without spans; a blank name gets no
        // span.
        if (!resources.getBoolean(R.bool.event_match_team_name_bold)) {
            return rawName
        }
        val spannable = SpannableString(rawName)
        if (!rawName.isBlank()) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, rawName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    override fun onDestroyView() {
        // Unregisters the pager callback, stops the animator, the minute loop and the socket
        // listener, and clears the pending handler task. This runs before super.onDestroyView()
        // while the views are still reachable.
        pageChangeCallback?.let { callback ->
            getBindingOrNull()?.hotLeaguesPager?.unregisterOnPageChangeCallback(callback)
        }
        pageChangeCallback = null
        animator?.cancel()
        animator = null
        refreshRunnable?.let { runnable ->
            getBindingOrNull()?.matchList?.removeCallbacks(runnable)
        }
        refreshRunnable = null
        viewModel.isPolling = false
        MatchSocketManager.removeListener(viewModel.requestTag)
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingRunnable = null
        super.onDestroyView()
    }

    override fun onPause() {
        // A paused page stops its loop and socket polling. A paused host gives swipe control back
        // to the outer pager so that pager is not left locked.
        if (hasKeyword()) {
            refreshRunnable?.let { runnable ->
                getBindingOrNull()?.matchList?.removeCallbacks(runnable)
            }
            refreshRunnable = null
            viewModel.isPolling = false
            MatchSocketManager.removeListener(viewModel.requestTag)
        } else {
            (parentFragment as? EventPageFragment)?.setPagerUserInputEnabled(true)
        }
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        updateParentPagerInput()
        if (hasKeyword()) {
            // isPolling guards against adding a second socket listener under the same requestTag.
            if (!viewModel.isPolling) {
                viewModel.isPolling = true
                MatchSocketManager.addListener(viewModel.requestTag) { viewModel.refreshIfActive() }
            }
            if (refreshRunnable == null) {
                getBindingOrNull()?.let { binding ->
                    val runnable = object : Runnable {
                        // Rebinds every row and reposts itself, so the list redraws once per 60
                        // 000 ms until it is removed in onPause or onDestroyView.
                        override fun run() {
                            adapter.notifyDataSetChanged()
                            getBindingOrNull()?.matchList?.postDelayed(this, 60_000L)
                        }
                    }
                    refreshRunnable = runnable
                    binding.matchList.postDelayed(runnable, 60_000L)
                }
            }
            // Rows are redrawn and an active refresh is requested right away on resume, without
            // waiting for the first tick.
            adapter.notifyDataSetChanged()
            viewModel.refreshIfActive()
        }
    }

    fun updateParentPagerInput() {
        (parentFragment as? EventPageFragment)?.setPagerUserInputEnabled(isLastTabActive())
    }

    fun notifyPageSelected(selected: Boolean) {
        if (isPageSelected == selected) return
        isPageSelected = selected
        (parentFragment?.parentFragment as? EventPageFragment)?.setHeaderCollapsed(selected)
    }

    /**
     * The result is truncated, not rounded: 44 dp at density 2.75 gives 121 px.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()


    fun buildTeamNameWithRank(rawName: String, rank: String): CharSequence {
        if (!MatchDisplaySettingStore.INSTANCE.showTeamRank) return styleTeamName(rawName)
        // Strips the optional "第" prefix and "名" suffix, so "第3名" becomes "3". Blank, "0" and "-"
        // count as no rank and show the name alone.
        val normalized = rank.trim()
            .removePrefix("第")
            .removeSuffix("名")
        if (normalized.isBlank() || normalized == "0" || normalized == "-") {
            return styleTeamName(rawName)
        }
        // Keeps the first run of digits, so "12th" gives "12"; text with no digits is used whole.
        val numeric = digitPattern.find(normalized)?.value ?: normalized
        // A name "Team" with rank 3 becomes "Team [3]"; a blank name gives "[3]".
        val suffix = if (rawName.isBlank()) "[$numeric]" else "$rawName [$numeric]"
        val spannable = SpannableString(suffix)
        if (!rawName.isBlank() && resources.getBoolean(R.bool.event_match_team_name_bold)) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, rawName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // From the first '[' to the end, the rank is set back to normal weight, grey and 0.86 of
        // the text size, which overrides the bold name span in that range.
        val rankStart = suffix.indexOf('[')
        if (rankStart >= 0) {
            val grayColor = ContextCompat.getColor(
                requireContext(),
                com.dorvetor.tybase.R.color.match_text_secondary
            )
            spannable.setSpan(
                StyleSpan(Typeface.NORMAL),
                rankStart,
                suffix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(grayColor),
                rankStart,
                suffix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(0.86f),
                rankStart,
                suffix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }


    fun isLastTabActive(): Boolean {
        // Page mode and an empty strip always allow outer swipes. Otherwise only the first or last
        // tab allows them: with 5 tabs, indexes 0 and 4 return true and index 2 returns false.
        if (hasKeyword() || tabs.isEmpty()) return true
        return selectedTabIndex <= 0 || selectedTabIndex >= tabs.lastIndex
    }

    fun hasKeyword(): Boolean = keyword.isNotBlank()

    fun propagateQuery(content: String) {
        // Children whose query already equals the new text are skipped. A child without a view
        // only stores the text, because its view model is updated only while the view exists.
        childFragmentManager.fragments.filterIsInstance<HotMatchFragment>().forEach { fragment ->
            val trimmed = content.trim()
            if (fragment.query == trimmed) return@forEach
            fragment.query = trimmed
            if (fragment.hasKeyword() && fragment.view != null) {
                fragment.viewModel.setKeyword(fragment.query)
            }
        }
    }

    fun scrollToTop() {
        val binding = getBindingOrNull() ?: return
        val list = binding.matchList
        // A page stops any fling, jumps to the first row and expands the header. A host forwards
        // the call to the child whose keyword equals the selected label.
        if (hasKeyword()) {
            list.stopScroll()
            list.scrollToPosition(0)
            notifyPageSelected(false)
            return
        }
        childFragmentManager.fragments.filterIsInstance<HotMatchFragment>()
            .firstOrNull { it.hasKeyword() && it.keyword == selectedLabel }
            ?.scrollToTop()
    }

    fun setTabs(tabList: List<LeagueTab>) {
        // The strip is cleared and rebuilt on every call, so both view lists are cleared too in
        // order to stay index-aligned.
        tabs = tabList
        binding.leagueTabsLayout.removeAllViews()
        tabTextViews.clear()
        tabIndicatorViews.clear()
        val hasSelected = tabList.any { it.label == selectedLabel }
        // A blank label, or one no longer in the list, picks a new tab; for example labels [A,
        // 世界杯, B] give index 1. A label still present keeps its tab at its new index.
        if (tabList.isNotEmpty() && (!hasSelected || selectedLabel.isBlank())) {
            // Prefer the World Cup tab when nothing valid is selected yet
            val worldCupIndex = tabList.indexOfFirst { it.label == "世界杯" }
            selectedTabIndex = worldCupIndex.takeIf { it >= 0 } ?: 0
            selectedLabel = tabList[selectedTabIndex].label
        } else {
            val index = tabList.indexOfFirst { it.label == selectedLabel }
            selectedTabIndex = if (index < 0) 0 else index
        }
        tabList.forEachIndexed { index, tab ->
            val layout = LinearLayout(requireContext())
            layout.orientation = LinearLayout.VERTICAL
            layout.gravity = Gravity.CENTER
            layout.setPadding(dpToPx(4), 0, dpToPx(4), 0)
            val params: ViewGroup.MarginLayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(30))
            if (index > 0) {
                params.marginStart = dpToPx(6)
            }
            layout.layoutParams = params
            val textView = TextView(requireContext())
            textView.text = tab.label
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.includeFontPadding = false
            textView.gravity = Gravity.CENTER
            textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f)
            val indicator = View(requireContext())
            indicator.setBackgroundResource(R.drawable.bg_match_indicator)
            indicator.layoutParams = LinearLayout.LayoutParams(dpToPx(22), dpToPx(2))
            layout.addView(textView)
            layout.addView(indicator)
            layout.click {
                // A click updates the shared selection before moving the pager, so the styles are
                // right before onPageSelected fires.
                selectedLabel = tab.label
                selectedTabIndex = index
                updateTabStyles()
                binding.hotLeaguesPager.setCurrentItem(index, true)
            }
            binding.leagueTabsLayout.addView(layout)
            tabTextViews.add(textView)
            tabIndicatorViews.add(indicator)
        }
        // A new pager adapter is set for each tab list, then the pager jumps without animation to
        // the resolved tab.
        binding.hotLeaguesPager.adapter = TabPagerAdapter(this, tabList, 1)
        binding.hotLeaguesPager.setCurrentItem(selectedTabIndex, false)
        updateTabStyles()
        updateParentPagerInput()
    }

    /** Decides whether the pinned header should be collapsed after a scroll by [dy]. */
    fun shouldCollapseHeader(dy: Int, recyclerView: RecyclerView): Boolean {
        // Without a linear layout manager or a visible item, the current state is kept.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return isPageSelected
        val firstPosition = manager.findFirstVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION) return isPageSelected
        val firstTop = manager.findViewByPosition(firstPosition)?.top ?: recyclerView.paddingTop
        // Once the first item has left the screen, the scroll distance counts as just over the 44
        // dp threshold.
        val scrolled = if (firstPosition > 0) {
            dpToPx(44) + 1
        } else {
            (recyclerView.paddingTop - firstTop).coerceAtLeast(0)
        }
        // The check has hysteresis so the header does not flicker. At density 2, an expanded
        // header collapses on a downward scroll past 88 px. A collapsed header expands only on an
        // upward scroll within 16 px of the top.
        return if (isPageSelected) {
            dy >= 0 || scrolled > dpToPx(8)
        } else {
            dy > 0 && scrolled > dpToPx(44)
        }
    }

    fun updateTabStyles() {
        val selectedColor = ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.match_text_primary)
        val normalColor = ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.match_text_secondary)
        tabTextViews.forEachIndexed { index, textView ->
            val selected = textView.text.toString() == selectedLabel
            textView.setTextColor(if (selected) selectedColor else normalColor)
            textView.paint.isFakeBoldText = selected
            textView.invalidate()
            tabIndicatorViews.getOrNull(index)?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
        // The scroll target is the label's index in tabs, or selectedTabIndex when the label is
        // missing.
        val selectedIndex = tabs.indexOfFirst { it.label == selectedLabel }.takeIf { it >= 0 }
        val selectedView = tabTextViews.getOrNull(selectedIndex ?: selectedTabIndex)
        if (selectedView != null) {
            // Posted so the tab has been measured; requestRectangleOnScreen then makes the
            // horizontal scroll view bring it into view.
            getBindingOrNull()?.leagueTabsScroll?.post {
                selectedView.requestRectangleOnScreen(Rect(0, 0, selectedView.width, selectedView.height))
            }
        }
        updateParentPagerInput()
    }

    companion object {
        /**
         * Matches the first run of digits in a rank string.
         */
        @JvmField val digitPattern = "(\\d+)".toRegex()
        val yellowCardPattern = "黄\\s*(\\d+)".toRegex()
        val redCardPattern = "红\\s*(\\d+)".toRegex()

        /**
         * Reads counts like "黄2" and "红1" from one string. A missing or unparseable count becomes
         * 0, and a count of 0 hides its view, so "黄2" shows 2 yellow and hides red.
         */
        fun updateCardCounts(card: String, tvYellow: TextView, tvRed: TextView) {
            if (!MatchDisplaySettingStore.INSTANCE.showCards) {
                tvYellow.gone()
                tvRed.gone()
                return
            }
            val yellow = yellowCardPattern.find(card)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
            val red = redCardPattern.find(card)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
            if (yellow > 0) {
                tvYellow.text = yellow.toString()
                tvYellow.visibility = View.VISIBLE
            } else {
                tvYellow.visibility = View.GONE
            }
            if (red > 0) {
                tvRed.text = red.toString()
                tvRed.visibility = View.VISIBLE
            } else {
                tvRed.visibility = View.GONE
            }

        }

        fun formatWatchCount(count: Int): String {
            // Negative counts show as 0 and values under 10 000 are shown as they are. Larger
            // values are truncated to tenths of 万: 12 345 gives "1.2万", 20 000 gives "2万" and 19
            // 999 gives "1.9万".
            val safeValue = if (count < 0) 0 else count
            if (safeValue < 10_000) return safeValue.toString()

            val tenThousand = safeValue / 1_000
            val whole = tenThousand / 10
            val decimal = tenThousand % 10
            return if (decimal == 0) "${whole}万" else "$whole.${decimal}万"
        }

        fun isMeaningfulText(value: String?): Boolean {
            // Null, blank, "-" and "--" all count as having no content.
            val text = value?.trim() ?: ""
            return text.isNotEmpty() && text != "-" && text != "--"
        }
        fun bindMatchItem(
            watchingTogetherLayout: LinearLayout,
            anchorBadgeLayout: LinearLayout,
            anchorAvatarContainer: LinearLayout,
            watchCountLayout: LinearLayout,
            tvAnchorCount: TextView,
            item: MatchItem
        ) {
            // Avatars and names are trimmed and blanks dropped. The anchor badge shows when any
            // avatar or name is left or the total count is positive.
            val avatarUrls = item.anchorAvatars.map { it.trim() }.filter { !it.isBlank() }
            val anchorNames = item.anchorNames.map { it.trim() }.filter { !it.isBlank() }
            val showAnchorLayout = avatarUrls.isNotEmpty() || anchorNames.isNotEmpty() || item.anchorTotalCount > 0
            val showWatchingTogether = item.watchCount > 0
            watchingTogetherLayout.visibleOrGone(showWatchingTogether)
            anchorBadgeLayout.visibleOrGone(showAnchorLayout)
            populateMatchAnchors(
                anchorAvatarContainer,
                avatarUrls,
                anchorNames,
                item.anchorTotalCount,
                showAnchorLayout
            )
            if (showWatchingTogether) {
                tvAnchorCount.text = formatWatchCount(item.watchCount)
                watchCountLayout.visible()
            } else {
                watchCountLayout.gone()
            }
        }

        fun bindTeamName(textView: TextView, rawName: String?, showTeamLine: Boolean) {
            val name = (rawName ?: "").trim()
            // The text is set even when the view is hidden. A placeholder name leaves the view
            // invisible rather than gone, so it keeps its space in the row.
            textView.text = name
            if (!showTeamLine) {
                textView.gone()
                return
            }
            if (isMeaningfulText(name)) {
                textView.visible()
            } else {
                textView.invisible()
            }
        }

    }
}

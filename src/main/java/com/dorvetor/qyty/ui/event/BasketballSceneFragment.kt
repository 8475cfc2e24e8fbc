/*
 * Shows one basketball match list tab whose MatchScene comes from the fragment arguments. loadData
 * sends sport, scene and day to MatchListViewModel, and matches return through matchListState.
 * They are kept unfiltered in matchItems, passed through filterItems, then through updateModels,
 * which either appends rows or diffs the whole list while holding the scroll position. A
 * self-rescheduling refresh Runnable posted on the RecyclerView starts in onResume and stops in
 * onPause and onDestroyView. The fragment also runs the floating all/hot filter popup, the seven
 * date tabs for schedule and result scenes, header collapse reported to the grandparent
 * EventPageFragment, and blinking views.
 */
package com.dorvetor.qyty.ui.event

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.expiredNotStartedReason
import com.dorvetor.qyty.databinding.FragmentBasketballSceneBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.R as TybaseR
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.invisible
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.visibleOrGone
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import unnamed.BasketballSceneInitializer
import unnamed.MatchListViewModel
import unnamed.MatchSocketManager
import unnamed.ReplaceModelsTask

class BasketballSceneFragment : ShyBaseFragment<MatchListViewModel, FragmentBasketballSceneBinding>() {

    /**
     * Assigned in onCreate, so anything reading it must run after onCreate.
     */
    lateinit var scene: MatchScene
    /**
     * Holds a day offset from today, not a tab position: tab i selects i + startDayOffset. In
     * RESULT, tab 0 is -6 and tab 6 is 0, so the initial value 0 selects the last tab there.
     */
    var selectedDayIndex: Int = 0
    /**
     * Added to each tab index to get its day offset. It is -6 for RESULT, so the tabs cover the
     * past week ending today, and 0 otherwise.
     */
    var startDayOffset: Int = 0
    /** 0=全部赛事, 1=热门赛事 */
    @JvmField var filterType = 0
    /**
     * List order matches the tab index used by the click handlers and updateDayTabs. It is lazy,
     * so the first access must come after the binding exists.
     */
    private val dayTabs by lazy {
        (binding as FragmentBasketballSceneBinding).let {
            listOf(
                it.tvDay0 as TextView,
                it.tvDay1 as TextView,
                it.tvDay2 as TextView,
                it.tvDay3 as TextView,
                it.tvDay4 as TextView,
                it.tvDay5 as TextView,
                it.tvDay6 as TextView
            )
        }
    }
    /**
     * Non-null while a popup is open. showFilterPopup checks isShowing to toggle it, and
     * onDestroyView dismisses it.
     */
    var filterPopup: PopupWindow? = null
    /**
     * When false, animateFilterMargin adds 56dp above the base margin. When true, the target
     * margin is the base margin.
     */
    var filterPanelHidden = false
    /**
     * Kept so that a new margin change or onDestroyView can cancel an animation that is still
     * running.
     */
    private var filterAnimator: ValueAnimator? = null
    /**
     * The currently scheduled refresh. It is kept so that a restart or stop can remove it from the
     * RecyclerView queue.
     */
    private var refreshRunnable: Runnable? = null
    /**
     * Last state sent to the parent. setHeaderCollapsed forwards only changes.
     */
    private var headerCollapsed = false
    /**
     * Unfiltered copy of the latest view-model list. Filter and keyword changes refilter it
     * without reloading.
     */
    var matchItems: List<MatchItem> = emptyList()
    private var searchKeyword: String = ""

    /**
     * Cleared on resume and whenever the filter type or search keyword changes.
     */
    private val itemCache = mutableMapOf<String, MatchItem>()
    @JvmField val renderedIds = mutableSetOf<String>()
    @JvmField val fadedIds = mutableSetOf<String>()
    @JvmField val animatedIds = mutableSetOf<String>()
    /** Last parsed (home, away) total score per matchId, replaced on every list update. */
    val scoreCache = mutableMapOf<String, Pair<Int, Int>>()
    /**
     * Built lazily by invoking BasketballSceneInitializer with code 2. The result is cast to
     * IntArray, and the cast throws if it is another type.
     */
    val leagueColors by lazy { BasketballSceneInitializer(this, 2)() as IntArray }

    /** A linear list whose rows the scene dispatcher binds (BasketballSceneHandler kind 5: cards, follow star, tap to detail). */
    val adapter: BindingAdapter by lazy { BasketballSceneInitializer(this, 1)() as BindingAdapter }

    /**
     * Reads the scene index from "arg_scene". A missing argument gives index 0, and an index
     * outside MatchScene.entries falls back to ALL.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从 args 读取赛事场景和日期偏移
        val sceneIndex = arguments?.getInt("arg_scene", 0) ?: 0
        scene = MatchScene.entries.toTypedArray().getOrElse(sceneIndex) { MatchScene.ALL }
        selectedDayIndex = 0
        // RESULT starts six days back so the seven tabs end on today; the other scenes start at
        // today.
        startDayOffset = if (scene == MatchScene.RESULT) -6 else 0
    }

    /**
     * Wires list scrolling to the header state, the optional filter label, the date tabs and
     * refresh/load-more. The bare `adapter` expression forces the lazy adapter to be created
     * before any list data arrives.
     */
    override fun initView(v: FragmentBasketballSceneBinding) {
        val viewBinding = v as FragmentBasketballSceneBinding
        val page = viewBinding.page

        // 初始化列表适配器
        adapter
        viewBinding.rvMatches.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateHeaderState(dy, recyclerView)
            }
        })
        // Posted so the first header check runs after the list has laid out. The isAdded guard
        // drops it if the fragment has been detached by then.
        viewBinding.rvMatches.post {
            if (isAdded) updateHeaderState(0, viewBinding.rvMatches)
        }

        // The floating filter label exists only when the resource flag is on and the scene is not
        // FOLLOW. animateFilterMargin(false) snaps it to its resting margin without animating.
        if (!resources.getBoolean(R.bool.event_competition_filter_enabled)) {
            viewBinding.tvLiveFilterFloat.visibility = View.GONE
        } else {
            viewBinding.tvLiveFilterFloat.visibleOrGone(scene != MatchScene.FOLLOW)
            if (scene != MatchScene.FOLLOW) {
                animateFilterMargin(false)
                updateFilterLabel()
                viewBinding.tvLiveFilterFloat.click { showFilterPopup() }
            }
        }

        val hasDateTabs = scene == MatchScene.SCHEDULE || scene == MatchScene.RESULT
        viewBinding.layoutDateFilter.visibility = if (hasDateTabs) View.VISIBLE else View.GONE
        if (hasDateTabs) {
            dayTabs.forEachIndexed { index, tab ->
                tab.click {
                    // Tapping the tab that is already selected does nothing, so it causes no
                    // reload.
                    if (selectedDayIndex == index + startDayOffset) return@click
                    selectedDayIndex = index + startDayOffset
                    updateDayTabs()
                    loadData()
                }
            }
            viewBinding.ivCalendar.click { showToast("日历选择功能开发中") }
            updateDayTabs()
        }

        // Pull-to-refresh always reloads. Load-more is enabled only in ALL, where the hasMoreState
        // observer ends each paging request.
        page.onRefresh { loadData() }
        if (scene == MatchScene.ALL) {
            page.setEnableLoadMore(true)
            page.onLoadMore { (viewModel as MatchListViewModel).loadMore() }
        }
    }

    /**
     * Every observer gets the binding through getBindingOrNull and drops the emission if the view
     * is gone.
     */
    override fun initObserve() {
        val vm = viewModel as MatchListViewModel
        vm.matchListState.observe(viewLifecycleOwner) { matches ->
            val currentBinding = getBindingOrNull() ?: return@observe
            // An empty list clears the rows at once. A non-empty list is stored unfiltered first,
            // so the page can still show empty when filtering removes every match.
            if (matches.isEmpty()) {
                matchItems = emptyList()
                updateModels(emptyList())
                currentBinding.page.showEmpty()
            } else {
                matchItems = matches.toList()
                val filtered = filterItems(matchItems)
                updateModels(filtered)
                if (filtered.isEmpty()) {
                    currentBinding.page.showEmpty()
                } else {
                    currentBinding.page.showContent()
                }
            }
        }

        vm.errorMsg.observe(viewLifecycleOwner) { msg ->
            val currentBinding = getBindingOrNull() ?: return@observe
            // An empty message is ignored, so it never replaces the current page state.
            if (msg.isNotEmpty()) currentBinding.page.showError(msg)
        }

        vm.filterState.observe(viewLifecycleOwner) {
            val currentBinding = getBindingOrNull() ?: return@observe
            // When filterState changes, the stored list is refiltered. With no stored matches
            // nothing happens and the page keeps its state.
            if (matchItems.isNotEmpty()) {
                val filtered = filterItems(matchItems)
                updateModels(filtered)
                if (filtered.isEmpty()) {
                    currentBinding.page.showEmpty()
                } else {
                    currentBinding.page.showContent()
                }
            }
        }

        if (scene == MatchScene.ALL) {
            // Finishes the load-more request and passes the view model's has-more flag to the
            // page.
            vm.hasMoreState.observe(viewLifecycleOwner) { hasMore ->
                (binding as FragmentBasketballSceneBinding).page.finish(true, hasMore)
            }
        }
    }

    override fun initData() {
        (viewModel as MatchListViewModel).startLoad()
        loadData()
    }

    /**
     * Tears down the popup, the margin animator and the refresh loop before calling super.
     */
    override fun onDestroyView() {
        filterPopup?.dismiss()
        filterPopup = null
        filterAnimator?.cancel()
        filterAnimator = null
        stopRefreshLoop()
        super.onDestroyView()
    }

    /**
     * Stops the refresh loop and resets the live dot of every row on screen to full alpha. The
     * blink-enabled tag is left as it is, so setBlinking's attach listener can still restart the
     * dot when the row is attached again.
     */
    override fun onPause() {
        stopRefreshLoop()
        getBindingOrNull()?.let { currentBinding ->
            val rv = currentBinding.rvMatches
            for (index in 0 until rv.childCount) {
                val child = rv.getChildAt(index) ?: continue
                child.findViewById<View>(R.id.tvBasketLiveDot)?.let { liveDot ->
                    stopBlink(liveDot)
                }
            }
        }
        super.onPause()
    }

    /**
     * onResume rebinds all rows and clears itemCache. LIVE and FOLLOW register the socket listener
     * only while pollingEnabled is false, then set it, so each view model gets at most one
     * listener from here. ALL runs the refresh timer only.
     */
    override fun onResume() {
        super.onResume()

        adapter.notifyDataSetChanged()
        itemCache.clear()

        when (scene) {
            MatchScene.LIVE, MatchScene.FOLLOW -> {
                val vm = viewModel as MatchListViewModel
                if (!vm.pollingEnabled) {
                    vm.pollingEnabled = true
                    MatchSocketManager.addListener(vm.liveChannel) { vm.refreshFilteredList() }
                }
                startRefreshLoop()
            }
            MatchScene.ALL -> startRefreshLoop()
            else -> Unit
        }

        // 通知父 EventPageFragment
        (parentFragment?.parentFragment as? EventPageFragment)?.let { parentEvent ->
            parentEvent.updateStatusBar(true)
            // Sent once at once and once more after the next layout pass of the root view.
            getBindingOrNull()?.root?.post { parentEvent.updateStatusBar(true) }
        }

        if (scene == MatchScene.LIVE) {
            (viewModel as MatchListViewModel).refreshFilteredList()
        }
    }

    /**
     * Only LIVE and FOLLOW stop view-model polling. The pending Runnable is removed through the
     * RecyclerView, and if the binding is gone the reference is simply dropped.
     */
    private fun stopRefreshLoop() {
        if (scene == MatchScene.LIVE || scene == MatchScene.FOLLOW) {
            (viewModel as MatchListViewModel).stopPolling()
        }
        refreshRunnable?.let { getBindingOrNull()?.rvMatches?.removeCallbacks(it) }
        refreshRunnable = null
    }

    /**
     * Gives a stable identity for scroll anchoring. A blank matchId falls back to a composite, for
     * example league "L", teams "A" and "B", time "19:30" gives "L|A|B|19:30".
     */
    private fun matchKey(item: MatchItem): String {
        if (item.matchId.isNotBlank()) return item.matchId
        return "${item.league}|${item.homeTeam}|${item.awayTeam}|${item.time}"
    }

    /**
     * Holds the row identity and the row's top edge in pixels relative to the list's top padding.
     */
    private data class ScrollAnchor(
        val key: String,
        val offset: Int
    )

    // 捕获当前可见区域的第一个可见 item + 偏移
    private fun captureScrollAnchor(items: List<MatchItem>): ScrollAnchor? {
        /**
         * The adapter position from the layout manager is used as an index into items, so callers
         * must pass the list that is bound right now.
         */
        if (items.isEmpty()) return null
        val binding = getBindingOrNull() ?: return null
        val list = binding.rvMatches
        val layoutManager = list.layoutManager as? LinearLayoutManager ?: return null
        var firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible < 0) return null
        val item = items.getOrNull(firstVisible) ?: return null
        val view = layoutManager.findViewByPosition(firstVisible) ?: return null
        /**
         * Becomes negative when the row is partly scrolled off. For example, top 20 with padding 8
         * gives 12, and top -30 with padding 8 gives -38.
         */
        val offset = view.top - list.paddingTop
        return ScrollAnchor(matchKey(item), offset)
    }

    /**
     * Outside ALL it always does a full diff. In ALL, a longer incoming list whose first rows
     * match the bound rows is treated as a load-more page. For example, 20 bound rows and 35
     * incoming rows with the same first 20 insert 15 rows at position 20.
     */
    fun updateModels(items: List<MatchItem>) {
        if (scene != MatchScene.ALL) {
            replaceModels(items)
            return
        }

        val currentItems = adapter.models.orEmpty().filterIsInstance<MatchItem>()
        // The append path is used only when rows are already bound and the incoming list is
        // strictly longer.
        if (currentItems.isEmpty() || items.size <= currentItems.size || items.size < currentItems.size) {
            replaceModels(items)
            return
        }

        val comparableSize = currentItems.size
        // Rows are compared by matchId when both ids are non-blank, otherwise by league, teams and
        // time. Any mismatch in the overlapping rows forces a full replace.
        val prefixChanged = currentItems.indices.any { index ->
            val current = currentItems[index]
            val incoming = items[index]
            if (current.matchId.isNotBlank() && incoming.matchId.isNotBlank()) {
                current.matchId != incoming.matchId
            } else {
                current.league != incoming.league ||
                    current.homeTeam != incoming.homeTeam ||
                    current.awayTeam != incoming.awayTeam ||
                    current.time != incoming.time
            }
        }

        if (prefixChanged) {
            replaceModels(items)
            return
        }

        val appendedItems = items.subList(comparableSize, items.size)
        if (appendedItems.isEmpty()) return

        // The anchor is captured before the models change, while positions still refer to the
        // bound list.
        val anchor = captureScrollAnchor(currentItems)
        val merged = ArrayList<MatchItem>(currentItems).apply { addAll(appendedItems) }
        adapter.models = merged.toList()
        adapter.notifyItemRangeInserted(comparableSize, appendedItems.size)
        restoreScrollAnchor(anchor, merged)
    }

    /**
     * When both the old and new lists are non-empty, it runs DiffUtil with move detection, using
     * ReplaceModelsTask as the callback. The models are assigned before the updates are dispatched
     * so the adapter already holds the new list when notified. If either list is empty, it does a
     * full refresh.
     */
    private fun replaceModels(items: List<MatchItem>) {
        val currentItems = adapter.models.orEmpty().filterIsInstance<MatchItem>()
        val anchor = captureScrollAnchor(currentItems)
        if (currentItems.isNotEmpty() && items.isNotEmpty()) {
            // 新旧列表都非空时用 DiffUtil 做差量更新
            val diffResult = DiffUtil.calculateDiff(
                ReplaceModelsTask(currentItems, items, this),
                true
            )
            adapter.models = items.toList()
            diffResult.dispatchUpdatesTo(adapter)
        } else {
            adapter.models = items.toList()
            adapter.notifyDataSetChanged()
        }
        restoreScrollAnchor(anchor, items)
    }

    /**
     * Looks up the anchored row's key in the new list and scrolls it back to its old pixel offset.
     * If the key is gone, the list stays where the update left it.
     */
    private fun restoreScrollAnchor(anchor: ScrollAnchor?, items: List<MatchItem>) {
        if (anchor == null || items.isEmpty()) return
        val newIndex = items.indexOfFirst { matchKey(it) == anchor.key }
        if (newIndex < 0) return   // 匹配项已不在新列表中
        val binding = getBindingOrNull() ?: return
        // Posted so the scroll runs after the adapter changes have been laid out.
        binding.rvMatches.post {
            val layoutManager = binding.rvMatches.layoutManager as? LinearLayoutManager ?: return@post
            layoutManager.scrollToPositionWithOffset(newIndex, anchor.offset)
        }
    }

    /**
     * The text is set even when the view is hidden. show=false gives GONE. An invalid score such
     * as "--" gives INVISIBLE, which keeps its space in the row.
     */
    fun bindScoreText(view: TextView, score: String?, show: Boolean) {
        val value = score.orEmpty().trim()
        view.text = value
        if (!show) {
            view.gone()
            return
        }
        if (isValidScore(value)) {
            view.visible()
        } else {
            view.invisible()
        }
    }

    /**
     * Trims before checking. Null becomes "", so null, blank, "-" and " -- " all return false.
     */
    fun isValidScore(score: String?): Boolean {
        val value = score.orEmpty().trim()
        return value.isNotEmpty() && value != "-" && value != "--"
    }

    /**
     * A second tap while the popup is open closes it. Otherwise the label margin is animated and a
     * popup is built with the current filter option highlighted.
     */
    private fun showFilterPopup() {
        // 如果已经打开，关闭它
        if (filterPopup?.isShowing == true) {
            filterPopup?.dismiss()
            return
        }

        animateFilterMargin(true)
        val popupView = LayoutInflater.from(requireContext())
            .inflate(R.layout.popup_match_live_filter, null)
        val allOption = popupView.findViewById<TextView>(R.id.tvFilterAll)
        val hotOption = popupView.findViewById<TextView>(R.id.tvFilterHot)
        styleFilterOption(allOption, 0, filterType == 0)
        styleFilterOption(hotOption, 1, filterType == 1)
        // Each option dismisses the popup before applying its type, so the dismiss listener resets
        // the label margin first.
        allOption.click {
            filterPopup?.dismiss()
            setFilterType(0)
        }
        hotOption.click {
            filterPopup?.dismiss()
            setFilterType(1)
        }

        val anchor = (binding as FragmentBasketballSceneBinding).tvLiveFilterFloat
        // The popup view has only just been inflated and its measure call comes later inside
        // apply, so measuredWidth is 0 at this point and the width is dp(138). The last
        // constructor argument makes the popup focusable.
        filterPopup = PopupWindow(popupView, popupView.measuredWidth.takeIf { it > 0 } ?: dp(138), ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .apply {
                isOutsideTouchable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Snaps the label back to its resting margin when the popup closes for any reason.
                setOnDismissListener { animateFilterMargin(false) }
                popupView.measure(
                    View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 1, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 1, View.MeasureSpec.AT_MOST)
                )
                showAsDropDown(anchor, 0, 0, Gravity.END)
            }
    }

    /**
     * Choosing the type that is already set does nothing. The hot type also restarts the
     * view-model load. The stored list is refiltered at once, and the toast for an empty result is
     * shown only for hot.
     */
    fun setFilterType(type: Int) {
        if (filterType == type) return
        filterType = type
        if (type == 1) {
            (viewModel as MatchListViewModel).startLoad()
        }
        updateFilterLabel()
        itemCache.clear()
        renderedIds.clear()
        fadedIds.clear()
        animatedIds.clear()
        showItems(popularOnly = type == 1)
    }

    /**
     * The trimmed keyword is stored before the binding check. If there is no view, filtering with
     * the new keyword waits until the next list emission.
     */
    fun setSearchKeyword(keyword: String) {
        val trimmed = keyword.trim()
        if (searchKeyword == trimmed) return
        searchKeyword = trimmed
        getBindingOrNull() ?: return
        if (!isAdded) return
        itemCache.clear()
        renderedIds.clear()
        fadedIds.clear()
        animatedIds.clear()
        showItems(popularOnly = false)
    }

    /**
     * Clears the compound drawables and shows the icon span in its non-white form, because hot is
     * false here.
     */
    private fun updateFilterLabel() {
        val label = (binding as FragmentBasketballSceneBinding).tvLiveFilterFloat
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        label.compoundDrawablePadding = 0
        label.text = buildFilterLabel(filterType, hot = false)
    }

    /**
     * Gives the selected option its background and white text, and an unselected option no
     * background and match_primary text, for either type. The label uses the white icon only when
     * selected.
     */
    fun styleFilterOption(view: TextView, type: Int, selected: Boolean) {
        view.setBackgroundResource(if (selected) R.drawable.bg_match_live_filter_option_selected else 0)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        view.compoundDrawablePadding = 0
        view.text = buildFilterLabel(type, selected)
        val textColor = if (type == 1) {
            if (selected) TybaseR.color.white else TybaseR.color.match_primary
        } else if (selected) {
            TybaseR.color.white
        } else {
            TybaseR.color.match_primary
        }
        view.setTextColor(ContextCompat.getColor(requireContext(), textColor))
    }

    /**
     * Any type other than 1 gives the plain "all" text. For type 1, the leading space is replaced
     * by a 13dp ImageSpan, which is 39px at density 3. If the drawable can't be loaded, the plain
     * text is returned.
     */
    private fun buildFilterLabel(type: Int, hot: Boolean): CharSequence {
        if (type != 1) {
            return getString(R.string.match_live_filter_all)
        }

        val icon = if (hot) R.drawable.ic_match_filter_hot_white else R.drawable.ic_match_filter_hot

        val text = getString(R.string.match_live_filter_hot)
        val drawable = ContextCompat.getDrawable(requireContext(), icon) ?: return text
        val size = dp(13)
        drawable.setBounds(0, 0, size, size)
        return SpannableString(" $text").apply {
            setSpan(ImageSpan(drawable), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Does nothing when the inline flag is set. The first call records the label's bottom margin
     * as the base, and every target is measured from that base. Example at density 2 with base
     * 16px: the target is 16 + 112 = 128px unless filterPanelHidden. The target does not depend on
     * showPanel; showPanel only chooses a 130ms animation over an immediate set.
     */
    fun animateFilterMargin(showPanel: Boolean) {
        if (resources.getBoolean(R.bool.event_competition_filter_inline)) return
        val label = (binding as FragmentBasketballSceneBinding).tvLiveFilterFloat
        val params = label.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (baseBottomMargin < 0) {
            baseBottomMargin = params.bottomMargin
        }
        val targetMargin = baseBottomMargin + if (filterPanelHidden) 0 else dp(56)
        if (params.bottomMargin == targetMargin) return

        filterAnimator?.cancel()
        if (!showPanel) {
            params.bottomMargin = targetMargin
            label.layoutParams = params
            return
        }

        filterAnimator = ValueAnimator.ofInt(params.bottomMargin, targetMargin).apply {
            duration = 130
            interpolator = DecelerateInterpolator(1.6f)
            addUpdateListener { animator ->
                params.bottomMargin = animator.animatedValue as Int
                label.layoutParams = params
            }
            start()
        }
    }

    /**
     * -1 means the base margin has not been read yet.
     */
    private var baseBottomMargin: Int = -1

    /**
     * Truncates toward zero; at density 2.625, dp(13) = 34.125 becomes 34.
     */
    fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private fun startRefreshLoop() {
        // 全部赛事每 60 秒轮询一次，其余场景 30 秒
        refreshRunnable?.let { getBindingOrNull()?.rvMatches?.removeCallbacks(it) }
        // Each run schedules the next one after the delay: 60s in ALL, otherwise 30s. Nothing is
        // posted if the view is gone.
        val runnable = Runnable {
            // In LIVE, the load is restarted only when socket polling is off.
            if (scene == MatchScene.LIVE) {
                val vm = viewModel as MatchListViewModel
                if (!vm.pollingEnabled) {
                    vm.startLoad()
                }
            }
            loadData()
            startRefreshLoop()
        }
        // Stored even when there is no binding to post it on, so a later stop call still clears
        // the reference.
        refreshRunnable = runnable
        getBindingOrNull()?.rvMatches?.postDelayed(
            runnable,
            if (scene == MatchScene.ALL) 60000L else 30000L
        )
    }

    /**
     * Any exception thrown while getting or casting the binding becomes null, so callers can use
     * this after the view is destroyed.
     */
    fun getBindingOrNull(): FragmentBasketballSceneBinding? {
        return runCatching {
            binding as FragmentBasketballSceneBinding
        }.getOrNull()
    }

    /**
     * Works as a hysteresis switch. It collapses only while scrolling down past 44dp, and expands
     * only when not scrolling down and within 4dp of the top. At density 2, it collapses at dy > 0
     * with offset > 88px and expands at dy < 0 with offset ≤ 8px. Resending the current state is a
     * no-op.
     */
    fun updateHeaderState(dy: Int, recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: run {
            setHeaderCollapsed(headerCollapsed)
            return
        }
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) {
            setHeaderCollapsed(headerCollapsed)
            return
        }

        val firstView = layoutManager.findViewByPosition(firstVisible)
        // If no view is found for the first position, the padding is used as its top, which gives
        // an offset of 0.
        val rawOffset = firstView?.top ?: recyclerView.paddingTop
        // Any first visible row past the first item is treated as scrolled beyond the collapse
        // threshold.
        val normalizedOffset = if (firstVisible > 0) {
            dp(44) + 1
        } else {
            (recyclerView.paddingTop - rawOffset).coerceAtLeast(0)
        }

        setHeaderCollapsed(
            if (headerCollapsed) {
                dy >= 0 || normalizedOffset > dp(4)
            } else {
                dy > 0 && normalizedOffset > dp(44)
            }
        )
    }

    private fun setHeaderCollapsed(collapsed: Boolean) {
        if (headerCollapsed == collapsed) return
        headerCollapsed = collapsed
        (parentFragment?.parentFragment as? EventPageFragment)?.setHeaderCollapsed(collapsed)
    }

    /**
     * Labels each tab with its date, or with the today label at offset 0, plus the weekday. The
     * selected offset gets the white text and selected background. In SCHEDULE, offsets 0..30 are
     * visible; otherwise offsets -30..0 are visible, so all seven tabs show in both date scenes.
     * INVISIBLE keeps each tab's slot.
     */
    fun updateDayTabs() {
        val selectedColor = ContextCompat.getColor(requireContext(), TybaseR.color.white)
        val normalColor = ContextCompat.getColor(requireContext(), TybaseR.color.match_text_primary)

        dayTabs.forEachIndexed { idx, tv ->
            val offset = idx + startDayOffset
            // The time of day is zeroed before the day offset is added, and Calendar carries the
            // change across months and years.
            val cal = Calendar.getInstance().apply {
                clearTimeOfDay(this)
                add(Calendar.DAY_OF_MONTH, offset)
            }
            val dayOfWeek = when (cal.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> "周一"
                Calendar.TUESDAY -> "周二"
                Calendar.WEDNESDAY -> "周三"
                Calendar.THURSDAY -> "周四"
                Calendar.FRIDAY -> "周五"
                Calendar.SATURDAY -> "周六"
                else -> "周日"
            }
            tv.text = if (offset == 0) "今日\n$dayOfWeek" else "${SimpleDateFormat("MM-dd", Locale.getDefault()).format(cal.time)}\n$dayOfWeek"
            val isSelected = offset == selectedDayIndex
            tv.setTextColor(if (isSelected) selectedColor else normalColor)
            tv.setBackgroundResource(if (isSelected) R.drawable.bg_match_tab_selected else R.drawable.bg_match_tab_normal)
            val maxDays = if (scene == MatchScene.SCHEDULE) 31 else 1
            val minOffset = if (scene == MatchScene.SCHEDULE) 0 else -30
            val visible = offset in minOffset until maxDays
            if (visible) tv.visible() else tv.invisible()
        }
    }

    fun loadData() {
        (viewModel as MatchListViewModel).setFilter(
            MatchSport.BASKETBALL,
            scene,
            selectedDayIndex
        )
    }

    /** 根据 searchKeyword 和 filterType 过滤列表，全部赛事场景下再按状态分组排序 */
    fun filterItems(items: List<MatchItem>): List<MatchItem> {
        // The keyword search is a case-insensitive substring match, using default-locale upper
        // case, against league, home team and away team.
        val filtered = if (searchKeyword.trim().isNotEmpty()) {
            val keywords = searchKeyword.trim().uppercase(Locale.getDefault())
            items.filter {
                listOf(it.league, it.homeTeam, it.awayTeam).any { field ->
                    field.uppercase(Locale.getDefault()).contains(keywords)
                }
            }
        } else items

        // FOLLOW ignores the hot filter. Otherwise hot keeps only items that filterState reports
        // as contained, so a null filterState drops every item.
        val byType = if (scene == MatchScene.FOLLOW || filterType == 0) filtered else {
            filtered.filter { item ->
                (viewModel as MatchListViewModel).filterState.value?.contains(
                    MatchSport.BASKETBALL, item
                ) == true
            }
        }

        // Only ALL with two or more items is regrouped. The order is live, not started, group 3
        // and any unknown group, then finished newest first, then expired. All groups except
        // finished sort ascending by parseMatchTime.
        val sorted = if (scene == MatchScene.ALL && byType.size >= 2) {
            val live = ArrayList<MatchItem>()
            val pending = ArrayList<MatchItem>()
            val other = ArrayList<MatchItem>()
            val finished = ArrayList<MatchItem>()
            val expired = ArrayList<MatchItem>()
            byType.forEach { item ->
                when (statusGroup(item)) {
                    0 -> live.add(item)
                    1 -> pending.add(item)
                    2 -> finished.add(item)
                    4 -> expired.add(item)
                    else -> other.add(item)
                }
            }
            live.sortedWith(compareBy { parseMatchTime(it) })
                .plus(pending.sortedWith(compareBy { parseMatchTime(it) }))
                .plus(other.sortedWith(compareBy { parseMatchTime(it) }))
                .plus(finished.sortedWith(compareByDescending { parseMatchTime(it) }))
                .plus(expired.sortedWith(compareBy { parseMatchTime(it) }))
        } else byType

        return sorted
    }

    /**
     * A positive timestamp is returned as is. Otherwise "HH:mm" becomes minutes since midnight,
     * for example "19:30" gives 1170; missing or non-numeric parts count as 0.
     */
    fun parseMatchTime(item: MatchItem): Long {
        if (item.matchTimestamp > 0) return item.matchTimestamp
        val parts = item.time.split(":")
        val h = parts.getOrNull(0)?.toIntOrNull() ?: 0
        val m = parts.getOrNull(1)?.toIntOrNull() ?: 0
        return h * 60L + m
    }

    /**
     * Refilters the stored list and shows it. The popular-empty toast appears only when there were
     * matches before filtering.
     */
    fun showItems(popularOnly: Boolean) {
        val currentBinding = getBindingOrNull() ?: return
        val filtered = filterItems(matchItems)
        updateModels(filtered)
        if (filtered.isEmpty()) {
            currentBinding.page.showEmpty()
            if (popularOnly && matchItems.isNotEmpty()) {
                showToast(getString(R.string.match_live_filter_popular_empty))
            }
        } else {
            currentBinding.page.showContent()
        }
    }

    /**
     * Installs an attach listener once per view, marked by a tag. Detaching stops the blink, and
     * reattaching restarts it if the enabled tag is still true. When the view is not attached,
     * only the enabled flag is stored. A running animator is left alone. Otherwise alpha moves
     * from 1 to 0 over 420ms and reverses, repeating forever.
     */
    fun setBlinking(view: View, blinking: Boolean) {
        if (view.getTag(R.id.tag_match_blink_attach_listener) != true) {
            view.setTag(R.id.tag_match_blink_attach_listener, true)
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (v.getTag(R.id.tag_match_blink_enabled) == true) {
                        setBlinking(v, true)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    stopBlink(v)
                }
            })
        }

        view.setTag(R.id.tag_match_blink_enabled, blinking)
        val current = view.getTag(R.id.tag_match_blink_animator) as? ValueAnimator
        if (!blinking) {
            stopBlink(view)
            return
        }
        if (!view.isAttachedToWindow) {
            return
        }
        if (current?.isRunning == true) {
            return
        }
        stopBlink(view)
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 420
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animation ->
                view.alpha = animation.animatedValue as Float
            }
            start()
            view.setTag(R.id.tag_match_blink_animator, this)
        }
    }

    companion object {
        /**
         * The order of checks decides the group. An expired reason always wins (4), then finished,
         * cancelled and abandoned status text (2), then any status containing "未" (1), then the
         * listed suspension keywords (3). Anything else, including a blank status, counts as live
         * (0).
         */
        fun statusGroup(item: MatchItem): Int {
            val status = item.status.trim()
            return when {
                item.expiredNotStartedReason().isNotBlank() -> 4
                isFinished(status) -> 2
                status.contains("取消") -> 2
                status.contains("腰斩") -> 2
                status.contains("未") -> 1
                status.contains("推迟") || status.contains("延期") || status.contains("待定") || status.contains("中断") || status.contains("异常") -> 3
                else -> 0
            }
        }

        fun isFinished(status: String): Boolean {
            // Spaces are removed first, so a spaced-out status still matches. The single-character
            // form must match exactly, while the longer phrases may appear anywhere in the text.
            val compact = status.replace(" ", "")
            return compact == "完" || compact.contains("完场") || compact.contains("完赛") ||
                compact.contains("已结束") || compact.contains("比赛结束") || compact.contains("全场")
        }

        fun clearTimeOfDay(calendar: Calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }

        /**
         * Cancels and detaches the animator and restores full alpha. The blink-enabled tag stays
         * unchanged, so a later attach can restart the blink.
         */
        fun stopBlink(view: View) {
            (view.getTag(R.id.tag_match_blink_animator) as? ValueAnimator)?.apply {
                cancel()
                removeAllUpdateListeners()
            }
            view.setTag(R.id.tag_match_blink_animator, null)
            view.alpha = 1f
        }
    }
}

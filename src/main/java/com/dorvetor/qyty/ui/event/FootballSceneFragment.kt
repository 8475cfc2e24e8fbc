/*
 * Shows one football scene's match list: LiveData from MatchListViewModel is handed to
 * FootballSceneHandler, and the helpers here narrow a list by keyword and hot filter and apply it
 * to the lazily built BindingAdapter. Day tabs move through dayOffset, which shifts the visible
 * window of dates and reloads. While the fragment is resumed, LIVE and FOLLOW add a socket
 * listener, and every scene except SCHEDULE and RESULT reloads on a self-reposting timer that
 * stopRefresh ends. The companion object parses statuses, scores, minutes, card tags and incident
 * JSON.
 */
package com.dorvetor.qyty.ui.event

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.IncidentItem
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.expiredNotStartedReason
import com.dorvetor.qyty.databinding.FragmentFootballSceneBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.R as TybaseR
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.visibleOrGone
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.dorvetor.qyty.data.MatchDisplaySettingStore
import unnamed.LambdaDispatcher2
import unnamed.FollowClickAction
import unnamed.FootballSceneHandler
import unnamed.FootballSceneProvider
import unnamed.MatchListViewModel
import unnamed.MatchSocketManager
import unnamed.ReplaceModelsTask
import unnamed.prefetchIncidents
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** One football scene page (ALL/LIVE/SCHEDULE/RESULT/FOLLOW) of [MatchListFragment]; twin of [BasketballSceneFragment]. */
class FootballSceneFragment : ShyBaseFragment<MatchListViewModel, FragmentFootballSceneBinding>() {
    /**
     * Set in onCreate from the arg_scene index and read by most methods, so it must be set before
     * any view callback runs.
     */
    lateinit var scene: MatchScene
    @JvmName("findBindingOrNull") fun getBindingOrNull(): FragmentFootballSceneBinding? = runCatching { binding }.getOrNull()
    /** Selected day as an offset from today, and the offset shown by the first day tab. */
    var selectedDay = 0
    var windowStart = 0
    var dayOffset: Int
        get() = selectedDay
        set(value) {
            selectedDay = value
            // SCHEDULE starts the window at the chosen day, kept within 0..24, so 3 gives 3. Other
            // scenes start six days earlier, kept within -30..-6: -2 gives -8, 0 gives -6 and -40
            // gives -30.
            windowStart = if (scene == MatchScene.SCHEDULE) value.coerceIn(0, 24) else (value - 6).coerceIn(-30, -6)
            refreshDateTabs()
            loadMatches()
        }
    /** 0 = all competitions, 1 = hot competitions only. */
    var filterType = 0
        set(value) {
            // Setting the same value again neither reloads nor re-renders, and switching to hot
            // restarts the view model load.
            if (field == value) return
            field = value
            if (value == 1) viewModel.startLoad()
            updateFilterLabel()
            renderMatches(false)
        }
    var filterCollapsed = false
    var filterPopup: PopupWindow? = null
    var allMatches: List<MatchItem> = emptyList()
    val pendingGoalAnimation = mutableSetOf<String>()
    val pendingHomeGoal = mutableSetOf<String>()
    val pendingAwayGoal = mutableSetOf<String>()
    val pendingGoalData = mutableMapOf<String, Pair<Int, Int>>()
    val pendingFollowIds = mutableSetOf<String>()
    val cachedIncidents = mutableMapOf<String, List<IncidentItem>>()
    val lastFetchTimes = mutableMapOf<String, Long>()
    val fetchedIds = mutableSetOf<String>()
    val loadingIds = mutableSetOf<String>()
    private var searchKeyword = ""
    private var baseBottomMargin = -1
    private var filterAnimator: ValueAnimator? = null
    /**
     * Non-null only while the timer should run; the posted runnable reads this field to decide
     * whether to post itself again.
     */
    private var refreshRunnable: Runnable? = null

    @Suppress("UNCHECKED_CAST")
    private val dayTabs by lazy { FootballSceneProvider(this, 0)() as List<TextView> }
    val leagueColors by lazy { FootballSceneProvider(this, 2)() as IntArray }
    val adapter by lazy { FootballSceneProvider(this, 1)() as BindingAdapter }

    val bindingOrNull: FragmentFootballSceneBinding? get() = runCatching { binding }.getOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An argument index outside MatchScene.entries falls back to ALL, and a missing argument
        // means index 0.
        scene = MatchScene.entries.getOrElse(arguments?.getInt("arg_scene", 0) ?: 0) { MatchScene.ALL }
        // RESULT starts six days back so that, with selectedDay at 0, today is the tab six after
        // the first.
        windowStart = if (scene == MatchScene.RESULT) -6 else 0
    }

    override fun initView(v: FragmentFootballSceneBinding) {
        adapter
        // The competition filter needs the resource flag and never appears on FOLLOW.
        val filterOn = resources.getBoolean(R.bool.event_competition_filter_enabled) && scene != MatchScene.FOLLOW
        v.liveFilterFloatText.visibleOrGone(filterOn)
        if (filterOn) {
            animateFilterMargin(false)
            updateFilterLabel()
            v.liveFilterFloatText.click { FootballSceneHandler(this, 1)(null) }
        }
        v.dateFilterLayout.visibleOrGone(scene == MatchScene.SCHEDULE || scene == MatchScene.RESULT)
        // A tap reloads only when it picks a different day.
        dayTabs.forEachIndexed { i, tab -> tab.click { if (selectedDay != windowStart + i) dayOffset = windowStart + i } }
        v.calendarImage.click { FootballSceneHandler(this, 2)(null) }
        refreshDateTabs()
        v.pageLayout.onRefresh { loadMatches() }
        if (scene == MatchScene.ALL) {
            v.pageLayout.setEnableLoadMore(true)
            v.pageLayout.onLoadMore { FootballSceneHandler(this@FootballSceneFragment, 8)(null) }
        }
    }

    override fun initObserve() {
        viewModel.matchListState.observe(viewLifecycleOwner) { FootballSceneHandler(this, 0)(it) }
        viewModel.errorMsg.observe(viewLifecycleOwner) { msg ->
            FootballSceneHandler(this, 3)(msg)
            // The error page replaces content only when nothing is listed, so a failed refresh
            // keeps the cards already shown.
            if (msg.isNotEmpty() && adapter.models.isNullOrEmpty()) bindingOrNull?.pageLayout?.showError(msg)
        }
        viewModel.filterState.observe(viewLifecycleOwner) { FootballSceneHandler(this, 5)(it) }
        viewModel.hasMoreState.observe(viewLifecycleOwner) { FootballSceneHandler(this, 6)(it) }
    }

    override fun initData() {
        viewModel.startLoad()
        loadMatches()
    }

    override fun onResume() {
        super.onResume()
        // pollingEnabled stops a repeated resume from adding a second socket listener.
        if ((scene == MatchScene.LIVE || scene == MatchScene.FOLLOW) && !viewModel.pollingEnabled) {
            viewModel.pollingEnabled = true
            MatchSocketManager.addListener(viewModel.liveChannel) { viewModel.refreshFilteredList() }
        }
        if (scene != MatchScene.SCHEDULE && scene != MatchScene.RESULT) {
            // The runnable reposts through the refreshRunnable field rather than itself, so once
            // stopRefresh clears the field, a run in progress schedules nothing more. ALL waits 60
            // s between runs, and the other scenes wait 30 s.
            val r = Runnable {
                loadMatches()
                refreshRunnable?.let { bindingOrNull?.matchList?.postDelayed(it, getRefreshIntervalMillis()) }
            }.also { refreshRunnable = it }
            bindingOrNull?.matchList?.postDelayed(r, getRefreshIntervalMillis())
        }
        (parentFragment?.parentFragment as? EventPageFragment)?.updateStatusBar(true)
    }

    override fun onPause() {
        stopRefresh()
        super.onPause()
    }

    override fun onDestroyView() {
        filterPopup?.dismiss()
        filterPopup = null
        filterAnimator?.cancel()
        stopRefresh()
        super.onDestroyView()
    }

    private fun stopRefresh() {
        if (scene == MatchScene.LIVE || scene == MatchScene.FOLLOW) viewModel.stopPolling()
        // Removes the queued run, and clearing the field ends any reposting.
        refreshRunnable?.let { bindingOrNull?.matchList?.removeCallbacks(it) }
        refreshRunnable = null
    }

    fun getRefreshIntervalMillis(): Long = if (scene == MatchScene.ALL) 60_000L else 30_000L

    fun loadMatches() = viewModel.setFilter(MatchSport.FOOTBALL, scene, selectedDay)

    fun refreshFollowIfNeeded() {
        if (scene == MatchScene.FOLLOW && bindingOrNull != null) loadMatches()
    }

    fun setSearchKeyword(keyword: String) {
        val trimmed = keyword.trim()
        // A keyword that is equal after trimming changes nothing. Otherwise it is stored for
        // filterMatches and rendered at once if the view exists.
        if (searchKeyword == trimmed) return
        searchKeyword = trimmed
        if (isAdded && bindingOrNull != null) renderMatches(false)
    }

    fun renderMatches(animate: Boolean) = FootballSceneHandler(this, 0)(allMatches)

    fun filterMatches(items: List<MatchItem>): List<MatchItem> {
        // Matching is a case-insensitive substring test on league, home or away: "rov" matches a
        // team named "Rovers". The hot test is skipped for filterType 0 or the FOLLOW scene, and
        // otherwise a null filterState drops every match.
        val key = searchKeyword.uppercase(Locale.getDefault())
        return items.filter { m ->
            (key.isEmpty() || listOf(m.league, m.homeTeam, m.awayTeam).any { it.uppercase(Locale.getDefault()).contains(key) }) &&
                (filterType == 0 || scene == MatchScene.FOLLOW || viewModel.filterState.value?.contains(MatchSport.FOOTBALL, m) == true)
        }
    }

    fun diffAndUpdate(items: List<MatchItem>) {
        val old = adapter.models.orEmpty().filterIsInstance<MatchItem>()
        // When either list is empty, diffing is skipped and the list is replaced and redrawn as a
        // whole.
        if (old.isEmpty() || items.isEmpty()) {
            adapter.models = items
            adapter.notifyDataSetChanged()
            return
        }
        // Diffs with move detection. Models are set before dispatch, so the adapter already holds
        // the new items when the update callbacks arrive.
        val diff = DiffUtil.calculateDiff(ReplaceModelsTask(old, items, this), true)
        adapter.models = items
        diff.dispatchUpdatesTo(adapter)
    }

    /** Loads the incidents of followed live matches (for the card timeline), at most every 30 s each. */
    fun loadFollowedDetails(items: List<MatchItem>) {
        val now = System.currentTimeMillis()
        // Keeps live (category 0), followed matches whose id is non-blank, not in fetchedIds and
        // not fetched in the last 30 s. An id missing from lastFetchTimes counts as time 0, so it
        // passes. Each fetch runs in the view's lifecycle scope and ends with the view.
        items.filter { getStatusCategory(it) == 0 && MatchFollowStore.isFollowed(MatchSport.FOOTBALL, it.matchId) }
            .map { it.matchId }
            .filter { it.isNotBlank() && it !in fetchedIds && now - (lastFetchTimes[it] ?: 0L) > 30_000L }
            .forEach { id -> viewLifecycleOwner.lifecycleScope.launch { prefetchIncidents(this@FootballSceneFragment, id) } }
    }

    suspend fun fetchMatchEvents(matchId: String) = prefetchIncidents(this, matchId)

    fun refreshMatchItem(matchId: String) {
        val i = adapter.models.orEmpty().indexOfFirst { (it as? MatchItem)?.matchId == matchId }
        if (i >= 0) adapter.notifyItemChanged(i)
    }

    fun refreshDateTabs() {
        if (bindingOrNull == null) return
        val fmt = SimpleDateFormat("MM-dd", Locale.getDefault())
        dayTabs.forEachIndexed { i, tv ->
            val offset = windowStart + i
            // Midnight today plus the tab offset, so -1 is yesterday. The weekday character is
            // picked by DAY_OF_WEEK - 1, so Sunday (value 1) takes the first character.
            val cal = Calendar.getInstance().apply { clearTimeOfDay(this); add(Calendar.DAY_OF_MONTH, offset) }
            val week = "周" + "日一二三四五六"[cal.get(Calendar.DAY_OF_WEEK) - 1]
            // Offset 0 shows a fixed label instead of the MM-dd date.
            tv.text = if (offset == 0) "今日\n$week" else "${fmt.format(cal.time)}\n$week"
            // If selectedDay lies outside the window, no tab is selected.
            val selected = offset == selectedDay
            tv.setTextColor(ContextCompat.getColor(requireContext(), if (selected) TybaseR.color.white else TybaseR.color.match_text_primary))
            tv.setBackgroundResource(if (selected) R.drawable.bg_match_tab_selected else R.drawable.bg_match_tab_normal)
        }
    }

    fun animateFilterMargin(animate: Boolean) {
        // The inline layout keeps the label fixed, so nothing moves.
        if (resources.getBoolean(R.bool.event_competition_filter_inline)) return
        val label = bindingOrNull?.liveFilterFloatText ?: return
        val params = label.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Only the first call records the layout's own margin. Later targets add to that base, so
        // repeated expansions never stack.
        if (baseBottomMargin < 0) baseBottomMargin = params.bottomMargin
        // Expanded adds 56 dp, which is 168 px at density 3.
        val target = baseBottomMargin + if (filterCollapsed) 0 else dpToPx(56)
        if (params.bottomMargin == target) return
        filterAnimator?.cancel()
        if (!animate) {
            params.bottomMargin = target
            label.layoutParams = params
            return
        }
        filterAnimator = ValueAnimator.ofInt(params.bottomMargin, target).apply {
            duration = 130
            addUpdateListener { params.bottomMargin = it.animatedValue as Int; label.layoutParams = params }
            start()
        }
    }

    private fun updateFilterLabel() {
        bindingOrNull?.liveFilterFloatText?.text = getString(if (filterType == 1) R.string.match_live_filter_hot else R.string.match_live_filter_all)
    }

    fun styleFilterOption(view: TextView, type: Int, selected: Boolean) {
        view.setBackgroundResource(if (selected) R.drawable.bg_match_live_filter_option_selected else 0)
        view.text = getString(if (type == 1) R.string.match_live_filter_hot else R.string.match_live_filter_all)
        view.setTextColor(ContextCompat.getColor(requireContext(), if (selected) TybaseR.color.white else TybaseR.color.match_primary))
    }

    /**
     * Truncates toward zero: 56 dp at density 2.625 gives 147 px.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    fun formatTeamWithRank(name: String, position: String): String =
        if (position.isBlank() || !MatchDisplaySettingStore.INSTANCE.showTeamRank) name else "[$position]$name"

    fun toggleFollow(item: MatchItem, allow: Boolean, followed: Boolean) =
        FollowClickAction(allow, followed, item, this, 1)(binding.liveFilterFloatText)

    fun openMatchDetail(item: MatchItem) {
        LambdaDispatcher2(this, item, 13)(null)
    }

    fun setBlinking(view: View, blinking: Boolean) {
        // Cancels any animator already stored on the view so they never stack. Blinking fades
        // alpha between 1 and 0 over 420 ms, back and forth, until stopBlink.
        stopBlink(view)
        if (blinking) view.setTag(R.id.tag_match_blink_animator, ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
            duration = 420
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        })
    }

    private fun color(res: Int) = ContextCompat.getColor(requireContext(), res)
    private fun cardShell(card: View, start: Int, header: TextView, headerColor: Int) {
        card.setBackgroundColor(color(start))
        header.setTextColor(color(headerColor))
    }
    fun applyScheduleCardShell(root: View, card: View, header: TextView) = cardShell(card, TybaseR.color.match_schedule_card_start, header, TybaseR.color.match_schedule_date_text)
    fun applyScheduleLeagueStyle(tv: TextView) = tv.setTextColor(color(TybaseR.color.match_schedule_chip_text))
    fun applyScheduleTimeStyle(tv: TextView) = tv.setTextColor(color(TybaseR.color.match_schedule_time_text))
    fun applyScheduleStatusStyle(tv: TextView) = tv.setTextColor(color(TybaseR.color.match_text_secondary))
    fun applyLiveCardShell(root: View, card: View, header: TextView) = cardShell(card, TybaseR.color.match_live_card_start, header, TybaseR.color.match_live_league_text)
    fun applyLiveLeagueStyle(tv: TextView) = tv.setTextColor(color(TybaseR.color.match_live_league_text))
    fun applyLiveTimeStyle(tv: TextView) = tv.setTextColor(color(TybaseR.color.match_live_meta_text))
    fun applyLiveStatusStyle(tv: TextView) = tv.setTextColor(color(TybaseR.color.match_live_status_text))
    fun applyLiveTeamStyle(tv: TextView) = tv.setTextColor(color(TybaseR.color.match_live_team_text))
    fun applyLiveFollowStyle(tv: TextView) = tv.setTextColor(color(TybaseR.color.match_live_accent))
    fun applyLiveBadge(tv: TextView) {
        tv.setBackgroundColor(color(TybaseR.color.match_live_status_bg))
        tv.setPadding(dpToPx(4), 0, dpToPx(4), 0)
    }
    fun applyLiveAnchorStripTextStyle(strip: ViewGroup, colorRes: Int) {
        for (i in 0 until strip.childCount) (strip.getChildAt(i) as? TextView)?.setTextColor(color(colorRes))
    }

    companion object {
        @JvmField val NUMERIC_REGEX = Regex("\\d+")
        @JvmField val NUMERIC_DOT_REGEX = Regex("\\d+(\\+\\d*)?")
        private val SCORE_REGEX = Regex("(\\d+)\\s*-\\s*(\\d+)")
        /**
         * Several codes share one kind, and codes missing here are dropped by parseIncidents.
         */
        private val INCIDENT_TYPES = mapOf(1 to "goal", 8 to "goal", 17 to "goal", 2 to "corner", 3 to "yellow", 4 to "red", 15 to "red", 9 to "sub")

        /** 0 live, 1 not started, 2 finished, 3 postponed or interrupted, 4 cancelled or expired. */
        @JvmStatic
        fun getStatusCategory(item: MatchItem): Int {
            val s = item.status.trim()
            // The first matching branch wins, so a status carrying both a cancel marker and a
            // finish marker gives 4. An exact 90+ counts as finished, and a status matching
            // nothing, such as a bare minute, counts as live.
            return when {
                item.expiredNotStartedReason().isNotBlank() || s.contains("取消") || s.contains("腰斩") -> 4
                s.contains("完") || s == "90+" -> 2
                s.contains("未") -> 1
                listOf("推迟", "延期", "待定", "中断").any { s.contains(it) } -> 3
                else -> 0
            }
        }

        @JvmStatic
        fun parseScorePair(score: String): Pair<Int, Int>? =
            SCORE_REGEX.find(score)?.let { it.groupValues[1].toInt() to it.groupValues[2].toInt() }

        /** The running minute from a status such as "上半场 23'" or "67'". */
        @JvmStatic
        fun parseMinute(status: String, extra: String): Int? =
            NUMERIC_REGEX.find(status)?.value?.toIntOrNull() ?: NUMERIC_REGEX.find(extra)?.value?.toIntOrNull()

        @JvmStatic
        fun clearTimeOfDay(calendar: Calendar) {
            // The date fields are left as they are, so the calendar lands on that day's midnight.
            for (f in intArrayOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)) calendar.set(f, 0)
        }

        @JvmStatic
        fun truncateToDay(calendar: Calendar) = clearTimeOfDay(calendar)

        @JvmStatic
        fun stopBlink(view: View) {
            (view.getTag(R.id.tag_match_blink_animator) as? ValueAnimator)?.cancel()
            // Restoring full alpha keeps the view visible even if it was stopped mid-fade.
            view.setTag(R.id.tag_match_blink_animator, null)
            view.alpha = 1f
        }

        /** Shows the card counts of a tag such as "黄2 红1" (MatchListViewModel.formatScore). */
        @JvmStatic
        fun bindTagBadges(tag: String, yellow: TextView, red: TextView) {
            for ((tv, key) in listOf(yellow to "黄", red to "红")) {
                // A missing key clears and hides its view; otherwise the first number after the
                // key is shown.
                val n = Regex("$key(\\d+)").find(tag)?.groupValues?.get(1)
                tv.text = n.orEmpty()
                tv.visibleOrGone(n != null)
            }
        }

        /** The incidents of a match/live answer: minute, kind and side. */
        @JvmStatic
        fun parseIncidents(fragment: FootballSceneFragment, raw: String): List<IncidentItem> {
            // Unwraps data, then match_live, each only when present. Malformed JSON makes the
            // JSONObject constructor throw, and a missing incidents array gives an empty list.
            val root = JSONObject(raw).let { it.optJSONObject("data") ?: it }
            val arr = (root.optJSONObject("match_live") ?: root).optJSONArray("incidents") ?: return emptyList()
            // Non-object entries and unmapped types are skipped. The minute comes from time, and
            // the flag is true only when position is 1.
            return (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }.mapNotNull { o ->
                INCIDENT_TYPES[o.optInt("type")]?.let { IncidentItem(o.optInt("time"), it, o.optInt("position") == 1) }
            }
        }
    }
}

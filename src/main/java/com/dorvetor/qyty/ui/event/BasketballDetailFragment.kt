/*
 * Builds the header and quarter table from the fragment arguments, then fills the stats, timeline
 * and lineup parts from detailData. The current choices live in fields: chip, panel, homeSelected
 * and currentPeriod. Each render method clears its container and rebuilds it from those fields, so
 * any of them can be called again after a change. The live feed is started in onResume and stopped
 * in onPause, keyed by this instance. toggleReserve updates the local store and the alarm, calls
 * the server when signed in, then redraws the header.
 */
package com.dorvetor.qyty.ui.event

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.BasketballDetailData
import com.dorvetor.qyty.data.BasketballLiveEvent
import com.dorvetor.qyty.data.MatchAlarmScheduler
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.databinding.FragmentBasketballDetailBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.dp
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visibleOrGone
import com.dorvetor.qyty.ui.event.view.BasketballStatsDonutView
import unnamed.AdapterBinder
import unnamed.BasketballDetailClickHandler
import unnamed.BasketballMatchViewModel
import unnamed.ColumnSpec
import unnamed.FragmentInitializer
import unnamed.ItemComparator
import unnamed.LambdaTask
import unnamed.LaunchErrorHandler
import unnamed.MatchStatsViews
import unnamed.MiscUtils
import unnamed.ProtoMessage2
import unnamed.ReservationToggleTask
import unnamed.ScrollRestorer
import unnamed.SwitchRunnable
import unnamed.loadMatchData

/**
 * Basketball match detail: header with score and reservation star, quarter scores, then three sections picked by
 * chips: stats (trend donut, play-by-play per quarter or the stat table), lineup (leaders and the box score of
 * either side) and the anchors covering the match. Filled from [BasketballMatchViewModel]; the clicks and the
 * data observers are [BasketballDetailClickHandler]'s kinds.
 */
class BasketballDetailFragment : ShyBaseFragment<BasketballMatchViewModel, FragmentBasketballDetailBinding>() {
    /**
     * Embedded instances hide the back button.
     */
    val isEmbedded get() = arguments?.getBoolean("embedded", false) == true
    var homeLogo = ""; var awayLogo = ""
    var homeTeamId = 0; var awayTeamId = 0
    var matchStatus = ""
    var homeTotal = 0; var awayTotal = 0
    /**
     * Quarter scores kept as text. The table has a column for each entry of the longer list.
     */
    var homeQuarters: List<String> = emptyList(); var awayQuarters: List<String> = emptyList()
    /**
     * Shares shown by the donut and the trend text. renderStats only reads them.
     */
    var homePercent = 0; var awayPercent = 0
    var detailData = BasketballDetailData(emptyList(), emptyList())
    var homeSelected = true
    /**
     * Starts on the first entry of PERIODS. renderTimeline keeps only events whose section equals
     * this value.
     */
    var currentPeriod = PERIODS[0]
    /**
     * 0 shows the stats section and 1 the lineup section. Any other value, such as the anchors
     * chip, shows neither.
     */
    var chip = 0
    /**
     * 0 is the play-by-play panel and 1 is the stat table.
     */
    var panel = 0
    /**
     * Built once on first access. The cast fails at that point if the initializer returns another
     * type.
     */
    val statsViews by lazy { FragmentInitializer(this, 0).invoke() as MatchStatsViews }

    /**
     * Null while the fragment has no view.
     */
    fun currentBinding() = if (view != null) binding else null

    /**
     * T is taken from the call site, so asking for the wrong view type fails with a cast error
     * where the result is used.
     */
    private fun <T : View> v(id: Int): T = binding.root.findViewById(id)

    override fun initView(binding: FragmentBasketballDetailBinding) {
        // Arguments are read here to fill the fields. bindHeader, bindQuarterScores and
        // toggleReserve read them again later.
        val m = buildMatchItemFromArgs()
        homeLogo = m.homeLogo; awayLogo = m.awayLogo; homeTeamId = m.homeTeamId; awayTeamId = m.awayTeamId
        // The match ID goes into the view model, where initData and the live feed read it.
        viewModel.matchId = m.matchId; matchStatus = m.status; homeQuarters = m.homeQuarterScores; awayQuarters = m.awayQuarterScores
        // A total that is not a number becomes 0, which bindHeader treats as not started.
        homeTotal = m.homeTotalScore.toIntOrNull() ?: 0; awayTotal = m.awayTotalScore.toIntOrNull() ?: 0
        binding.listRecycler.linear().setup(AdapterBinder(1, this))
        val clicks = mapOf(R.id.tvChipStats to 1, R.id.tvChipLineup to 2, R.id.tvChipAnchors to 5, R.id.tvTabHome to 6, R.id.tvTabAway to 7,
            R.id.tvPanelTimeline to 8, R.id.tvPanelStats to 9, R.id.tvPeriod1 to 10, R.id.tvPeriod2 to 11, R.id.tvPeriod3 to 12,
            R.id.tvPeriod4 to 13, R.id.tvBack to 16, R.id.tvReserve to 18)
        // Every listener passes its view to the handler kind mapped to its ID. For example, a tap
        // on tvPeriod3 runs kind 12.
        clicks.forEach { (id, kind) -> v<View>(id).setOnClickListener { BasketballDetailClickHandler(this, kind).invoke(it) } }
        // The top chips stay visible unless the arguments set hide_top_chips to true.
        v<View>(R.id.layoutTopChips).visibleOrGone(arguments?.getBoolean("hide_top_chips", false) != true)
        v<View>(R.id.tvBack).visibleOrGone(!isEmbedded)
        v<TextView>(R.id.tvTabHome).text = m.homeTeam
        v<TextView>(R.id.tvTabAway).text = m.awayTeam
        if (homeLogo.isNotBlank()) binding.ivHomeLogo.loadImg(homeLogo, android.R.drawable.star_on, true)
        if (awayLogo.isNotBlank()) binding.ivAwayLogo.loadImg(awayLogo, android.R.drawable.star_on, true)
        binding.scrollView.setOnScrollChangeListener { _: View, _: Int, y: Int, _: Int, _: Int -> updateTitleAlpha(y) }
        binding.scrollView.post(ScrollRestorer(this, 0))
        binding.headerView.post(SwitchRunnable(7, binding))
        // The timeline panel is chosen before the chip, so the first updateChipSelection sees
        // panel 0.
        bindHeader(); bindQuarterScores(); updateTabStyles(); updatePeriodTabs(); showTimelinePanel()
        // The initial chip comes from the initial_chip argument, and is 0 when absent.
        updateChipSelection(resolveInitialChip())
        // A team's logo opens its team page, as in football detail.
        binding.ivHomeLogo.click { ProtoMessage2.startTeamDetail(requireContext(), homeTeamId, m.homeTeam, homeLogo, "basketball", 0) }
        binding.ivAwayLogo.click { ProtoMessage2.startTeamDetail(requireContext(), awayTeamId, m.awayTeam, awayLogo, "basketball", 0) }
    }

    override fun initObserve() {
        viewModel.eventsData.observe(viewLifecycleOwner) { BasketballDetailClickHandler(this, 4).invoke(it) }
        viewModel.statsData.observe(viewLifecycleOwner) { BasketballDetailClickHandler(this, 0).invoke(it) }
    }

    /** Loads the detail and the anchors; while shown, the view model reloads the detail whenever the match socket reports this match. */
    override fun initData() {
        // A blank ID skips the detail load, but LambdaTask still runs with it.
        val id = viewModel.matchId.orEmpty()
        LambdaTask(viewModel, id, 2).invoke()
        if (id.isNotBlank()) viewModel.launch(false, LaunchErrorHandler(12)) { viewModel.loadMatchData(id, "basketball") }
    }

    override fun onResume() {
        super.onResume()
        // The tag includes this instance's identity hash, so two detail fragments open at once
        // register separately.
        viewModel.startLive(viewModel.matchId.orEmpty(), "BasketballDetailFragment_${System.identityHashCode(this)}")
    }

    override fun onPause() {
        // Stopped before super.onPause, so no live update is requested while the fragment is
        // paused.
        viewModel.stopLive()
        super.onPause()
    }

    fun buildMatchItemFromArgs(): MatchItem {
        // Without arguments, the item has empty strings, zero IDs and timestamp, and empty quarter
        // lists.
        val a = arguments ?: Bundle()
        fun s(k: String) = a.getString(k).orEmpty()
        return MatchItem(s("league"), s("time"), s("status"), s("home_team"), s("away_team"), "", "",
            homeQuarterScores = a.getStringArrayList("home_quarters").orEmpty(), awayQuarterScores = a.getStringArrayList("away_quarters").orEmpty(),
            homeTotalScore = s("home_total"), awayTotalScore = s("away_total"), matchId = s("match_id"), matchTimestamp = a.getLong("match_timestamp"),
            homeLogo = s("home_logo"), awayLogo = s("away_logo"), sport = "basketball", homeTeamId = a.getInt("home_team_id"), awayTeamId = a.getInt("away_team_id"))
    }

    fun resolveInitialChip() = arguments?.getInt("initial_chip", 0) ?: 0

    /** The header fades out over its own height as the content scrolls under it. */
    fun updateTitleAlpha(scrollY: Int) {
        // Before layout the header height is 0, and the alpha is left unchanged.
        val h = binding.headerView.height.takeIf { it > 0 } ?: return
        // With a 200 px header, scrolling 50 px gives alpha 0.75, and 200 px or more gives 0.
        binding.headerView.alpha = 1f - (scrollY.toFloat() / h).coerceIn(0f, 1f)
    }

    fun bindHeader() {
        val m = buildMatchItemFromArgs()
        v<TextView>(R.id.tvMatchTitle).text = m.league
        v<TextView>(R.id.tvHomeName).text = m.homeTeam
        v<TextView>(R.id.tvAwayName).text = m.awayTeam
        // Any non-zero total counts as started, so a 0-0 match that is under way still shows VS.
        val started = homeTotal > 0 || awayTotal > 0
        v<TextView>(R.id.tvScore).text = if (started) "$homeTotal - $awayTotal" else "VS"
        v<TextView>(R.id.tvStatus).text = matchStatus
        val reserved = MatchFollowStore.isReserved(MatchSport.BASKETBALL, m.matchId)
        v<TextView>(R.id.tvReserve).apply {
            // The star shows only when there is a match ID and the match has no score yet or is
            // already reserved. A reservation can therefore still be undone after the score
            // appears.
            visibleOrGone(m.matchId.isNotBlank() && (reserved || !started))
            text = if (reserved) "\u2605" else "\u2606"
        }
    }

    /** The quarter table: one row per side, a column per played quarter and the total. */
    fun bindQuarterScores() {
        val box = v<LinearLayout>(R.id.layoutQuarters)
        box.removeAllViews()
        // The longer side decides the column count, and the shorter side's missing quarters are
        // left blank.
        val count = maxOf(homeQuarters.size, awayQuarters.size)
        if (count == 0) return
        val m = buildMatchItemFromArgs()
        // One 96 dp name column, then count quarter columns and a total column, each 44 dp wide.
        val columns = listOf(ColumnSpec("", 96, { it }, { it })) + List(count + 1) { ColumnSpec("", 44, { it }, { it }) }
        // Numbers 1 to 4 are quarters and later columns are overtimes. Six quarter entries head as
        // 1, 2, 3, 4, OT1, OT2, followed by the total.
        val head = arrayListOf("") .apply { addAll((1..count).map { if (it <= 4) "$it" else "OT${it - 4}" }); add("总") }
        box.addView(statsViews.createStatRow(head, columns, 28.dp, -1, true))
        for ((name, quarters, total) in listOf(Triple(m.homeTeam, homeQuarters, homeTotal), Triple(m.awayTeam, awayQuarters, awayTotal))) {
            box.addView(statsViews.createStatRow(arrayListOf(name).apply { addAll(List(count) { quarters.getOrElse(it) { "" } }); add("$total") }, columns, 32.dp, null, false))
        }
    }

    /** The chips' selected look; the lineup chip shows only when the detail carries players. */
    fun bindChipButtons() {
        listOf(R.id.tvChipStats, R.id.tvChipLineup, R.id.tvChipAnchors).forEachIndexed { i, id ->
            v<TextView>(id).setBackgroundResource(if (i == chip) R.drawable.bg_detail_chip_selected else R.drawable.bg_detail_chip_normal)
        }
        // Hidden when the detail carries no lineup, even while chip is 1.
        v<View>(R.id.tvChipLineup).visibleOrGone(detailData.lineup != null)
    }

    fun updateChipSelection(index: Int) {
        chip = index
        v<View>(R.id.layoutStatsSection).visibleOrGone(index == 0)
        v<View>(R.id.layoutLineupSection).visibleOrGone(index == 1)
        bindChipButtons()
        // Re-renders only the visible section. The lineup section renders both the leaders and the
        // box score.
        if (index == 0) { if (panel == 0) renderTimeline() else renderStats() } else if (index == 1) { renderCompareSection(); renderLineupTable() }
    }

    /** The scoring trend as a donut with both sides' shares, then one row per stat. */
    fun renderStats() {
        val donutBox = v<LinearLayout>(R.id.layoutDonut)
        // The donut is found by its tag and added at the top only once, so repeated renders reuse
        // the same view.
        val donut = donutBox.findViewWithTag<BasketballStatsDonutView>("donut")
            ?: BasketballStatsDonutView(requireContext()).also { it.tag = "donut"; donutBox.addView(it, 0) }
        donut.firstValue = homePercent
        donut.secondValue = awayPercent
        donut.invalidate()
        v<TextView>(R.id.tvTrend).text = "主队 $homePercent%  客队 $awayPercent%"
        val rows = v<LinearLayout>(R.id.layoutStatRows)
        rows.removeAllViews()
        val columns = listOf(ColumnSpec("", 80, { it }, { it }), ColumnSpec("", 140, { it }, { it }), ColumnSpec("", 80, { it }, { it }))
        // The row index is passed with each stat row. The quarter and compare rows pass null
        // instead.
        detailData.statRows.forEachIndexed { i, r ->
            rows.addView(statsViews.createStatRow(arrayListOf("${r.homeValue}", r.name, "${r.awayValue}"), columns, 32.dp, i, false))
        }
    }

    /** Play-by-play of the chosen quarter, latest first. */
    fun renderTimeline() {
        val box = v<LinearLayout>(R.id.layoutTimeline)
        box.removeAllViews()
        @Suppress("UNCHECKED_CAST")
        val events = detailData.liveEvents.filter { it.section == currentPeriod }.sortedWith(ItemComparator(3, this) as Comparator<BasketballLiveEvent>)
        for (e in events) box.addView(TextView(requireContext()).apply {
            text = "${e.minute}  ${e.content}  ${e.score}"
            // Home events align to the start and away events to the end.
            gravity = if (e.homeEvent) Gravity.START else Gravity.END
            setPadding(8.dp, 4.dp, 8.dp, 4.dp)
        })
    }

    /** The leaders of both sides in points, rebounds and assists. */
    fun renderCompareSection() {
        val box = v<LinearLayout>(R.id.layoutCompare)
        box.removeAllViews()
        val columns = listOf(ColumnSpec("", 90, { it }, { it }), ColumnSpec("", 44, { it }, { it }), ColumnSpec("", 60, { it }, { it }),
            ColumnSpec("", 44, { it }, { it }), ColumnSpec("", 90, { it }, { it }))
        // No lineup means no compare rows.
        detailData.lineup?.compareRows.orEmpty().forEach { r ->
            box.addView(statsViews.createStatRow(arrayListOf(r.homeName, "${r.homeValue}", r.metricName, "${r.awayValue}", r.awayName), columns, 32.dp, null, false))
        }
    }

    /** The box score of the chosen side. */
    fun renderLineupTable() {
        val box = v<LinearLayout>(R.id.layoutLineupTable)
        box.removeAllViews()
        // Without a lineup the table stays empty, header included.
        val l = detailData.lineup ?: return
        val columns = listOf(ColumnSpec("", 40, { it }, { it }), ColumnSpec("", 90, { it }, { it })) + List(4) { ColumnSpec("", 52, { it }, { it }) }
        box.addView(statsViews.createStatRow(arrayListOf("号", "球员", "时间", "得分", "篮板", "助攻"), columns, 28.dp, -1, true))
        (if (homeSelected) l.homePlayers else l.awayPlayers).forEachIndexed { i, p ->
            box.addView(statsViews.createStatRow(arrayListOf("${p.number}", p.name, p.minutes, MatchStatsViews.formatStat(p, p.points),
                MatchStatsViews.formatStat(p, p.rebounds), MatchStatsViews.formatStat(p, p.assists)), columns, 32.dp, i, false))
        }
    }

    fun updateTabStyles() {
        v<TextView>(R.id.tvTabHome).setBackgroundResource(if (homeSelected) R.drawable.bg_detail_tab_selected else R.drawable.bg_detail_tab_normal)
        v<TextView>(R.id.tvTabAway).setBackgroundResource(if (homeSelected) R.drawable.bg_detail_tab_normal else R.drawable.bg_detail_tab_selected)
    }

    /**
     * The four tabs map to PERIODS by index, and the tab whose entry equals currentPeriod is
     * highlighted. No tab exists for overtime sections.
     */
    fun updatePeriodTabs() = listOf(R.id.tvPeriod1, R.id.tvPeriod2, R.id.tvPeriod3, R.id.tvPeriod4).forEachIndexed { i, id ->
        v<TextView>(id).setBackgroundResource(if (PERIODS[i] == currentPeriod) R.drawable.bg_detail_tab_selected else R.drawable.bg_detail_tab_normal)
    }

    fun showTimelinePanel() {
        panel = 0
        v<View>(R.id.layoutTimelinePanel).visibleOrGone(true)
        // The timeline panel and the stat rows are shown one at a time. The panel field records
        // which one is showing for updateChipSelection.
        v<View>(R.id.layoutStatRows).visibleOrGone(false)
        renderTimeline()
    }

    fun showStatsPanel() {
        panel = 1
        v<View>(R.id.layoutTimelinePanel).visibleOrGone(false)
        v<View>(R.id.layoutStatRows).visibleOrGone(true)
        renderStats()
    }

    /** The reservation star: a reminder before tip-off, kept locally and, when signed in, on the server. */
    fun toggleReserve() {
        val m = buildMatchItemFromArgs()
        // Nothing happens without a match ID.
        if (m.matchId.isBlank()) return
        // toggleReservation returns the new state, which decides whether the reminder is scheduled
        // or cancelled.
        val reserved = MatchFollowStore.toggleReservation(MatchSport.BASKETBALL, m.matchId, m)
        if (reserved) MatchAlarmScheduler.scheduleMatchReminder(requireContext(), MatchSport.BASKETBALL, m)
        else MatchAlarmScheduler.cancelMatchReminder(requireContext(), MatchSport.BASKETBALL, m.matchId)
        // The server is called only for signed-in users, in the view model's scope. The local
        // state and the alarm change either way.
        if (MiscUtils.isLoggedIn(UserCache.Companion)) {
            viewModel.launch(false, LaunchErrorHandler(13)) { ReservationToggleTask(reserved, "basketball", m.matchId, m.matchTimestamp) }
        }
        // Redraws the header so the star's symbol and visibility follow the new state.
        bindHeader()
        showToast(getString(if (reserved) R.string.anchorlivefragment_reservation_success_hint else R.string.myreservationactivity_code_text_1))
    }

    companion object {
        /**
         * Compared with each live event's section in renderTimeline. Entry 0 is the starting
         * period.
         */
        val PERIODS = listOf("\u7b2c\u4e00\u8282", "\u7b2c\u4e8c\u8282", "\u7b2c\u4e09\u8282", "\u7b2c\u56db\u8282")

        /** "mm:ss" to seconds; null when the text is not a clock. */
        @JvmStatic
        fun parseGameClock(fragment: BasketballDetailFragment, minute: String): Int? {
            // "05:30" gives 330 and "12" gives 720. A missing or non-numeric seconds part counts
            // as 0.
            val p = minute.trim().split(":")
            val m = p[0].toIntOrNull() ?: return null
            return m * 60 + (p.getOrNull(1)?.toIntOrNull() ?: 0)
        }

        @JvmStatic
        fun newInstance(m: MatchItem) = BasketballDetailFragment().apply {
            // The keys match those read by buildMatchItemFromArgs. The quarter lists are copied
            // into ArrayLists so the Bundle can hold them.
            arguments = bundleOf("league" to m.league, "time" to m.time, "status" to m.status, "home_team" to m.homeTeam, "away_team" to m.awayTeam,
                "home_quarters" to ArrayList(m.homeQuarterScores), "away_quarters" to ArrayList(m.awayQuarterScores), "home_total" to m.homeTotalScore,
                "away_total" to m.awayTotalScore, "match_id" to m.matchId, "match_timestamp" to m.matchTimestamp, "home_logo" to m.homeLogo,
                "away_logo" to m.awayLogo, "home_team_id" to m.homeTeamId, "away_team_id" to m.awayTeamId)
        }
    }
}

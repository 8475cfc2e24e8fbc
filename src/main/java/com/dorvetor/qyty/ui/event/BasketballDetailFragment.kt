package com.dorvetor.qyty.ui.event

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dorvetor.qyty.data.BasketballDetailData
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.databinding.FragmentBasketballDetailBinding
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.click
import unnamed.BasketballDetailClickHandler
import unnamed.BasketballMatchViewModel
import unnamed.ProtoMessage2
import unnamed.ScrollRestorer

/** Basketball match detail: header, quarter scores, stats, timeline and lineup, filled from [BasketballMatchViewModel]. */
class BasketballDetailFragment : ShyBaseFragment<BasketballMatchViewModel, FragmentBasketballDetailBinding>() {
    val isEmbedded get() = arguments?.getBoolean("embedded", false) == true
    var homeLogo = ""; var awayLogo = ""
    var homeTeamId = 0; var awayTeamId = 0
    var matchStatus = ""
    var homeTotal = 0; var awayTotal = 0
    var homeQuarters: List<String> = emptyList(); var awayQuarters: List<String> = emptyList()
    var homePercent = 0; var awayPercent = 0
    var detailData = BasketballDetailData(emptyList(), emptyList())
    var homeSelected = true
    var currentPeriod = "\u7b2c\u4e00\u8282"
    var chip = 0
    var panel = 0
    var reserved = false

    fun currentBinding() = if (view != null) binding else null

    override fun initView(binding: FragmentBasketballDetailBinding) {
        val m = buildMatchItemFromArgs()
        homeLogo = m.homeLogo; awayLogo = m.awayLogo; homeTeamId = m.homeTeamId; awayTeamId = m.awayTeamId
        viewModel.matchId = m.matchId; matchStatus = m.status; homeQuarters = m.homeQuarterScores; awayQuarters = m.awayQuarterScores
        homeTotal = m.homeTotalScore.toIntOrNull() ?: 0; awayTotal = m.awayTotalScore.toIntOrNull() ?: 0
        viewModel.eventsData.observe(viewLifecycleOwner) { BasketballDetailClickHandler(this, 4).invoke(it) }
        viewModel.statsData.observe(viewLifecycleOwner) { BasketballDetailClickHandler(this, 0).invoke(it) }
        binding.scrollView.setOnScrollChangeListener { _, _, y, _, _ -> updateTitleAlpha(y) }
        binding.scrollView.post(ScrollRestorer(this, 0))
        bindHeader(); bindQuarterScores(); bindChipButtons(); updateChipSelection(resolveInitialChip())
        // A team's logo opens its team page, as in football detail.
        binding.ivHomeLogo.click { ProtoMessage2.startTeamDetail(requireContext(), homeTeamId, m.homeTeam, homeLogo, "basketball", 0) }
        binding.ivAwayLogo.click { ProtoMessage2.startTeamDetail(requireContext(), awayTeamId, m.awayTeam, awayLogo, "basketball", 0) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.startLive(viewModel.matchId.orEmpty(), "BasketballDetailFragment_${System.identityHashCode(this)}")
    }

    override fun onPause() {
        viewModel.stopLive()
        super.onPause()
    }

    fun buildMatchItemFromArgs(): MatchItem {
        val a = arguments ?: Bundle()
        fun s(k: String) = a.getString(k).orEmpty()
        return MatchItem(s("league"), s("time"), s("status"), s("home_team"), s("away_team"), "", "",
            homeQuarterScores = a.getStringArrayList("home_quarters").orEmpty(), awayQuarterScores = a.getStringArrayList("away_quarters").orEmpty(),
            homeTotalScore = s("home_total"), awayTotalScore = s("away_total"), matchId = s("match_id"), matchTimestamp = a.getLong("match_timestamp"),
            homeLogo = s("home_logo"), awayLogo = s("away_logo"), sport = "basketball", homeTeamId = a.getInt("home_team_id"), awayTeamId = a.getInt("away_team_id"))
    }

    fun resolveInitialChip() = arguments?.getInt("initial_chip", 0) ?: 0

    fun updateTitleAlpha(scrollY: Int) {
        val h = binding.headerView.height.takeIf { it > 0 } ?: return
        binding.headerView.alpha = 1f - (scrollY.toFloat() / h).coerceIn(0f, 1f)
    }

    private fun row(tag: String, text: String) {
        val c = binding.contentView
        val v = c.findViewWithTag<TextView>(tag) ?: TextView(requireContext()).also { it.tag = tag; c.addView(it) }
        v.text = text
    }

    fun bindHeader() {
        val m = buildMatchItemFromArgs()
        row("header", "${m.homeTeam} $homeTotal - $awayTotal ${m.awayTeam}  $matchStatus")
    }

    fun bindQuarterScores() = row("quarters", "${homeQuarters.joinToString(" ")}\n${awayQuarters.joinToString(" ")}")

    fun bindChipButtons() = row("chips", "\u4e3b\u961f $homePercent%  \u5ba2\u961f $awayPercent%")

    fun updateChipSelection(index: Int) {
        chip = index
        binding.listContainer.visibility = if (index == 2) View.VISIBLE else View.GONE
        if (index == 0) renderStats() else if (index == 1) renderLineupTable()
    }

    fun renderStats() = row("stats", detailData.statRows.joinToString("\n") { "${it.homeValue}  ${it.name}  ${it.awayValue}" })

    fun renderTimeline() = row("timeline", detailData.liveEvents.filter { it.section == currentPeriod }
        .sortedWith { x, y -> compareValues(parseGameClock(this, y.minute), parseGameClock(this, x.minute)) }
        .joinToString("\n") { "${it.minute} ${it.content} ${it.score}" })

    fun renderCompareSection() = row("compare", detailData.lineup?.compareRows.orEmpty().joinToString("\n") { "${it.homeName} ${it.homeValue} ${it.metricName} ${it.awayValue} ${it.awayName}" })

    fun renderLineupTable() {
        val l = detailData.lineup ?: return
        row("lineup", (if (homeSelected) l.homePlayers else l.awayPlayers).joinToString("\n") { "${it.number} ${it.name} ${it.points}/${it.rebounds}/${it.assists}" })
    }

    fun updateTabStyles() = row("tabs", if (homeSelected) "\u4e3b\u961f" else "\u5ba2\u961f")

    fun updatePeriodTabs() = row("period", currentPeriod)

    fun showTimelinePanel() { panel = 0; renderTimeline() }

    fun showStatsPanel() { panel = 1; renderStats() }

    fun toggleReserve() { reserved = !reserved }

    companion object {
        /** "mm:ss" to seconds; null when the text is not a clock. */
        @JvmStatic
        fun parseGameClock(fragment: BasketballDetailFragment, minute: String): Int? {
            val p = minute.trim().split(":")
            val m = p[0].toIntOrNull() ?: return null
            return m * 60 + (p.getOrNull(1)?.toIntOrNull() ?: 0)
        }

        @JvmStatic
        fun newInstance(m: MatchItem) = BasketballDetailFragment().apply {
            arguments = bundleOf("league" to m.league, "time" to m.time, "status" to m.status, "home_team" to m.homeTeam, "away_team" to m.awayTeam,
                "home_quarters" to ArrayList(m.homeQuarterScores), "away_quarters" to ArrayList(m.awayQuarterScores), "home_total" to m.homeTotalScore,
                "away_total" to m.awayTotalScore, "match_id" to m.matchId, "match_timestamp" to m.matchTimestamp, "home_logo" to m.homeLogo,
                "away_logo" to m.awayLogo, "home_team_id" to m.homeTeamId, "away_team_id" to m.awayTeamId)
        }
    }
}

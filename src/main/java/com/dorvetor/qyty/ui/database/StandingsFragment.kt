/*
 * Turns a sports standings JSON response held by the view model into a flat list of header,
 * separator and row models for a recycler list, or switches to a basketball playoff bracket.
 * initView reads the arguments and sets up the column labels and the total/home/away tabs.
 * initData either requests the data or serves it from a cache, and initObserve re-runs
 * loadStandings, or the playoff callback, on every emission. The tab and stage-chip clicks change
 * the shared filterIndex and selectedStage and then call loadStandings again, so every rebuild
 * reads those fields. The series helpers place playoff series top and bottom and align each round
 * under the previous one to build BracketTie models.
 */
package com.dorvetor.qyty.ui.database

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.BasketballStandingRow
import com.dorvetor.qyty.data.BracketGame
import com.dorvetor.qyty.data.BracketStage
import com.dorvetor.qyty.data.BracketTie
import com.dorvetor.qyty.data.DataCacheKey
import com.dorvetor.qyty.data.StandingGroupHeader
import com.dorvetor.qyty.data.StandingHeader
import com.dorvetor.qyty.data.StandingRow
import com.dorvetor.qyty.data.StandingSeparator
import com.dorvetor.qyty.data.resolvedWinnerId
import com.dorvetor.qyty.data.resolvedWinnerLogo
import com.dorvetor.qyty.data.resolvedWinnerName
import com.dorvetor.qyty.databinding.FragmentStandingsBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.BasketballSeries
import unnamed.BasketballSeriesAccumulator
import unnamed.BasketballTeamSeed
import unnamed.LeagueType
import unnamed.SeriesRoundResult
import unnamed.SportsDataViewModel
import unnamed.StandingsBinder
import unnamed.StandingsCallback
import unnamed.fetchBasketballStandings

/**
 * The fields below are filled from the arguments and resources in initView, so initView must run
 * before initData or initObserve read them.
 */
class StandingsFragment : ShyBaseFragment<SportsDataViewModel, FragmentStandingsBinding>() {

    /**
     * Set from the "competition_id" argument; 0 when the argument is absent.
     */
    @JvmField internal var competitionId: Int = 0
    private var seasonId: Int = 0
    /**
     * Chooses the stat column set in addFootballRows: 0 gives the overall columns, 1 the "home_"
     * columns, 2 the "away_" columns. Any other value falls back to the overall columns.
     */
    internal var filterIndex: Int = 0
    /**
     * Basketball stage scope that is currently chosen. Null until buildStageFilters first sees the
     * tables, after which it holds one of the scopes offered as chips.
     */
    private var selectedStage: Int? = null
    /**
     * When true, the screen shows only the bracket from the playoff series data and never observes
     * standingsData.
     */
    private var playoffOnly: Boolean = false
    /**
     * Resource-driven switch between two visual styles for the filters, rank badges and promotion
     * labels. It also changes the basketball column weights.
     */
    private var compactStyle: Boolean = false
    internal var filtersEnabled: Boolean = true
    @JvmField internal var sport: String = "football"

    companion object {
        /**
         * Football competitions whose tables are sorted and titled by group instead of by
         * promotion zones.
         */
        private val groupedCompetitionIds = setOf(1, 110, 308)
        /**
         * Competitions that never show the total/home/away filter row. The set includes every
         * grouped competition.
         */
        private val filterHiddenCompetitionIds = groupedCompetitionIds + setOf(46, 7, 23, 132, 362)

        /**
         * The bundle keys written here must match the keys initView reads back; a mismatched key
         * silently falls back to football, id 0 and non-playoff.
         */
        fun newInstance(sport: String, competitionId: Int, seasonId: Int, playoffOnly: Boolean) = StandingsFragment().apply {
            arguments = android.os.Bundle().apply {
                putString("sport", sport); putInt("competition_id", competitionId); putInt("season_id", seasonId)
                putBoolean("basketball_playoff_only", playoffOnly)
            }
        }
    }

    /**
     * Reads the arguments again on every call, so recreating the view restores the same
     * competition, season and sport.
     */
    override fun initView(binding: FragmentStandingsBinding) {
        competitionId = arguments?.getInt("competition_id", 0) ?: 0
        seasonId = arguments?.getInt("season_id", 0) ?: 0
        sport = arguments?.getString("sport", "football") ?: "football"
        playoffOnly = arguments?.getBoolean("basketball_playoff_only", false) ?: false
        compactStyle = resources.getBoolean(R.bool.database_compact_standings_style)
        filtersEnabled = resources.getBoolean(R.bool.database_football_standing_filters_enabled)
        // The filter row stays visible only for football competitions outside
        // filterHiddenCompetitionIds and only when the filters resource is enabled.
        if (sport == "basketball" || competitionId in filterHiddenCompetitionIds || !filtersEnabled) {
            binding.filterRow.gone()
        }

        // For basketball the four stat headers get their own labels, and in compact style the
        // columns get wider weights so the longer basketball values fit.
        if (sport == "basketball") {
            binding.tvColPlayed.text = getString(R.string.standingsfragment_code_text_1)
            binding.tvColWDL.text = getString(R.string.standingsfragment_code_text_2)
            binding.tvColGoals.text = getString(R.string.standingsfragment_code_text_3)
            binding.tvColPoints.text = getString(R.string.standingsfragment_code_text_4)
            if (compactStyle) {
                binding.tvColPlayed.setViewWeight(1.7f)
                binding.tvColWDL.setViewWeight(1.8f)
                binding.tvColGoals.setViewWeight(1.4f)
                binding.tvColPoints.setViewWeight(1.7f)
            }

            // In playoff-only mode the stage chips and the column header row are hidden, because
            // only the bracket is drawn.
            if (playoffOnly) {
                binding.basketballStageScroll.gone()
                binding.standingHeaderRow.gone()
            } else {
                binding.basketballStageScroll.visible()
            }
        }

        // The rows are bound by StandingsBinder, which gets this fragment so it can reach the
        // style helpers.
        binding.rvStandings.linear().setup { StandingsBinder(this@StandingsFragment, 0).invoke(this, it) }

        // With the filters disabled, the overall columns are always used and the tabs get no click
        // handlers.
        if (!filtersEnabled) {
            filterIndex = 0
        } else {
            // Each tab sets filterIndex before restyling and reloading, because loadStandings
            // reads filterIndex while it builds the rows.
            binding.tvFilterTotal.click {
                filterIndex = 0
                updateFilterStyles()
                loadStandings()
            }

            binding.tvFilterHome.click {
                filterIndex = 1
                updateFilterStyles()
                loadStandings()
            }

            binding.tvFilterAway.click {
                filterIndex = 2
                updateFilterStyles()
                loadStandings()
            }
        }
        // Runs in both branches, so with the filters disabled the total tab still looks selected.
        updateFilterStyles()
    }

    /**
     * There are three data paths: playoff series for basketball playoff-only mode, cached or
     * fetched standings for other basketball, and the view model's generic loader for every other
     * sport.
     */
    override fun initData() {
        if (sport == "basketball" && playoffOnly) {
            viewModel.loadPlayoffSeries(competitionId, seasonId)
        } else if (sport == "basketball") {
            // Locals capture the ids once, so the launched request and the cache key use the same
            // values even if the fields change later.
            val sportsViewModel = viewModel
            val competition = competitionId
            val season = seasonId
            val key = DataCacheKey("basketball", competition, season)
            // Serve cached standings without a new request
            val cached = SportsDataViewModel.standingsCache[key]
            if (cached != null) {
                // Setting the value directly triggers the standingsData observer, which runs
                // loadStandings just as a fresh response would.
                sportsViewModel.standingsData.value = cached
                return
            }
            // A failure goes to onStandingsError; a success is handled inside
            // fetchBasketballStandings with the same cache key.
            sportsViewModel.launch(
                false,
                { sportsViewModel.onStandingsError(it) },
                { sportsViewModel.fetchBasketballStandings(competition, season, key) }
            )
        } else {
            viewModel.loadSportStandings(competitionId, seasonId)
        }
    }

    override fun initObserve() {
        // Only one source is observed. Each emission rebuilds the whole list from standingsData,
        // or the playoff bracket from the league's series games.
        if (playoffOnly) {
            viewModel.playoffSeriesData.observe(viewLifecycleOwner) {
                StandingsCallback(this, 0).invoke(it)
            }
        } else {
            viewModel.standingsData.observe(viewLifecycleOwner) {
                loadStandings()
            }
        }
    }

    /**
     * Rebuilds the whole list from the current response. It does nothing if no response has
     * arrived yet, so calls from tab clicks before loading are harmless.
     */
    internal fun loadStandings() {
        val response = viewModel.standingsData.value ?: return

        val standings = mutableListOf<Any>()

        try {
            val root = response.jsonObject
            // Accepts both a response wrapped in "results" and a bare object.
            val data = root["results"]?.jsonObject ?: root
            // Decides the league rule by searching the entire serialized response text, not a
            // specific field, for the league keywords. A match anywhere in team or table names
            // also counts.
            val isCbaPlayoffRuleAvailable = sport == "basketball" && run {
                val rawResponse = response.toString()
                rawResponse.contains("cba", ignoreCase = true) ||
                    rawResponse.contains("中国男子篮球职业联赛") ||
                    rawResponse.contains("中国篮球协会")
            }
            val promotionById = mutableMapOf<Int, String>()
            val promotionColorById = mutableMapOf<Int, String>()

            // Builds id-to-name and id-to-color maps for the promotion zones. Entries without an
            // integer id or without any name are skipped, and blank colors are left out of the
            // color map.
            data["promotions"]?.jsonArray?.forEach { p ->
                val po = p.jsonObject
                val id = po["id"]?.jsonPrimitive?.intOrNull ?: return@forEach
                val name = po["name_zh"]?.jsonPrimitive?.contentOrNull
                    ?: po["name_en"]?.jsonPrimitive?.contentOrNull
                    ?: return@forEach
                promotionById[id] = name
                val color = po["color"]?.jsonPrimitive?.contentOrNull.orEmpty()
                if (color.isNotBlank()) {
                    promotionColorById[id] = color
                }
            }

            val tables = data["tables"]?.jsonArray
            if (tables != null) {
                val isFootballGroupedCompetition = sport == "football" && competitionId in groupedCompetitionIds
                // Playoff-only basketball draws the bracket and leaves the list untouched.
                if (sport == "basketball" && playoffOnly) {
                    showPlayoffBracket(tables)
                    return
                }
                if (sport == "basketball") {
                    // The chips are rebuilt before the stage check, because buildStageFilters may
                    // set a default selectedStage.
                    buildStageFilters(tables)
                }
                // The playoff stage (scope 2) is drawn as a bracket rather than as list rows.
                if (sport == "basketball" && selectedStage == 2) {
                    showPlayoffBracket(tables)
                    return
                }

                binding.rvStandings.visible()
                binding.svBracket.gone()
                binding.tvBracketEmpty.gone()
                // Grouped football tables are ordered by group number. sortedBy is stable, so
                // tables without a group keep their order at the end.
                val orderedTables = if (isFootballGroupedCompetition) {
                    tables.sortedBy { element -> groupSortKey(element.jsonObject) }
                } else {
                    tables.toList()
                }

                orderedTables.forEach { st ->
                    val table = st.jsonObject
                    val scope = table["scope"]?.jsonPrimitive?.intOrNull
                    val stageName = table["name_zh"]?.jsonPrimitive?.contentOrNull
                        ?: table["name"]?.jsonPrimitive?.contentOrNull
                        ?: ""
                    val stageRows = table["rows"]?.jsonArray

                    if (stageRows != null) {
                        // A basketball table is shown when no stage is selected, when its scope
                        // matches the selected stage, or when the playoff stage is selected and
                        // the table name reads as playoffs.
                        if (sport == "basketball") {
                            val requestedStage = selectedStage
                            val isPlayoffHeader = stageName.contains("季后赛") ||
                                stageName.contains("playoff", ignoreCase = true)
                            val shouldShowStage = requestedStage == null ||
                                scope == requestedStage ||
                                (requestedStage == 2 && isPlayoffHeader)
                            if (!shouldShowStage) {
                                return@forEach
                            }

                            if (stageName.isNotBlank()) {
                                standings.add(StandingHeader(stageName))
                            }
                            addBasketballRows(
                                rows = stageRows,
                                standings = standings,
                                promotionColorById = promotionColorById,
                                promotionById = promotionById,
                                addSectionSeparators = requestedStage == null || requestedStage == 5,
                                leagueType = if (isCbaPlayoffRuleAvailable) LeagueType.CBA else LeagueType.NBA
                            )
                        } else {
                            // Grouped football gets a group title per table, and its rows skip the
                            // promotion headers (the last argument). Other football gets promotion
                            // headers but no group titles.
                            if (isFootballGroupedCompetition) {
                                val header = getGroupTitle(table)
                                if (header.isNotBlank()) {
                                    standings.add(StandingGroupHeader(header))
                                }
                            }
                            addFootballRows(stageRows, standings, promotionById, promotionColorById, !isFootballGroupedCompetition)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is only logged. The rows added before it are still handed to the
            // adapter below, so a malformed table cuts the list short rather than clearing it.
            e.printStackTrace()
        }

        (binding.rvStandings.adapter as? BindingAdapter)?.models = standings
    }

    /**
     * Appends one StandingRow per JSON row using the column set chosen by filterIndex; missing
     * numbers become 0 and missing names or logos become empty.
     */
    private fun addFootballRows(
        rows: kotlinx.serialization.json.JsonArray,
        standings: MutableList<Any>,
        promotionById: MutableMap<Int, String>,
        promotionColorById: MutableMap<Int, String>,
        renderPromotionHeader: Boolean
    ) {
        rows.forEach { item ->
            val row = item.jsonObject
            val promotionId = row["promotion_id"]?.jsonPrimitive?.intOrNull ?: 0
            val promotionName = promotionById[promotionId]
            // Checks the whole list built so far, so each promotion name gets a header once even
            // if its rows are not next to each other or come from several tables.
            if (renderPromotionHeader && promotionName != null && standings.none { it is StandingHeader && it.title == promotionName }) {
                standings.add(StandingHeader(promotionName))
            }

            // The three lists keep the same order (won, draw, loss, total, goals, against,
            // position, points), so the fixed indices below work for every filter. For example,
            // filterIndex 1 reads rank from "home_position" through fields[6].
            val fields = when (filterIndex) {
                1 -> listOf("home_won", "home_draw", "home_loss", "home_total", "home_goals", "home_goals_against", "home_position", "home_points")
                2 -> listOf("away_won", "away_draw", "away_loss", "away_total", "away_goals", "away_goals_against", "away_position", "away_points")
                else -> listOf("won", "draw", "loss", "total", "goals", "goals_against", "position", "points")
            }

            standings.add(
                StandingRow(
                    rank = row[fields[6]]?.jsonPrimitive?.intOrNull ?: 0,
                    teamName = row["team_name"]?.jsonPrimitive?.contentOrNull
                        ?: row["name_zh"]?.jsonPrimitive?.contentOrNull
                        ?: "",
                    teamLogo = row["team_logo"]?.jsonPrimitive?.contentOrNull
                        ?: row["logo"]?.jsonPrimitive?.contentOrNull
                        ?: "",
                    teamId = row["team_id"]?.jsonPrimitive?.intOrNull ?: 0,
                    played = row[fields[3]]?.jsonPrimitive?.intOrNull ?: 0,
                    won = row[fields[0]]?.jsonPrimitive?.intOrNull ?: 0,
                    drawn = row[fields[1]]?.jsonPrimitive?.intOrNull ?: 0,
                    lost = row[fields[2]]?.jsonPrimitive?.intOrNull ?: 0,
                    goalsFor = row[fields[4]]?.jsonPrimitive?.intOrNull ?: 0,
                    goalsAgainst = row[fields[5]]?.jsonPrimitive?.intOrNull ?: 0,
                    points = row[fields[7]]?.jsonPrimitive?.intOrNull ?: 0,
                    promotionColor = promotionColorById[promotionId].orEmpty()
                )
            )
        }
    }

    /**
     * Appends basketball rows and, when addSectionSeparators is true, a header for the first zone
     * and a separator wherever the zone label changes from one row to the next.
     */
    private fun addBasketballRows(
        rows: kotlinx.serialization.json.JsonArray,
        standings: MutableList<Any>,
        promotionColorById: MutableMap<Int, String>,
        promotionById: MutableMap<Int, String>,
        addSectionSeparators: Boolean,
        leagueType: LeagueType
    ) {
        val totalRows = rows.size
        var lastSectionTag = ""
        rows.forEach { item ->
            val row = item.jsonObject
            val promotionId = row["promotion_id"]?.jsonPrimitive?.intOrNull ?: 0
            var promo = promotionById[promotionId].orEmpty()
            // Without a "position" field, the rank is the count of basketball rows already in the
            // list plus one. That count spans earlier tables too, so a second positionless table
            // continues the numbering.
            val rank = row["position"]?.jsonPrimitive?.intOrNull ?: standings.count { it is BasketballStandingRow } + 1

            // There are three ways to pick the zone label. The CBA rule uses fixed rank bands 1–4
            // and 5–12 with no label after that. A table of 15 or more rows uses bands 1–6, 7–8,
            // 9–10 and the rest. A smaller table maps the promotion name by keyword. For example,
            // 15 rows under the second rule give a header at rank 1 and separators at ranks 7, 9
            // and 11.
            val sectionTag = when {
                addSectionSeparators && leagueType == LeagueType.CBA -> when (rank) {
                    in 1..4 -> "晋级四分之一决赛"
                    in 5..12 -> "季后赛"
                    else -> ""
                }
                addSectionSeparators && totalRows >= 15 -> when (rank) {
                    in 1..6 -> "季后赛"
                    in 7..8 -> "附加赛获胜取得季后赛资格"
                    in 9..10 -> "附加赛资格"
                    else -> "无缘季后赛"
                }
                addSectionSeparators -> when {
                    // The keyword tests run most-specific first: a play-in winner check before the
                    // general play-in check, so a "play-in winner" name is not caught by the plain
                    // "play-in" test.
                    promo.lowercase().contains("附加赛获胜") || promo.lowercase().contains("play-in winner") -> "附加赛获胜取得季后赛资格"
                    promo.lowercase().contains("附加") || promo.lowercase().contains("play-in") -> "附加赛资格"
                    promo.lowercase().contains("季后赛") || promo.lowercase().contains("playoff") -> "季后赛"
                    // A row with no promotion id or a blank promotion name is labelled as missing
                    // the playoffs. An unrecognized promotion name is used as the label as is.
                    promo.lowercase().contains("无缘") || promo.lowercase().contains("miss") || promotionId <= 0 || promo.isBlank() -> "无缘季后赛"
                    else -> promo
                }
                else -> ""
            }
            // A blank label never starts a section, so under the CBA rule the rows after rank 12
            // stay in the last section without a new divider.
            if (addSectionSeparators && sectionTag.isNotBlank() && sectionTag != lastSectionTag) {
                if (lastSectionTag.isBlank()) {
                    standings.add(StandingHeader(sectionTag))
                } else {
                    standings.add(StandingSeparator(sectionTag))
                }
                lastSectionTag = sectionTag
            }

            val won = row["won"]?.jsonPrimitive?.intOrNull ?: 0
            // Losses are read from "lost" first and "loss" second, because either key may carry
            // the value.
            val lost = row["lost"]?.jsonPrimitive?.intOrNull ?: row["loss"]?.jsonPrimitive?.intOrNull ?: 0
            val wonRateValue = row["won_rate"]?.jsonPrimitive?.doubleOrNull
            // "won_rate" is taken as a fraction, so 0.625 becomes "62.5%". Without it the rate is
            // computed, so 5 wins and 3 losses also give 62.5%. With no games it shows "-". The
            // format uses the default locale, so the decimal mark can differ by device.
            val wonRate = if (wonRateValue != null) {
                "%.1f%%".format(wonRateValue * 100.0)
            } else {
                val total = won + lost
                if (total > 0) "%.1f%%".format(won * 100.0 / total) else "-"
            }
            // Games behind is kept as text, tried under three possible keys, and shown as "-" when
            // all are missing.
            val gb = row["game_back"]?.jsonPrimitive?.contentOrNull
                ?: row["games_behind"]?.jsonPrimitive?.contentOrNull
                ?: row["gb"]?.jsonPrimitive?.contentOrNull
                ?: "-"
            // The sign of "streaks" gives the direction: 3 becomes a three-game win streak label
            // and -2 a two-game loss streak label. At zero the raw "streak" text is used, or "-".
            val streakValue = row["streaks"]?.jsonPrimitive?.intOrNull ?: 0
            val streak = when {
                streakValue > 0 -> "${streakValue}连胜"
                streakValue < 0 -> "${-streakValue}连负"
                else -> row["streak"]?.jsonPrimitive?.contentOrNull ?: "-"
            }

            standings.add(
                BasketballStandingRow(
                    rank = rank,
                    teamName = row["team_name"]?.jsonPrimitive?.contentOrNull
                        ?: row["name_zh"]?.jsonPrimitive?.contentOrNull
                        ?: "",
                    teamLogo = row["team_logo"]?.jsonPrimitive?.contentOrNull
                        ?: row["logo"]?.jsonPrimitive?.contentOrNull
                        ?: "",
                    teamId = row["team_id"]?.jsonPrimitive?.intOrNull ?: 0,
                    won = won,
                    lost = lost,
                    winRate = wonRate,
                    gamesBehind = gb,
                    streak = streak,
                    promotionColor = promotionColorById[promotionId].orEmpty(),
                    promotionLabel = sectionTag
                )
            )
        }
    }

    /** 0 when any series is in the east, 1 when any is in the west, otherwise 2. */
    internal fun conferenceOrdinal(seriesList: List<BasketballSeries>): Int {
        // Checks east before west, so a list holding both conferences returns 0.
        return when {
            seriesList.any { it.conference == "east" } -> 0
            seriesList.any { it.conference == "west" } -> 1
            else -> 2
        }
    }

    /** Bracket slot of a first-round series from its seeds (1v8, 4v5, 3v6, 2v7). */
    internal fun firstRoundSlot(series: BasketballSeries): Int {
        // Comparing the seeds as a set ignores which team is listed first.
        val seeds = setOf(series.firstTeam.seed, series.secondTeam.seed)
        if (seeds.contains(1) && seeds.contains(8)) {
            return 0
        }
        if (seeds.contains(4) && seeds.contains(5)) {
            return 1
        }
        if (seeds.contains(3) && seeds.contains(6)) {
            return 2
        }
        if (seeds.contains(2) && seeds.contains(7)) {
            return 3
        }
        // Seeds outside the four standard pairs fall back to the lower seed number. For example,
        // seeds 2 and 9 give 2, and two unknown seeds give Int.MAX_VALUE.
        return Math.min(series.firstTeam.seed, series.secondTeam.seed)
    }

    /**
     * Positive group numbers sort in ascending order. Tables with no group or group 0 get
     * Int.MAX_VALUE and end up last.
     */
    private fun groupSortKey(table: JsonObject): Int {
        val group = table["group"]?.jsonPrimitive?.intOrNull ?: 0
        if (group > 0) {
            return group
        }
        return Int.MAX_VALUE
    }

    /**
     * Picks the first available title: a group letter, then the conference, then the localized or
     * plain table name.
     */
    private fun getGroupTitle(table: kotlinx.serialization.json.JsonObject): String {
        val group = table["group"]?.jsonPrimitive?.intOrNull ?: 0
        if (group > 0) {
            // Group numbers 1 to 26 map to letters A to Z, so group 3 gives "C" plus the group
            // suffix. Group 27 falls outside the range and uses the numbered form instead.
            val letter = ('A'.code - 1 + group).takeIf { it in 'A'.code..'Z'.code }
            return letter?.toChar()?.let { "${it}组" } ?: "第${group}组"
        }

        val conference = table["conference"]?.jsonPrimitive?.contentOrNull
        if (!conference.isNullOrBlank()) {
            return conference
        }

        return table["name_zh"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
            ?: table["name"]?.jsonPrimitive?.contentOrNull
            ?: ""
    }

    /**
     * Keeps only elements that parse as integers, returned as strings. jsonPrimitive throws on an
     * element that is an object or array, and that exception is not caught here.
     */
    internal fun toIdStrings(array: JsonArray?): List<String> {
        return array?.mapNotNull { it.jsonPrimitive.intOrNull?.toString() } ?: emptyList()
    }

    /** Reduces a full team name to its known club nickname when it ends with one. */
    internal fun normalizeTeamName(name: String): String {
        // The nickname list is checked in order and the first suffix that matches wins. Names
        // without any listed suffix come back trimmed but otherwise unchanged.
        val trimmed = name.trim()
        if (trimmed.isBlank()) {
            return trimmed
        }
        return listOf(
            "凯尔特人", "尼克斯", "76人", "骑士", "活塞", "猛龙", "老鹰", "魔术", "步行者", "雄鹿",
            "热火", "公牛", "黄蜂", "篮网", "奇才", "雷霆", "马刺", "森林狼", "湖人", "火箭",
            "掘金", "快船", "太阳", "开拓者", "勇士", "灰熊", "国王", "独行侠", "爵士", "鹈鹕"
        ).firstOrNull { trimmed.endsWith(it) } ?: trimmed
    }

    /**
     * Ids of 0 or below are dropped, so unknown teams never count as a match in involvesAnyTeam.
     */
    private fun teamIdsOf(series: BasketballSeries): Set<Int> {
        return setOf(series.firstTeam.id, series.secondTeam.id).filter { it > 0 }.toSet()
    }

    private fun involvesAnyTeam(series: BasketballSeries, teamIds: Set<Int>): Boolean {
        // An empty id set always returns false, so an empty or unknown pair matches no next-round
        // series.
        return teamIds.isNotEmpty() && (series.firstTeam.id in teamIds || series.secondTeam.id in teamIds)
    }

    /**
     * A team wins the series only after reaching at least four wins and leading the other team.
     * Otherwise the result is null, for example at 3-1.
     */
    internal fun seriesWinner(series: BasketballSeries): BasketballTeamSeed? {
        val firstWins = series.firstTeamWins
        val secondWins = series.secondTeamWins
        if (firstWins >= 4 && firstWins > secondWins) {
            return series.firstTeam
        }
        if (secondWins >= 4 && secondWins > firstWins) {
            return series.secondTeam
        }
        return null
    }

    /**
     * Keeps the series' own order: the first team on top and the second on the bottom.
     */
    internal fun buildSeriesTie(series: BasketballSeries): BracketTie {
        return buildOrientedSeriesTie(series, series.firstTeam.id, series.secondTeam.id)
    }

    /** Builds a tie with the given teams on top and bottom, falling back to the series' own order. */
    internal fun buildOrientedSeriesTie(series: BasketballSeries, topTeamId: Int?, bottomTeamId: Int?): BracketTie {
        // Each requested id is matched against the two teams in the series; an id that belongs to
        // neither counts as no request.
        val matchedBottom = when (bottomTeamId) {
            null -> null
            series.firstTeam.id -> series.firstTeam
            series.secondTeam.id -> series.secondTeam
            else -> null
        }
        val matchedTop = when (topTeamId) {
            null -> null
            series.firstTeam.id -> series.firstTeam
            series.secondTeam.id -> series.secondTeam
            else -> null
        }
        // When only the bottom is known, the top becomes the other team. For example, with teams
        // 10 and 20 and bottomTeamId 10, the top is 20. With neither id matched, the series' own
        // order is kept.
        val top = matchedTop
            ?: listOf(series.firstTeam, series.secondTeam)
                .firstOrNull { matchedBottom == null || it.id != matchedBottom.id }
            ?: series.firstTeam
        val bottom = matchedBottom
            ?: listOf(series.firstTeam, series.secondTeam).firstOrNull { it.id != top.id }
            ?: series.secondTeam

        val topId = top.id
        val bottomId = bottom.id
        // Win counts follow the chosen orientation, so a series stored as 1-3 becomes "3-1" when
        // its second team is placed on top.
        val topWins = when (topId) {
            series.firstTeam.id -> series.firstTeamWins
            series.secondTeam.id -> series.secondTeamWins
            else -> 0
        }
        val bottomWins = when (bottomId) {
            series.firstTeam.id -> series.firstTeamWins
            series.secondTeam.id -> series.secondTeamWins
            else -> 0
        }
        // The winner uses the same four-win rule as seriesWinner, and 0 stands for no winner yet.
        val winnerId = when {
            topWins >= 4 && topWins > bottomWins -> topId
            bottomWins >= 4 && bottomWins > topWins -> bottomId
            else -> 0
        }
        // The score text is blank until at least one win is recorded.
        val scoreText = if (topWins <= 0 && bottomWins <= 0) "" else "$topWins-$bottomWins"
        val finished = winnerId > 0
        // The subtitle shows the start time while the series is undecided and dated. Otherwise it
        // shows both seeds when both are known, where Int.MAX_VALUE from mergeTeamSeed means
        // unknown. Otherwise it is blank.
        val statusText = if (winnerId <= 0 && series.startTime > 0L) {
            formatTime(series.startTime)
        } else if (top.seed != Int.MAX_VALUE && bottom.seed != Int.MAX_VALUE) {
            "(${top.seed})vs(${bottom.seed})"
        } else {
            ""
        }

        // Each game's scores are mapped onto the top and bottom teams. A game that does not
        // include both oriented teams is dropped from the tie.
        val games = series.games.mapNotNull { game ->
            val topScore = when (topId) {
                game.homeTeamId -> game.homeScore
                game.awayTeamId -> game.awayScore
                else -> return@mapNotNull null
            }
            val bottomScore = when (bottomId) {
                game.homeTeamId -> game.homeScore
                game.awayTeamId -> game.awayScore
                else -> return@mapNotNull null
            }
            BracketGame(
                matchId = game.matchId,
                matchTimestamp = game.matchTime,
                matchDate = game.matchDate,
                league = game.league,
                team1Score = topScore,
                team2Score = bottomScore,
                team1Home = topId == game.homeTeamId,
                team2Home = bottomId == game.homeTeamId,
                finished = game.finished,
                homeTeamId = game.homeTeamId,
                awayTeamId = game.awayTeamId,
                homeTeamName = game.homeTeamName,
                homeTeamLogo = game.homeTeamLogo,
                awayTeamName = game.awayTeamName,
                awayTeamLogo = game.awayTeamLogo,
                homeTotalScore = if (game.finished) game.homeScore.toString() else "",
                awayTotalScore = if (game.finished) game.awayScore.toString() else ""
            )
        }

        return BracketTie(
            team1Id = topId,
            team1Name = top.name,
            team1Logo = top.logo,
            team2Id = bottomId,
            team2Name = bottom.name,
            team2Logo = bottom.logo,
            aggScore = scoreText,
            winnerId = winnerId,
            finished = finished,
            matchDate = statusText,
            games = games
        )
    }

    /** Keeps the best seed per team and fills in a missing name or logo from earlier entries. */
    internal fun mergeTeamSeed(
        accumulator: BasketballSeriesAccumulator,
        teamId: Int,
        teamName: String,
        teamLogo: String,
        seedText: String
    ) {
        // The team map is changed in place through this cast, so the accumulator sees every merge.
        val seeds = accumulator.teams as MutableMap<Int, BasketballTeamSeed>
        // The seed is the first run of digits in the text, so "#3 seed" gives 3. Text with no
        // digits gives Int.MAX_VALUE, which the bracket treats as an unknown seed.
        val seed = Regex("\\d+").find(seedText)?.value?.toIntOrNull() ?: Int.MAX_VALUE
        val existing = seeds[teamId]
        // The existing entry is kept only if it already has an equal or better seed and both a
        // name and a logo; otherwise it is merged.
        if (existing != null && seed >= existing.seed && !existing.name.isBlank() && !existing.logo.isBlank()) {
            return
        }
        // A new non-blank name or logo replaces the stored one, and a blank one keeps the old
        // value. The lower of the two seeds is kept either way.
        val name = if (teamName.isBlank()) existing?.name ?: "" else teamName
        val logo = if (teamLogo.isBlank()) existing?.logo ?: "" else teamLogo
        seeds[teamId] = BasketballTeamSeed(teamId, Math.min(seed, existing?.seed ?: Int.MAX_VALUE), name, logo)
    }

    /** Orders the next round's series under the pairs of the previous round that feed them. */
    internal fun alignNextRound(
        previousRound: List<BasketballSeries>,
        nextRound: List<BasketballSeries>
    ): SeriesRoundResult {
        // With no next-round series, each pair of previous series becomes a placeholder tie built
        // from their winners through makeWinnerTie.
        if (nextRound.isEmpty()) {
            val ties = previousRound.chunked(2).map { pair ->
                val first = pair.getOrNull(0)?.let { buildSeriesTie(it) }
                val second = pair.getOrNull(1)
                makeWinnerTie(first, second?.let { buildSeriesTie(it) })
            }
            return SeriesRoundResult(emptyList(), ties)
        }
        val usedIndices = LinkedHashSet<Int>()
        val orderedSeries = ArrayList<BasketballSeries>()
        val ties = ArrayList<BracketTie>()
        // Previous-round series are taken two at a time, in order. The next-round series that
        // holds a team from each of the pair's series is preferred; if none does, one holding a
        // team from either series is used.
        for (pair in previousRound.chunked(2)) {
            val first = pair.getOrNull(0)
            val second = pair.getOrNull(1)
            val firstIds = first?.let { teamIdsOf(it) } ?: emptySet()
            val secondIds = second?.let { teamIdsOf(it) } ?: emptySet()
            val matchIndex = (if (firstIds.isNotEmpty() && secondIds.isNotEmpty()) {
                nextRound.indices.firstOrNull {
                    it !in usedIndices && involvesAnyTeam(nextRound[it], firstIds) && involvesAnyTeam(nextRound[it], secondIds)
                }
            } else {
                null
            }) ?: run {
                val allIds = firstIds + secondIds
                nextRound.indices.firstOrNull { it !in usedIndices && involvesAnyTeam(nextRound[it], allIds) }
            }
            // When no next-round series is found for a pair, a placeholder tie from the pair's
            // winners keeps the bracket slot, and that slot gets no series in orderedSeries.
            if (matchIndex == null) {
                ties.add(makeWinnerTie(first?.let { buildSeriesTie(it) }, second?.let { buildSeriesTie(it) }))
                continue
            }
            // Marking the index as used stops two pairs from claiming the same next-round series.
            usedIndices.add(matchIndex)
            val nextSeries = nextRound[matchIndex]
            orderedSeries.add(nextSeries)
            // The winner of the pair's first series goes on top and the winner of its second on
            // the bottom. While a series is undecided its first team's id is passed, and
            // buildOrientedSeriesTie ignores that id if the team is not in the next series.
            val topId = first?.let { seriesWinner(it)?.id ?: it.firstTeam.id }
            val bottomId = second?.let { seriesWinner(it)?.id ?: it.firstTeam.id }
            ties.add(buildOrientedSeriesTie(nextSeries, topId, bottomId))
        }
        // Next-round series that no pair claimed are added at the end in their original order and
        // with their own team order.
        nextRound.forEachIndexed { index, series ->
            if (index !in usedIndices) {
                orderedSeries.add(series)
                ties.add(buildSeriesTie(series))
            }
        }
        return SeriesRoundResult(orderedSeries, ties)
    }

    /** Picks the round list whose series share the reference conference, else the one at the fallback index. */
    internal fun findMatchingConferenceRounds(
        rounds: List<List<BasketballSeries>>,
        reference: List<BasketballSeries>,
        fallbackIndex: Int
    ): List<BasketballSeries> {
        // The reference conference is the first non-blank conference in the reference list; blank
        // entries are skipped.
        val conference = reference.firstOrNull { !it.conference.isBlank() }?.conference ?: ""
        if (!conference.isBlank()) {
            val match = rounds.firstOrNull { round -> round.any { it.conference == conference } }
            if (match != null) {
                return match
            }
        }
        // With no conference or no matching round list, the list at fallbackIndex is used, or an
        // empty list if the index is out of range.
        return rounds.getOrNull(fallbackIndex) ?: emptyList()
    }

    /**
     * Takes epoch seconds and multiplies them by 1000 for Date. Zero or negative input gives an
     * empty string.
     */
    internal fun formatTime(seconds: Long): String {
        if (seconds <= 0L) {
            return ""
        }
        // A new formatter is created per call, so the default locale in effect at that call
        // decides the output.
        return SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(Date(seconds * 1000L))
    }

    /**
     * Builds a four-stage, 16-team bracket from the two conference tables of scope 5, using
     * standings positions only; no series results are read here.
     */
    private fun showPlayoffBracket(tables: kotlinx.serialization.json.JsonArray) {
        val roundTables = tables.map { it.jsonObject }.filter { it["scope"]?.jsonPrimitive?.intOrNull == 5 }
        // Finds the first scope-5 table whose display name holds the given conference keyword, or
        // the matching English word. With no such table it returns an empty array.
        fun rowsBySide(keyword: String): kotlinx.serialization.json.JsonArray {
            return roundTables.firstOrNull { table ->
                val name = table.getDisplayName()
                name.contains(keyword) || name.contains(if (keyword == "东部") "east" else "west", ignoreCase = true)
            }?.get("rows")?.jsonArray ?: kotlinx.serialization.json.JsonArray(emptyList())
        }
        // The top eight rows are taken in ascending position order. Rows without a position sort
        // last, so they are only used when fewer than eight rows have one.
        val east = rowsBySide("东部").toList().map { it.jsonObject }
            .sortedBy { it["position"]?.jsonPrimitive?.intOrNull ?: Int.MAX_VALUE }.take(8)
        val west = rowsBySide("西部").toList().map { it.jsonObject }
            .sortedBy { it["position"]?.jsonPrimitive?.intOrNull ?: Int.MAX_VALUE }.take(8)

        // Both conferences need eight teams, because buildRound1Ties reads indices up to 7; with
        // fewer teams the empty state is shown instead.
        if (east.size < 8 || west.size < 8) {
            showEmptyState()
            return
        }

        // The index pairs seed 1 against 8, 4 against 5, 2 against 7 and 3 against 6, in that
        // order, so that neighbouring ties feed the same semifinal slot.
        fun buildRound1Ties(rows: List<kotlinx.serialization.json.JsonObject>): List<BracketTie> {
            return listOf(
                0 to 7,
                3 to 4,
                1 to 6,
                2 to 5
            ).map { (homeIndex, awayIndex) ->
                val home = rows[homeIndex]
                val away = rows[awayIndex]
                BracketTie(
                    team1Id = home["team_id"]?.jsonPrimitive?.intOrNull ?: 0,
                    team1Name = normalizeTeamName(home["team_name"]?.jsonPrimitive?.contentOrNull.orEmpty()),
                    team1Logo = home["team_logo"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    team2Id = away["team_id"]?.jsonPrimitive?.intOrNull ?: 0,
                    team2Name = normalizeTeamName(away["team_name"]?.jsonPrimitive?.contentOrNull.orEmpty()),
                    team2Logo = away["team_logo"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    matchDate = "(${home["position"]?.jsonPrimitive?.intOrNull ?: 0})vs(${away["position"]?.jsonPrimitive?.intOrNull ?: 0})"
                )
            }
        }

        val easeNe = buildRound1Ties(east)
        val westNe = buildRound1Ties(west)
        // The first four ties are the east and the next four the west; the semifinal pairs below
        // rely on this order.
        val round1 = easeNe + westNe
        // Every later round is built with makeWinnerTie from the two ties before it, so its teams
        // come only from what resolvedWinner* reports for the earlier ties.
        val semi = listOf(
            makeWinnerTie(round1.getOrNull(0), round1.getOrNull(1)),
            makeWinnerTie(round1.getOrNull(2), round1.getOrNull(3)),
            makeWinnerTie(round1.getOrNull(4), round1.getOrNull(5)),
            makeWinnerTie(round1.getOrNull(6), round1.getOrNull(7))
        )
        val conference = listOf(
            makeWinnerTie(semi.getOrNull(0), semi.getOrNull(1)),
            makeWinnerTie(semi.getOrNull(2), semi.getOrNull(3))
        )
        val stages = listOf(
            BracketStage(1, "首轮", round1),
            BracketStage(2, "分区半决赛", semi),
            BracketStage(3, "分区决赛", conference),
            BracketStage(4, "总决赛", listOf(makeWinnerTie(conference.getOrNull(0), conference.getOrNull(1))))
        )

        // The list is hidden and the bracket shown; this is the reverse of the visibility set in
        // loadStandings.
        binding.rvStandings.gone()
        binding.svBracket.visible()
        binding.tvBracketEmpty.gone()
        binding.bracketView.setStages(stages, false, false, false)
    }

    private fun kotlinx.serialization.json.JsonObject.getDisplayName() =
        this["name_zh"]?.jsonPrimitive?.contentOrNull
            ?: this["name"]?.jsonPrimitive?.contentOrNull
            ?: this["name_en"]?.jsonPrimitive?.contentOrNull
            ?: ""

    /**
     * Builds a tie from the winner of each given tie, with id 0 and blank text for any missing
     * side.
     */
    private fun makeWinnerTie(first: BracketTie?, second: BracketTie?): BracketTie {
        return BracketTie(
            team1Id = first?.resolvedWinnerId() ?: 0,
            team1Name = first?.resolvedWinnerName().orEmpty(),
            team1Logo = first?.resolvedWinnerLogo().orEmpty(),
            team2Id = second?.resolvedWinnerId() ?: 0,
            team2Name = second?.resolvedWinnerName().orEmpty(),
            team2Logo = second?.resolvedWinnerLogo().orEmpty()
        )
    }

    /**
     * Hides both the list and the bracket and shows only the empty message.
     */
    internal fun showEmptyState() {
        binding.rvStandings.gone()
        binding.svBracket.gone()
        binding.tvBracketEmpty.visible()
    }

    /**
     * Rebuilds the basketball stage chips from the scopes present in the tables. Any table whose
     * name reads as playoffs adds scope 2 even if its own scope differs.
     */
    private fun buildStageFilters(tables: kotlinx.serialization.json.JsonArray) {
        val scopes = mutableSetOf<Int>()
        tables.forEach { item ->
            val table = item.jsonObject
            table["scope"]?.jsonPrimitive?.intOrNull?.let { scopes.add(it) }
            val stageName = table["name_zh"]?.jsonPrimitive?.contentOrNull
                ?: table["name"]?.jsonPrimitive?.contentOrNull
                ?: ""
            if (stageName.contains("季后赛") || stageName.contains("playoff", ignoreCase = true)) {
                scopes.add(2)
            }
        }
        // With no scopes, selectedStage and the old chips stay as they were.
        if (scopes.isEmpty()) {
            return
        }

        // Scopes 5, 4, 3 and 2 come first in that order, then any other scopes in set order. For
        // example, {2, 5, 7} gives [5, 2, 7], so 5 becomes the default stage.
        val preferred = listOf(5, 4, 3, 2).filter { it in scopes } + scopes.filter { it !in listOf(5, 4, 3, 2) }
        val normalizedScopes = preferred.distinct()
        // A stage that is still offered survives a rebuild; otherwise the first offered scope is
        // selected.
        if (selectedStage == null || selectedStage !in normalizedScopes) {
            selectedStage = normalizedScopes.firstOrNull()
        }

        // The old chips are removed first, because this runs on every loadStandings.
        binding.basketballStageContainer.removeAllViews()
        val selectedBackground = if (compactStyle) R.drawable.bg_standings_filter_selected else R.drawable.shape_filter_selected
        val normalBackground = if (compactStyle) R.drawable.bg_standings_filter_normal else R.drawable.shape_filter_normal
        val selectedTextColor = ContextCompat.getColor(requireContext(), if (compactStyle) R.color.standings_filter_selected_text else com.dorvetor.tybase.R.color.color_4CC0FF)
        val normalTextColor = ContextCompat.getColor(requireContext(), if (compactStyle) R.color.standings_filter_normal_text else com.dorvetor.tybase.R.color.mine_title)

        // Each chip's label comes from its scope, and unknown scopes get a numbered stage label.
        normalizedScopes.forEachIndexed { index, scope ->
            val chip = TextView(requireContext()).apply {
                text = when (scope) {
                    5 -> "常规赛"
                    4 -> "季前赛"
                    3 -> "小组赛"
                    2 -> "季后赛"
                    else -> "${scope}阶段"
                }
                textSize = 14f
                setPadding(dpToPx(16), 0, dpToPx(16), 0)
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(30)).apply {
                    // The last chip gets no right margin, so the row does not end with trailing
                    // space.
                    rightMargin = if (index == normalizedScopes.lastIndex) 0 else dpToPx(8)
                }
                val isSelected = selectedStage == scope
                setBackgroundResource(if (isSelected) selectedBackground else normalBackground)
                setTextColor(if (isSelected) selectedTextColor else normalTextColor)
                if (compactStyle) {
                    setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                }
                // Selecting a stage resets filterIndex to 0 before reloading.
                click {
                    filterIndex = 0
                    selectedStage = scope
                    loadStandings()
                }
            }
            binding.basketballStageContainer.addView(chip)
        }
    }

    /**
     * Styles the three tabs so that only the one matching filterIndex looks selected; the compact
     * style also bolds it.
     */
    internal fun updateFilterStyles() {
        val selectedBackground = if (compactStyle) R.drawable.bg_standings_filter_selected else R.drawable.shape_filter_selected
        val normalBackground = if (compactStyle) R.drawable.bg_standings_filter_normal else R.drawable.shape_filter_normal
        val selectedTextColor = ContextCompat.getColor(
            requireContext(),
            if (compactStyle) R.color.standings_filter_selected_text else com.dorvetor.tybase.R.color.color_4CC0FF
        )
        val normalTextColor = ContextCompat.getColor(
            requireContext(),
            if (compactStyle) R.color.standings_filter_normal_text else com.dorvetor.tybase.R.color.mine_title
        )

        binding.tvFilterTotal.setBackgroundResource(if (filterIndex == 0) selectedBackground else normalBackground)
        binding.tvFilterTotal.setTextColor(if (filterIndex == 0) selectedTextColor else normalTextColor)

        binding.tvFilterHome.setBackgroundResource(if (filterIndex == 1) selectedBackground else normalBackground)
        binding.tvFilterHome.setTextColor(if (filterIndex == 1) selectedTextColor else normalTextColor)

        binding.tvFilterAway.setBackgroundResource(if (filterIndex == 2) selectedBackground else normalBackground)
        binding.tvFilterAway.setTextColor(if (filterIndex == 2) selectedTextColor else normalTextColor)

        if (compactStyle) {
            binding.tvFilterTotal.setTypeface(null, if (filterIndex == 0) Typeface.BOLD else Typeface.NORMAL)
            binding.tvFilterHome.setTypeface(null, if (filterIndex == 1) Typeface.BOLD else Typeface.NORMAL)
            binding.tvFilterAway.setTypeface(null, if (filterIndex == 2) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Only the compact style changes rank badges, and there ranks 1 to 3 get the top style.
     */
    internal fun applyRankStyle(rankView: TextView, rank: Int) {
        if (!compactStyle) {
            return
        }
        val isTopRank = rank in 1..3
        rankView.setBackgroundResource(if (isTopRank) R.drawable.bg_standings_rank_top else R.drawable.bg_standings_rank_normal)
        rankView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isTopRank) R.color.standings_rank_top_text else R.color.standings_rank_normal_text
            )
        )
    }

    /**
     * Compact style hides the flag and uses one neutral label for every promotion. Otherwise names
     * containing either elimination keyword get the gray ribbon and flag, and all other names get
     * the red ones.
     */
    internal fun applyPromoStyle(promoName: String, promoRibbon: TextView, promoFlag: ImageView) {
        if (compactStyle) {
            promoFlag.gone()
            promoRibbon.setBackgroundResource(R.drawable.bg_standings_group_label)
            promoRibbon.setTextColor(ContextCompat.getColor(requireContext(), R.color.standings_group_text))
            return
        }

        val isWithoutPlayoffs = promoName.contains("淘汰") || promoName.contains("无缘")
        if (isWithoutPlayoffs) {
            promoRibbon.setBackgroundResource(R.drawable.bg_basketball_promo_ribbon_gray)
            promoRibbon.setTextColor(Color.WHITE)
            promoFlag.setImageResource(R.drawable.ic_promo_flag_gray)
        } else {
            promoRibbon.setBackgroundResource(R.drawable.bg_basketball_promo_ribbon)
            promoRibbon.setTextColor(Color.WHITE)
            promoFlag.setImageResource(R.drawable.ic_promo_flag_red)
        }
    }

    /**
     * The result is truncated, not rounded: 16 dp at density 2.75 gives 44 px.
     */
    private fun dpToPx(value: Int): Int {
        return (value * resources.displayMetrics.density).toInt()
    }

    /**
     * Does nothing unless the view sits in a LinearLayout. Assigning layoutParams back makes the
     * new weight take effect.
     */
    private fun TextView.setViewWeight(weight: Float) {
        val layoutParams = this.layoutParams as? LinearLayout.LayoutParams ?: return
        layoutParams.weight = weight
        this.layoutParams = layoutParams
    }
}

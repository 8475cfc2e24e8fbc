/*
 * Shows one competition's data as a row of text tabs above a child fragment container. Which tabs
 * appear depends on the sport, the competition id and, for a few football competitions, on what
 * the selected season returns. The season request picks the first season, and for bracket
 * competitions that starts standings, bracket and match loads. Each result sets a nullable
 * availability flag and calls refreshTabs, which rebuilds the labels through buildTabs and then,
 * posted to the root view, recreates the tab views and reselects a tab. selectTab highlights the
 * chosen view and swaps in the matching child fragment with the shared competition, season and
 * sport values.
 */
package com.dorvetor.qyty.ui.database

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.commitNow
import com.dorvetor.qyty.data.SeasonItem
import com.dorvetor.qyty.databinding.FragmentLeagueContentBinding
import com.dorvetor.tybase.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.click
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import unnamed.LeagueContentCallback
import unnamed.LeagueViewModel

class LeagueContentFragment : ShyBaseFragment<LeagueViewModel, FragmentLeagueContentBinding>() {
    var competitionId: Int = 0
    var sport: String = "football"
    /**
     * -1 means no tab is selected yet, so the first selectTab(0, false) in initView is not skipped
     * as a repeat.
     */
    var selectedTab: Int = -1
    var tabs: List<String> = emptyList()
    /**
     * Parallel to tabs: index i holds the TextView for tabs[i], and buildTabViews rebuilds both
     * together.
     */
    val tabViews = mutableListOf<TextView>()
    var seasons: List<SeasonItem> = emptyList()
    var seasonId: Int = 0
    var selectedStage: String = ""

    /**
     * The last season selectSeason acted on; a second call with the same id does nothing.
     */
    var selectedSeasonId: Int? = null
    /**
     * Null means not yet known for the selected season. buildTabs only checks for true, so null
     * acts like false until an observer fills the flag in.
     */
    var pointsAvailable: Boolean? = null
    var bracketAvailable: Boolean? = null
    var playoffAvailable: Boolean? = null
    var seasonMatched: Boolean? = null

    override fun shouldConfigureStatusBar(): Boolean = false

    override fun initView(binding: FragmentLeagueContentBinding) {
        competitionId = arguments?.getInt("competition_id", 0) ?: 0
        sport = arguments?.getString("sport", "football") ?: "football"

        // No season has loaded at this point, so a bracket competition starts with only schedule,
        // top scorers and team ranking: all flags are null and isCurrentSeason is false.
        tabs = buildTabs(competitionId)
        buildTabViews()
        binding.seasonSelector.click { LeagueContentCallback(this, 4).invoke(binding.seasonSelector) }

        selectTab(0, false)
    }

    override fun initData() {
        // Basketball and football use different season requests. Each passes launch a lambda that
        // posts an empty list, and the observer turns an empty list into an early return.
        if (sport == "basketball") {
            val viewModel = this.viewModel
            val id = competitionId
            viewModel.launch(false, { viewModel.seasons.postValue(emptyList()) }) {
                viewModel.seasons.postValue(viewModel.requestBasketballSeasons(id))
            }
            return
        }
        val viewModel = this.viewModel
        val id = competitionId
        viewModel.launch(false, { viewModel.seasons.postValue(emptyList()) }) {
            viewModel.seasons.postValue(viewModel.requestFootballSeasons(id))
        }
    }

    override fun initObserve() {
        viewModel.seasons.observe(viewLifecycleOwner) { list ->
            // Sorts the seasons and shows the default one's year before the first season's tabs load.
            LeagueContentCallback(this, 0).invoke(list)
            seasons = list.orEmpty()
            // The first listed season becomes the current one; an empty list leaves seasonId and
            // the tabs untouched.
            val current = seasons.firstOrNull() ?: return@observe
            seasonId = current.id
            selectSeason(current.id)
            // force=true recreates the child fragment so it picks up the new seasonId even when
            // the same tab stays selected; coerceAtLeast covers the initial -1.
            selectTab(selectedTab.coerceAtLeast(0), true)
        }
        viewModel.bracket.observe(viewLifecycleOwner) { rounds ->
            bracketAvailable = !rounds.isNullOrEmpty()
            refreshTabs()
        }
        viewModel.standings.observe(viewLifecycleOwner) { rows ->
            pointsAvailable = !rows.isNullOrEmpty()
            refreshTabs()
        }
        viewModel.matches.observe(viewLifecycleOwner) { matches ->
            val stages = matches.orEmpty().map { readStageName(it["round"] as? JsonObject ?: it).lowercase() }
            playoffAvailable = stages.any { stage -> knockoutStages.any { key -> stage.contains(key) } }
            refreshTabs()
            // Group rounds mark the season as matched; third-place rounds do not count as knockout.
            LeagueContentCallback(this, 3).invoke(JsonArray(matches.orEmpty()))
        }
    }

    /**
     * Returns null instead of throwing when the binding cannot be read, as when a result arrives
     * after the view is gone.
     */
    fun getBindingOrNull(): FragmentLeagueContentBinding? = runCatching { binding }.getOrNull()

    /**
     * selectTab's when compares these labels by value, so each string here must match a branch
     * there.
     */
    fun buildTabs(id: Int): List<String> {
        val standardPoints = "\u79ef\u5206"
        val ranking = "\u6392\u540d"
        val bracket = "\u6dd8\u6c70\u8d5b"
        val schedule = "\u8d5b\u7a0b"
        val topScorers = "\u7403\u5458\u699c"
        val teamRanking = "\u7403\u961f\u699c"
        val playoffs = "\u5b63\u540e\u8d5b"
        return if (sport == "basketball") {
            // Only basketball competition 1 gets the playoffs tab, and it comes first.
            if (id == 1) listOf(playoffs, ranking, schedule, topScorers, teamRanking)
            else listOf(ranking, schedule, topScorers, teamRanking)
        } else if (hasBracket()) {
            // Tabs depend on what the selected season actually provides
            buildList {
                // For the current season of 46, before the season is marked matched, points are
                // left out and the bracket tab appears only if the matches showed a knockout
                // stage. An older season shows points when standings came back, and the bracket
                // when either the bracket or knockout matches exist.
                if (pointsAvailable == true && (!isCurrentSeason() || seasonMatched == true)) add(standardPoints)
                val bracketReady = if (isCurrentSeason() && seasonMatched != true) playoffAvailable == true else bracketAvailable == true || playoffAvailable == true
                if (bracketReady) add(bracket)
                addAll(listOf(schedule, topScorers, teamRanking))
            }
        } else if (id in bracketIds) {
            buildList {
                add(standardPoints)
                add(bracket)
                addAll(listOf(schedule, topScorers, teamRanking))
            }
        } else {
            listOf(standardPoints, schedule, topScorers, teamRanking)
        }
    }

    fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    fun isCurrentSeason(): Boolean {
        // True only for football competition 46 while the first listed season is selected; with no
        // seasons loaded it is false.
        return sport == "football" && competitionId == 46 && seasons.firstOrNull()?.id == seasonId
    }

    fun refreshTabs() {
        val activeBinding = getBindingOrNull() ?: return
        val newTabs = buildTabs(competitionId)
        // Unchanged labels return early, so repeated observer calls with the same flags neither
        // rebuild views nor recreate the child fragment.
        if (newTabs == tabs || newTabs.isEmpty()) return
        val prevTab = tabs.getOrNull(selectedTab)
        // Keeps the user on the same tab when the first label changes under tab 0. For example,
        // old tabs [schedule, top scorers, team] with schedule selected and new tabs starting with
        // points give index 1, so schedule stays selected; any other case picks the first tab.
        val removedPoints = hasBracket() && selectedTab == 0 && tabs.firstOrNull() != newTabs.firstOrNull() && prevTab != null && prevTab in newTabs
        // tabs is replaced before the post, so buildTabViews and selectTab inside it read the new
        // list.
        tabs = newTabs
        activeBinding.rootLayout.post {
            buildTabViews()
            selectTab(if (removedPoints) tabs.indexOf(prevTab) else 0, true)
        }
    }

    fun selectSeason(id: Int) {
        // Only bracket competitions load per-season data here, and the same id twice is ignored so
        // the three requests are not repeated.
        if (!hasBracket() || (selectedSeasonId?.let { it == id } == true)) return
        selectedSeasonId = id
        // Clearing the flags makes refreshTabs fall back to the flag-independent tabs until the
        // new season's results arrive and each observer refreshes again.
        pointsAvailable = null
        bracketAvailable = null
        playoffAvailable = null
        seasonMatched = null
        refreshTabs()
        viewModel.loadStandings(competitionId, id)
        viewModel.loadBracket(competitionId, id)
        viewModel.loadMatches(competitionId, 500, id)
    }

    fun buildTabViews() {
        val container = binding.tabFunctionRow
        container.removeAllViews()
        tabViews.clear()
        val activeColor = ContextCompat.getColor(requireContext(), R.color.color_4CC0FF)
        val inactiveColor = ContextCompat.getColor(requireContext(), R.color.mine_title)
        tabs.forEachIndexed { index, label ->
            val tv = TextView(requireContext()).apply {
                text = label; textSize = 14f; gravity = Gravity.CENTER
                setPadding(dpToPx(12), 0, dpToPx(12), 0)
                // Index 0 is styled active here; the selectTab that follows in initView and
                // refreshTabs restyles the real selection.
                setTextColor(if (index == 0) activeColor else inactiveColor)
                paint.isFakeBoldText = index == 0
                click { selectTab(index, false) }
            }
            container.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
            tabViews.add(tv)
        }
    }

    /**
     * bracketIds contains nonBracketIds, so this holds only for non-basketball ids 46, 7, 23, 132
     * and 362.
     */
    fun hasBracket() = sport != "basketball" && competitionId in bracketIds && competitionId !in nonBracketIds

    fun selectTab(index: Int, force: Boolean) {
        // force bypasses the repeat check, so a season change or tab rebuild still replaces the
        // child fragment.
        if (!force && index == selectedTab) return
        selectedTab = index
        val activeColor = ContextCompat.getColor(requireContext(), R.color.color_4CC0FF)
        val inactiveColor = ContextCompat.getColor(requireContext(), R.color.mine_title)
        tabViews.forEachIndexed { i, tv -> 
            tv.setTextColor(if (i == index) activeColor else inactiveColor)
            tv.paint.isFakeBoldText = i == index
            tv.invalidate() 
        }
        val tabName = tabs[index]
        // Football competitions 1, 110 and 308 pass season 0 to every child; all others pass the
        // selected seasonId.
        val seasonIdParam = if (sport == "football" && competitionId in nonBracketIds && tabs.contains(tabName)) 0 else seasonId
        // Inside the child fragments' apply blocks these names would read the child's own fields.
        val competitionId = this.competitionId
        val sport = this.sport
        
        // Branches match the labels from buildTabs. The playoffs label reuses the standings
        // fragment with its last flag true only for basketball, and any unknown label falls back
        // to plain standings.
        val fragment = when (tabName) {
            "\u79ef\u5206", "\u6392\u540d" -> StandingsFragment.newInstance(sport, competitionId, seasonIdParam, false)
            "\u5b63\u540e\u8d5b" -> StandingsFragment.newInstance(sport, competitionId, seasonIdParam, sport == "basketball")
            "\u6dd8\u6c70\u8d5b" -> BracketFragment().apply { arguments = Bundle().apply { putInt("competition_id", competitionId); putInt("season_id", seasonIdParam) } }
            "\u8d5b\u7a0b" -> LeagueScheduleFragment().apply { arguments = Bundle().apply { putInt("competition_id", competitionId); putInt("season_id", seasonIdParam); putString("sport", sport) } }
            "\u7403\u5458\u699c" -> PlayerRankingFragment().apply { arguments = Bundle().apply { putInt("competition_id", competitionId); putInt("season_id", seasonIdParam); putString("sport", sport) } }
            "\u7403\u961f\u699c" -> TeamRankingFragment().apply { arguments = Bundle().apply { putInt("competition_id", competitionId); putInt("season_id", seasonIdParam); putString("sport", sport) } }
            else -> StandingsFragment.newInstance(sport, competitionId, seasonIdParam, false)
        }
        // commitNow swaps the child synchronously, and allowStateLoss lets it run even after state
        // is saved, though that change is then missing from the saved state.
        childFragmentManager.commitNow(allowStateLoss = true) {
            replace(com.dorvetor.qytyxm.R.id.flContent, fragment, null)
        }
    }

    companion object {
        val nonBracketIds = setOf(1, 110, 308)
        val bracketIds = nonBracketIds + setOf(46, 7, 23, 132, 362)
        /**
         * Matched as substrings of the lowercased stage name, so English entries are lower case; a
         * short entry such as "final" also matches "semi-final".
         */
        val knockoutStages = listOf("\u6dd8\u6c70", "\u51b3\u8d5b", "\u534a\u51b3\u8d5b", "1/8", "1/4", "\u516b\u5206\u4e4b\u4e00", "\u56db\u5206\u4e4b\u4e00", "\u5341\u516d\u5f3a", "\u516b\u5f3a", "quarter", "semi", "final", "round of")
        val groupStages = listOf("\u8054\u8d5b\u9636\u6bb5", "\u5c0f\u7ec4\u8d5b", "\u5c0f\u7ec4", "league phase", "group stage")
        val thirdPlaceStages = listOf("\u5b63\u519b", "\u4e09\u56db\u540d", "third", "3rd")

        /**
         * Accepts a JSON number or a numeric string, so 7 and "7" both give 7; a missing key, null
         * or non-numeric text gives 0, and jsonPrimitive throws on an object or array.
         */
        fun readInt(obj: JsonObject, key: String): Int {
            val primitive = obj[key]?.jsonPrimitive ?: return 0
            primitive.intOrNull?.let { return it }
            return primitive.contentOrNull?.toIntOrNull() ?: 0
        }

        // First non-blank stage label among the known keys
        fun readStageName(obj: JsonObject?): String {
            // stage_name wins over round_name, then name_zh, name and stage; a null obj makes
            // every candidate null, so the result is empty.
            val candidates = arrayOf(
                obj?.let { readString(it, "stage_name") },
                obj?.let { readString(it, "round_name") },
                obj?.let { readString(it, "name_zh") },
                obj?.let { readString(it, "name") },
                obj?.let { readString(it, "stage") }
            )
            return candidates.firstOrNull { !it.isNullOrBlank() } ?: ""
        }

        fun readString(obj: JsonObject, key: String): String {
            // A missing key and JSON null both give an empty string, so callers never see null.
            return obj[key]?.jsonPrimitive?.contentOrNull?.trim() ?: ""
        }

        fun getIntField(obj: JsonObject, key: String) = readInt(obj, key)

        fun getStringField(obj: JsonObject, key: String) = readString(obj, key)

        fun getStageName(round: JsonObject?) = readStageName(round)
    }
}

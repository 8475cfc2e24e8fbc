/*
 * Turns callbacks from the standings screen into work on the owning StandingsFragment, with the
 * branch chosen by the mode fixed at construction. Mode 0 reads a JSON array of matches, groups
 * basketball games into playoff series, and arranges them into four bracket stages for the
 * fragment's bracket view. If there is nothing to show, it shows the fragment's empty state
 * instead. Modes 1 to 4 reload standings, and 2 to 4 first set the filter index. Any other mode
 * binds one list row from a BindingViewHolder. The fragment holds all state, and this class only
 * reads and writes the fragment's fields and calls its helpers.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.BasketballScoreUtils
import com.dorvetor.qyty.data.BasketballStandingRow
import com.dorvetor.qyty.data.BracketStage
import com.dorvetor.qyty.data.BracketTie
import com.dorvetor.qyty.data.StandingGroupHeader
import com.dorvetor.qyty.data.StandingHeader
import com.dorvetor.qyty.data.StandingRow
import com.dorvetor.qyty.data.StandingSeparator
import com.dorvetor.qyty.databinding.ItemStandingGroupHeaderBinding
import com.dorvetor.qyty.databinding.ItemStandingHeaderBinding
import com.dorvetor.qyty.databinding.ItemStandingRowBasketballBinding
import com.dorvetor.qyty.databinding.ItemStandingRowBinding
import com.dorvetor.qyty.databinding.ItemStandingSeparatorBinding
import com.dorvetor.qyty.ui.database.StandingsFragment
import com.dorvetor.tybase.R
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Acts as a plain one-argument function so it can be passed where a lambda is expected. Mode picks
 * the branch, and every path returns Unit.
 */
class StandingsCallback(
    private val fragment: StandingsFragment,
    private val mode: Int,
) : Function1<Any?, Any> {

    /**
     * What the argument must be depends on mode: a JsonArray for 0, any value for 1, ignored for 2
     * to 4, and a BindingViewHolder otherwise. The cast in that last case throws
     * ClassCastException for anything else.
     */
    override fun invoke(it: Any?): Any {
        when (mode) {
            0 -> {
                // Input that is null or not an array shows the empty state and stops here.
                val list = (it as? JsonArray) ?: run {
                    fragment.showEmptyState(); return Unit
                }
                // Insertion order is kept, so when series with equal times are sorted later
                // (Kotlin sorts are stable) they stay in the order they were first seen.
                val seriesMap = LinkedHashMap<String, BasketballSeriesAccumulator>()
                // Current time in seconds, so match_time is compared as epoch seconds.
                val now = System.currentTimeMillis() / 1000L
                list.forEach { element ->
                    val item = element as? JsonObject ?: return@forEach
                    // Items with a missing or non-integer kind are skipped, and only kind 2 goes
                    // on.
                    val kind = item["kind"]?.jsonPrimitive?.intOrNull ?: return@forEach
                    if (kind != 2) return@forEach
                    val stageId = item["round"]
                        ?.jsonObject
                        ?.get("stage_id")
                        ?.jsonPrimitive
                        ?.intOrNull ?: 0
                    // A missing round or stage_id falls back to 0 and is dropped along with
                    // negative ids.
                    if (stageId <= 0) return@forEach
                    val homeId =
                        item["home_team_id"]?.jsonPrimitive?.intOrNull ?: 0
                    val awayId =
                        item["away_team_id"]?.jsonPrimitive?.intOrNull ?: 0
                    // Both team ids must be positive, because they form the series key and the
                    // keys of the wins map.
                    if (homeId <= 0 || awayId <= 0) return@forEach
                    // One series per stage and team pair, independent of home/away order
                    val key =
                        "$stageId:${minOf(homeId, awayId)}-${maxOf(homeId, awayId)}"
                    // Example: stage 3 with home 12 and away 5, and stage 3 with home 5 and away
                    // 12, both give key "3:5-12" and share one accumulator.
                    val accumulator = seriesMap.getOrPut(key) {
                        BasketballSeriesAccumulator(stageId)
                    }
                    // The wins map is updated in place and counts series wins by team id.
                    val wins = accumulator.wins as MutableMap<Int, Int>
                    val matchTime =
                        item["match_time"]?.jsonPrimitive?.longOrNull ?: 0L
                    // Keeps the earliest positive match time. When the series is built,
                    // Long.MAX_VALUE is read as "no time seen" and becomes a base time of 0.
                    if (matchTime > 0L && matchTime < accumulator.firstMatchTime) {
                        accumulator.firstMatchTime = matchTime
                    }
                    // Keeps the earliest game still in the future. A value of 0 or less means none
                    // has been found yet.
                    if (matchTime > now && (accumulator.nextMatchTime <= 0L || matchTime < accumulator.nextMatchTime)) {
                        accumulator.nextMatchTime = matchTime
                    }

                    val homePosition =
                        item["home_position"]?.jsonPrimitive?.contentOrNull.orEmpty()
                    val awayPosition =
                        item["away_position"]?.jsonPrimitive?.contentOrNull.orEmpty()
                    // Only filled while still blank. A game whose positions name no conference
                    // leaves it as "", so a later game of the same series can still set it.
                    if (accumulator.conference.isBlank()) {
                        val position = homePosition + " " + awayPosition
                        val hasEast = position.contains("东") ||
                                position.contains("east", true)
                        val hasWest = position.contains("西") ||
                                position.contains("west", true)
                        // Teams from both conferences meet only in the finals
                        accumulator.conference = when {
                            hasEast && hasWest -> "final"
                            hasEast -> "east"
                            hasWest -> "west"
                            else -> ""
                        }
                    }
                    val homeName =
                        item["home_team_name"]?.jsonPrimitive?.contentOrNull.orEmpty()
                    val awayName =
                        item["away_team_name"]?.jsonPrimitive?.contentOrNull.orEmpty()
                    val homeLogo =
                        item["home_team_logo"]?.jsonPrimitive?.contentOrNull.orEmpty()
                    val awayLogo =
                        item["away_team_logo"]?.jsonPrimitive?.contentOrNull.orEmpty()
                    // Both sides go to the fragment's seed merge with a normalized name, the raw
                    // logo and the position text that seeding may rely on.
                    fragment.mergeTeamSeed(
                        accumulator,
                        homeId,
                        fragment.normalizeTeamName(homeName),
                        homeLogo,
                        homePosition
                    )
                    fragment.mergeTeamSeed(
                        accumulator,
                        awayId,
                        fragment.normalizeTeamName(awayName),
                        awayLogo,
                        awayPosition
                    )

                    val statusId = item["status_id"]?.jsonPrimitive?.intOrNull ?: 0
                    // When period_count is missing, four periods are assumed for the score totals.
                    val periodCount = item["period_count"]?.jsonPrimitive?.intOrNull ?: 4
                    val homeScores = item["home_scores"]?.jsonArray
                    val awayScores = item["away_scores"]?.jsonArray
                    val homeTotal = BasketballScoreUtils.parse(homeScores, periodCount).total
                    val awayTotal = BasketballScoreUtils.parse(awayScores, periodCount).total
                    // A game counts as finished only if it is not scheduled in the future, has
                    // status 10 and has a nonzero score. For example, status 10 at 0-0 is not
                    // finished and adds no win.
                    val isFinished = !(matchTime > 0L && matchTime > now) &&
                            statusId == 10 &&
                            (homeTotal > 0 || awayTotal > 0)
                    // A missing id becomes an empty string rather than dropping the game.
                    val matchId = item["id"]?.jsonPrimitive?.contentOrNull.orEmpty()
                    val matchTimeText = fragment.formatTime(matchTime)
                    val competitionName =
                        item["competition_short_name"]?.jsonPrimitive?.contentOrNull
                            ?: item["competition_name"]?.jsonPrimitive?.contentOrNull
                            ?: ""
                    // Every valid kind-2 game is stored, finished or not, so the series can list
                    // upcoming games as well.
                    accumulator.games.add(
                        BasketballSeriesGame(
                            matchId, matchTime, matchTimeText, competitionName, statusId, homeId, awayId,
                            homeName, awayName, homeLogo, awayLogo, homeTotal, awayTotal,
                            fragment.toIdStrings(homeScores), fragment.toIdStrings(awayScores), isFinished
                        )
                    )

                    // Tied totals count as a win for neither team.
                    if (isFinished && homeTotal != awayTotal) {
                        val winnerId = if (homeTotal > awayTotal) homeId else awayId
                        wins[winnerId] = (wins[winnerId] ?: 0) + 1
                    }
                }

                val rawTies = seriesMap.values.mapNotNull { accumulator ->
                    val teams = (accumulator.teams.values as Collection<BasketballTeamSeed>).sortedWith(compareBy({ it.seed }, { it.id }))
                    val homeTeam = teams.getOrNull(0) ?: return@mapNotNull null
                    val awayTeam = teams.getOrNull(1) ?: return@mapNotNull null
                    val wins = accumulator.wins as Map<Int, Int>
                    BasketballSeries(
                        stageId = accumulator.stageId,
                        baseTime = if (accumulator.firstMatchTime == Long.MAX_VALUE) 0L else accumulator.firstMatchTime,
                        conference = accumulator.conference,
                        firstTeam = homeTeam,
                        secondTeam = awayTeam,
                        firstTeamWins = wins[homeTeam.id] ?: 0,
                        secondTeamWins = wins[awayTeam.id] ?: 0,
                        startTime = accumulator.nextMatchTime,
                        games = (accumulator.games as List<BasketballSeriesGame>).sortedBy { it.matchTime }
                    )
                }
                // No complete series means there is no bracket at all.
                if (rawTies.isEmpty()) {
                    fragment.showEmptyState(); return Unit
                }
                // Each stage becomes one group, with its series ordered by their first game time.
                val tiesGroupedByStage = rawTies
                    .groupBy { tie -> tie.stageId }
                    .map { (_, stageTies) -> stageTies.sortedBy { it.baseTime } }
                // Groups are ordered by the fragment's conference ordinal first, and stage id
                // breaks ties.
                val sortedGroups = tiesGroupedByStage
                    .sortedWith(compareBy({ fragment.conferenceOrdinal(it) }, { it.first().stageId }))
                // Group size decides the round: four or more series form a first-round group,
                // exactly two a lower round, and one a final-level series. Groups of three match
                // none of these filters.
                val eightTeamGroups = sortedGroups.filter { group -> group.size >= 4 }
                val lowRoundGroups = sortedGroups.filter { group -> group.size == 2 }
                val finalGroups = sortedGroups.filter { group -> group.size == 1 }

                // First-round series are placed by the fragment's slot order, with earlier start
                // time breaking ties.
                val orderedRoundGroups = eightTeamGroups.map { group ->
                    group.sortedWith(compareBy({ fragment.firstRoundSlot(it) }, { it.baseTime }))
                }
                val firstRoundSeries = orderedRoundGroups.flatten()
                // For each first-round group, the matching lower-round groups are aligned to it.
                // In the resulting pair, the first part is the series list passed to the next
                // alignment and the second is the ties shown in the semifinal stage.
                val roundBrackets = orderedRoundGroups.mapIndexed { index, roundTies ->
                    fragment.alignNextRound(
                        roundTies,
                        fragment.findMatchingConferenceRounds(lowRoundGroups, roundTies, index)
                    )
                }
                val semiTies = roundBrackets.flatMap { it.second }

                // The single-series group holding a cross-conference series is the final
                val finalGroup = finalGroups.firstOrNull { it.any { tie -> tie.conference == "final" } }
                // Excluding the final by reference identity leaves the single-series groups that
                // may be conference finals. Only the first two serve as sources.
                val finalsCandidates = finalGroups.filterNot { it === finalGroup }
                val semiSources = finalsCandidates.take(2)
                // The aligned semifinal series are matched against the conference-final sources
                // the same way, giving display series and the ties of the third stage.
                val finals = roundBrackets.mapIndexed { index, pair ->
                    val lowRows = fragment.findMatchingConferenceRounds(semiSources, pair.first, index)
                    fragment.alignNextRound(pair.first, lowRows)
                }
                val finalDisplay = finals.flatMap { it.first }
                val finalConverter = finals.flatMap { it.second }

                // With no group marked "final", the first single-series group that is not a
                // conference-final source is used as the final.
                val finalTie = finalGroup?.firstOrNull()
                    ?: finalGroups.filterNot { it in semiSources }.flatten().firstOrNull()

                // The final tie is oriented using the series winners of the east and west
                // conference finals when those exist.
                val champion = if (finalTie != null) {
                    val east = finalDisplay.firstOrNull { it.conference == "east" }
                    val west = finalDisplay.firstOrNull { it.conference == "west" }
                    fragment.buildOrientedSeriesTie(
                        finalTie,
                        east?.let { fragment.seriesWinner(it)?.id },
                        west?.let { fragment.seriesWinner(it)?.id }
                    )
                } else {
                    // No final series yet: pair the conference finals' advancing teams
                    finalDisplay.takeIf { it.isNotEmpty() }?.let {
                        // When no conference label matches, the position in the list is used:
                        // index 0 counts as east and index 1 as west. A side with no winner yet
                        // gets id 0 and an empty name and logo.
                        val east = it.firstOrNull { tie -> tie.conference == "east" } ?: it.getOrNull(0)
                        val west = it.firstOrNull { tie -> tie.conference == "west" } ?: it.getOrNull(1)
                        BracketTie(
                            east?.let { fragment.seriesWinner(it)?.id } ?: 0,
                            east?.let { fragment.seriesWinner(it)?.name }.orEmpty(),
                            east?.let { fragment.seriesWinner(it)?.logo }.orEmpty(),
                            west?.let { fragment.seriesWinner(it)?.id } ?: 0,
                            west?.let { fragment.seriesWinner(it)?.name }.orEmpty(),
                            west?.let { fragment.seriesWinner(it)?.logo }.orEmpty()
                        )
                    }
                }

                // Stage four holds the champion tie alone, or nothing when no final could be
                // formed.
                val tieBracketStages = champion?.let { tie ->
                    listOf(tie)
                } ?: emptyList()

                // The first-round stage shows every ordered first-round series converted directly
                // into a tie.
                val roundOfSixteen = firstRoundSeries.map { tie ->
                    fragment.buildSeriesTie(tie)
                }

                // There are four stages with fixed ids 1 to 4 and fixed Chinese titles, from the
                // first round to the finals.
                val standingsBracketStages = listOf(
                    BracketStage(1, "首轮", roundOfSixteen),
                    BracketStage(2, "分区半决赛", semiTies),
                    BracketStage(3, "分区决赛", finalConverter),
                    BracketStage(4, "总决赛", tieBracketStages),
                )

                // The bracket is shown only when the last stage has a tie. Earlier rounds with
                // data still lead to the empty state if no final tie exists.
                if (standingsBracketStages.isEmpty() || standingsBracketStages.last().ties.isEmpty()) {
                    fragment.showEmptyState(); return Unit
                }
                // The list is hidden and the scrolling bracket and its hidden empty label are
                // swapped in before the stages are set.
                fragment.binding.rvStandings.gone()
                fragment.binding.svBracket.visible()
                fragment.binding.tvBracketEmpty.gone()
                fragment.binding.bracketView.setStages(standingsBracketStages, false, false, false)
            }

            1 -> {
                // Mode 1 reloads only when the argument is non-null.
                if (it != null) fragment.loadStandings()
            }

            2 -> {
                // Modes 2, 3 and 4 choose filter indexes 0, 1 and 2. Styles are refreshed before
                // the reload starts.
                fragment.filterIndex = 0
                fragment.updateFilterStyles()
                fragment.loadStandings()
            }

            3 -> {
                fragment.filterIndex = 1
                fragment.updateFilterStyles()
                fragment.loadStandings()
            }

            4 -> {
                fragment.filterIndex = 2
                fragment.updateFilterStyles()
                fragment.loadStandings()
            }

            else -> {
                // The row model decides both the binding class and how the row is filled. Models
                // of other types are left untouched.
                val holder = it as BindingAdapter.BindingViewHolder
                when (val model = holder.getModel<Any?>()) {
                    is StandingGroupHeader -> {
                        val binding = holder.getBinding<ItemStandingGroupHeaderBinding>()
                        binding.header.text = model.title
                    }

                    is StandingHeader -> {
                        val binding = holder.getBinding<ItemStandingHeaderBinding>()
                        binding.header.text = model.title
                        // The header text and its flag view are styled from the title by the
                        // fragment's promotion-style helper.
                        fragment.applyPromoStyle(model.title, binding.header, binding.flag)
                    }

                    is StandingSeparator -> {
                        // This row type and the basketball row bind directly to the item view
                        // instead of asking the holder for its binding.
                        val binding = ItemStandingSeparatorBinding.bind(holder.itemView)
                        binding.separator.text = model.title
                        fragment.applyPromoStyle(model.title, binding.separator, binding.flag)
                    }

                    is BasketballStandingRow -> {
                        val binding = ItemStandingRowBasketballBinding.bind(holder.itemView)
                        binding.rank.text = model.rank.toString()
                        // Rank styling is left to the fragment, which receives the rank view and
                        // the numeric rank.
                        fragment.applyRankStyle(binding.rank, model.rank)
                        binding.teamName.text = model.teamName
                        binding.logo.loadImg(model.teamLogo)
                        // Shown as won/lost. For example, 50 wins and 32 losses read "50/32".
                        binding.winLoss.text = "${model.won}/${model.lost}"
                        binding.winRate.text = model.winRate
                        binding.gamesBehind.text = model.gamesBehind
                        binding.streak.text = model.streak
                        // A streak containing that character is drawn in the red live-score color,
                        // and any other streak in the other color resource.
                        binding.streak.setTextColor(
                            if (model.streak.contains("胜")) {
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.live_score_red
                                )
                            } else {
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.color_4CC0FF
                                )
                            }
                        )
                        // In filter mode every row uses the same drawable background and no
                        // promotion tint.
                        if (fragment.filtersEnabled) {
                            binding.root.setBackgroundResource(com.dorvetor.qytyxm.R.drawable.bg_standings_row)
                        } else {
                            // That exact promotion label gets a fixed color resource. Other rows
                            // are tinted with their promotion color at alpha 28.
                            if (model.promotionLabel == "无缘季后赛") {
                                binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFF0F1F3))
                            } else if (model.promotionColor.isNotBlank()) {
                                // Color.parseColor throws IllegalArgumentException on text it
                                // cannot read, and such rows fall back to white.
                                try {
                                    binding.root.setBackgroundColor(
                                        ColorHelper.withAlpha(
                                            Color.parseColor(model.promotionColor), 28
                                        )
                                    )
                                } catch (_: Exception) {
                                    binding.root.setBackgroundColor(Color.WHITE)
                                }
                            } else {
                                // The background is set on every path because holders are
                                // recycled, and a reused row would otherwise keep the previous
                                // team's tint.
                                binding.root.setBackgroundColor(Color.WHITE)
                            }
                        }
                    }

                    is StandingRow -> {
                        val binding = holder.getBinding<ItemStandingRowBinding>()
                        binding.rank.text = model.rank.toString()
                        fragment.applyRankStyle(binding.rank, model.rank)
                        binding.teamName.text = model.teamName
                        binding.logo.loadImg(model.teamLogo)
                        binding.played.text = model.played.toString()
                        // Shown as won/drawn/lost, and goals as scored/conceded.
                        binding.winDrawLoss.text = "${model.won}/${model.drawn}/${model.lost}"
                        binding.goals.text = "${model.goalsFor}/${model.goalsAgainst}"
                        binding.points.text = model.points.toString()
                        // With filters on, the background is the shared drawable and the promotion
                        // color is shown only as a solid bar.
                        if (fragment.filtersEnabled) {
                            binding.root.setBackgroundResource(com.dorvetor.qytyxm.R.drawable.bg_standings_row)
                            if (model.promotionColor.isNotBlank()) {
                                try {
                                    binding.promoBar.visibility = View.VISIBLE
                                    binding.promoBar.setBackgroundColor(Color.parseColor(model.promotionColor))
                                } catch (e: Exception) {
                                    // An unparsable color hides the bar rather than leaving an
                                    // earlier color on a recycled row.
                                    binding.promoBar.visibility = View.GONE
                                }
                            } else {
                                binding.promoBar.visibility = View.GONE
                            }
                        } else {
                            // Without filters, a valid promotion color tints the whole row at
                            // alpha 25 and also fills the bar at full strength.
                            if (model.promotionColor.isNotBlank()) {
                                try {
                                    val color = Color.parseColor(model.promotionColor)
                                    binding.root.setBackgroundColor(ColorHelper.withAlpha(color, 25))
                                    binding.promoBar.visibility = View.VISIBLE
                                    binding.promoBar.setBackgroundColor(color)
                                } catch (_: Exception) {
                                    // On a parse failure both the background and the bar are
                                    // reset, so neither keeps state from a recycled row.
                                    binding.root.setBackgroundColor(Color.WHITE)
                                    binding.promoBar.visibility = View.GONE
                                }
                            } else {
                                // Rows with no promotion color are reset to a white background
                                // with no bar.
                                binding.root.setBackgroundColor(Color.WHITE)
                                binding.promoBar.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }; return Unit
    }
}

/*
 * Lists one competition's matches for a season. Arguments give the competition, season and sport,
 * initData requests basketball or football matches, and the observer hands each result to
 * LeagueScheduleCallback as a JsonArray. formatScore turns one match object into the score text
 * for a row.
 */
package com.dorvetor.qyty.ui.database

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.BasketballScoreUtils
import com.dorvetor.qyty.databinding.FragmentLeagueScheduleBinding
import com.dorvetor.tybase.base.ShyBaseFragment
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import unnamed.AdapterBinder
import unnamed.LeagueScheduleCallback
import unnamed.LeagueViewModel

class LeagueScheduleFragment : ShyBaseFragment<LeagueViewModel, FragmentLeagueScheduleBinding>() {
    var competitionId: Int = 0
    var seasonId: Int = 0
    var sport: String = "football"

    override fun initView(binding: FragmentLeagueScheduleBinding) {
        competitionId = arguments?.getInt("competition_id", 0) ?: 0
        seasonId = arguments?.getInt("season_id", 0) ?: 0
        sport = arguments?.getString("sport", "football") ?: "football"

        // Round headers and match rows; a row opens the match's detail.
        binding.matchList.linear().setup { AdapterBinder(14, this@LeagueScheduleFragment).invoke(this, it) }
    }

    override fun initData() {
        if (sport == "basketball") {
            viewModel.loadBasketballMatches(competitionId, seasonId)
        } else {
            // Football passes 200 here, where LeagueContentFragment passes 500 for its stage scan.
            viewModel.loadMatches(competitionId, 200, seasonId)
        }
    }

    override fun initObserve() {
        // A null result is passed on as an empty array.
        viewModel.matches.observe(viewLifecycleOwner) { matches ->
            LeagueScheduleCallback(this, 0).invoke(JsonArray(matches.orEmpty()))
        }
    }

    companion object {
        val nonBracketIds = setOf(1, 110, 308)

        /**
         * Returns "-" unless both score arrays exist and carry a result. Football reads the first
         * entry of each array, so home [2, 1] and away [1, 0] give "2-1".
         */
        fun formatScore(obj: JsonObject, sport: String): String {
            val homeScores = obj["home_scores"]?.jsonArray
            val awayScores = obj["away_scores"]?.jsonArray
            if (homeScores != null && awayScores != null) {
                val statusId = obj["status_id"]?.jsonPrimitive?.intOrNull ?: 0
                val ended = obj["ended"]?.jsonPrimitive?.longOrNull ?: 0L
                // Any non-zero or non-numeric entry counts as a recorded score
                val hasScores = homeScores.any { it.jsonPrimitive.intOrNull != 0 } ||
                    awayScores.any { it.jsonPrimitive.intOrNull != 0 }
                // A match with status at most 1, no end time and all-zero scores shows "-" rather
                // than "0-0".
                if (!hasScores && statusId <= 1 && ended <= 0L) return "-"
                if (sport == "basketball") {
                    // The period count defaults to 4 when missing; if neither parsed side has a
                    // score, the function falls through to "-".
                    val periodCount = obj["period_count"]?.jsonPrimitive?.intOrNull ?: 4
                    val homeParts = BasketballScoreUtils.parse(homeScores, periodCount)
                    val awayParts = BasketballScoreUtils.parse(awayScores, periodCount)
                    if (homeParts.hasScore || awayParts.hasScore) {
                        return "${homeParts.total}-${awayParts.total}"
                    }
                } else {
                    // A missing or non-numeric first entry on either side also falls through to
                    // "-".
                    val home = homeScores.firstOrNull()?.jsonPrimitive?.intOrNull
                    if (home != null) {
                        val away = awayScores.firstOrNull()?.jsonPrimitive?.intOrNull
                        if (away != null) return "$home-$away"
                    }
                }
            }
            return "-"
        }
    }
}

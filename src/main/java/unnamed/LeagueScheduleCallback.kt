/*
 * Serves as one callback with two roles picked by mode: in mode 0 it turns a JSON array of matches
 * into the rows of the fragment's match list, and in any other mode it binds a single row. Mode 0
 * maps each match object to a ScheduleEntry holding a header, a MatchItem and sort keys. Only for
 * football competitions in nonBracketIds does it relabel by group and sort by group, round and
 * time. It then inserts a StickHeader row wherever the header changes, and that list replaces the
 * BindingAdapter's models and decides whether the list or the empty text shows.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.databinding.ItemFootballMatchBinding
import com.dorvetor.qyty.ui.database.LeagueScheduleFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.model.StickHeader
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
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Implementing the function type lets one instance be passed wherever an (Any?) -> Unit callback
 * is expected, and the mode fixed at construction picks the branch on every call.
 */
class LeagueScheduleCallback(
    private val fragment: LeagueScheduleFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // This is local, so header tracking restarts on each call, and because it starts as "" the
        // first non-blank header always adds a StickHeader.
        var currentHeader: String? = ""
        when (mode) {
            0 -> {
                // The cast throws if value is some other type, while null or a non-array element
                // goes to the branch that clears the list.
                val raw = value as JsonElement?
                val arr = if (raw is JsonArray) raw else null
                if (arr != null) {
                    // This flag switches header text, league text and sorting together, so these
                    // three stay consistent with each other.
                    val isGroupLabelling =
                        fragment.sport == "football" &&
                            (fragment.competitionId in LeagueScheduleFragment.nonBracketIds)
                    val rawMatches =
                        arr.mapNotNull { element ->
                            try {
                                // jsonObject throws for a non-object element, and the catch turns
                                // that or any other failure into null so mapNotNull drops only
                                // that match.
                                val matchJson = element.jsonObject
                                // match_time is taken as seconds, so 1700000000 becomes
                                // Date(1700000000000), and a missing or non-positive value leaves
                                // the time text empty.
                                val rawTime = matchJson["match_time"]?.jsonPrimitive?.longOrNull ?: 0L
                                val matchTime =
                                    if (rawTime > 0) {
                                        // A new formatter is made for each match, using the
                                        // device's default locale and time zone.
                                        SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(
                                            Date(rawTime * 1000L),
                                        )
                                    } else {
                                        ""
                                    }
                                val scoreText = LeagueScheduleFragment.formatScore(matchJson, fragment.sport)
                                // If round is missing or not an object, both round_num and
                                // group_num fall back to 0.
                                val roundJson = matchJson["round"] as? JsonObject
                                val roundVal = roundJson?.get("round_num")?.jsonPrimitive?.intOrNull ?: 0
                                val groupVal = roundJson?.get("group_num")?.jsonPrimitive?.intOrNull ?: 0
                                val groupLetter =
                                    if (isGroupLabelling) {
                                        // The group number maps to a capital letter: 1 gives 65,
                                        // which is 'A' and so "A组", and 26 gives 'Z', while 0 or
                                        // 27 falls outside 65..90 and leaves the label empty.
                                        val letterCode = groupVal + 64
                                        val letter =
                                            if (letterCode in 65..90) {
                                                letterCode.toChar()
                                            } else {
                                                null
                                            }
                                        letter?.let { "${it}组" }.orEmpty()
                                    } else {
                                        ""
                                    }
                                val header =
                                    if (isGroupLabelling) {
                                        // Matches with a valid group letter share that group's
                                        // header, and matches without one get "淘汰赛" when the round
                                        // is positive, or "世界杯" otherwise.
                                        groupLetter.ifBlank { if (roundVal > 0) "淘汰赛" else "世界杯" }
                                    } else if (roundVal > 0) {
                                        // The short name is preferred, with the full name and then
                                        // "" as fallbacks; a round of 0 leaves the header blank,
                                        // so no StickHeader is added.
                                        val compName =
                                            matchJson["competition_short_name"]?.jsonPrimitive?.contentOrNull
                                                ?: matchJson["competition_name"]?.jsonPrimitive?.contentOrNull
                                                ?: ""
                                        "$compName 第${roundVal}轮"
                                    } else {
                                        ""
                                    }
                                val leagueName =
                                    if (isGroupLabelling) {
                                        if (roundVal > 0) "第${roundVal}轮" else "小组赛"
                                    } else {
                                        matchJson["competition_short_name"]?.jsonPrimitive?.contentOrNull
                                            ?: matchJson["competition_name"]?.jsonPrimitive?.contentOrNull
                                            ?: ""
                                    }
                                val homeTeamName = matchJson["home_team_name"]?.jsonPrimitive?.contentOrNull ?: ""
                                val awayTeamName = matchJson["away_team_name"]?.jsonPrimitive?.contentOrNull ?: ""
                                val matchId = matchJson["id"]?.jsonPrimitive?.contentOrNull ?: ""
                                val homeLogo = matchJson["home_team_logo"]?.jsonPrimitive?.contentOrNull ?: ""
                                val awayLogo = matchJson["away_team_logo"]?.jsonPrimitive?.contentOrNull ?: ""
                                // Unlike leagueName, this round text does not depend on the
                                // labelling mode.
                                val roundStr = if (roundVal > 0) "第${roundVal}轮" else ""
                                // A missing or non-integer team id becomes 0.
                                val homeId = matchJson["home_team_id"]?.jsonPrimitive?.intOrNull ?: 0
                                val awayId = matchJson["away_team_id"]?.jsonPrimitive?.intOrNull ?: 0
                                val item =
                                    MatchItem(
                                        league = leagueName,
                                        time = matchTime,
                                        status = "",
                                        homeTeam = homeTeamName,
                                        awayTeam = awayTeamName,
                                        score = scoreText,
                                        extra = "",
                                        matchId = matchId,
                                        round = roundStr,
                                        matchTimestamp = rawTime,
                                        homeLogo = homeLogo,
                                        awayLogo = awayLogo,
                                        sport = fragment.sport,
                                        homeTeamId = homeId,
                                        awayTeamId = awayId,
                                    )
                                // Missing group or round numbers sort last
                                ScheduleEntry(
                                    header,
                                    item,
                                    if (groupVal > 0) groupVal else Int.MAX_VALUE,
                                    if (roundVal > 0) roundVal else Int.MAX_VALUE,
                                    rawTime,
                                )
                            } catch (e: Exception) {
                                null
                            }
                        }
                    // sortedWith is stable, so entries with equal keys keep their input order, and
                    // entries without a group (Int.MAX_VALUE) come after every grouped one.
                    // Outside labelling mode the input order is kept as received.
                    val sorted =
                        if (isGroupLabelling) {
                            rawMatches.sortedWith(
                                compareBy<ScheduleEntry> { it.groupOrder }
                                    .thenBy { it.roundOrder }
                                    .thenBy { it.matchTime },
                            )
                        } else {
                            rawMatches
                        }
                    val renderList =
                        buildList<Any> {
                            sorted.forEach { info ->
                                val header = info.header
                                // Blank headers never reset currentHeader, so when a blank-header
                                // match sits between two matches with header X, no second X header
                                // is added. In unsorted mode, a header that comes back after a
                                // different one is emitted again.
                                if (header.isNotBlank() && header != currentHeader) {
                                    add(StickHeader(header))
                                    currentHeader = header
                                }
                                add(info.item)
                            }
                        }
                    (fragment.binding.matchList.adapter as? BindingAdapter)?.models = renderList
                    // Visibility is set even if the adapter is not a BindingAdapter and the models
                    // were not replaced.
                    fragment.binding.matchList.visibility =
                        if (renderList.isNotEmpty()) View.VISIBLE else View.GONE
                    fragment.binding.emptyText.visibility =
                        if (renderList.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    (fragment.binding.matchList.adapter as? BindingAdapter)?.models = emptyList<Any>()
                    // Any non-array value clears the list and shows the empty text.
                    fragment.binding.matchList.gone()
                    fragment.binding.emptyText.visible()
                }
            }
            else -> {
                (value as BindingAdapter.BindingViewHolder).run {
                    // Models other than StickHeader and MatchItem are left unbound.
                    val model = getModel<Any?>()
                    when (model) {
                        is StickHeader -> {
                            // Header rows must contain a tvRoundHeader view; otherwise
                            // findViewById returns null and this assignment throws.
                            itemView
                                .findViewById<TextView>(R.id.tvRoundHeader)
                                .text = model.header
                        }
                        is MatchItem -> {
                            // The binding is attached to the recycled itemView on every bind, not
                            // cached on the holder.
                            val b = ItemFootballMatchBinding.bind(itemView)
                            val tvCenterStatus = b.tvCenterStatus
                            // The section header, center status and both badge rows are hidden on
                            // each bind, so a recycled row never keeps them visible.
                            b.tvSectionHeader.gone()
                            b.tvLeague.text = model.league
                            b.tvTime.text = model.time
                            tvCenterStatus.text = ""
                            tvCenterStatus.gone()
                            b.tvHomeTeam.text = model.homeTeam
                            b.tvAwayTeam.text = model.awayTeam
                            b.layoutHomeBadges.gone()
                            b.layoutAwayBadges.gone()
                            // A score of exactly "-" is shown as "VS"; any other text is shown as
                            // is.
                            b.tvScore.text =
                                if (model.score != "-") {
                                    model.score
                                } else {
                                    "VS"
                                }
                            // The listener is replaced on each bind, so it always opens the match
                            // bound last, and requireContext throws if the fragment is no longer
                            // attached.
                            itemView.click {
                                DeepLinkRouter.PRIMARY.openMatchDetail(fragment.requireContext(), fragment.sport, model.matchId, model.matchTimestamp)
                            }
                        }
                    }
                }
            }
        }
    }
}

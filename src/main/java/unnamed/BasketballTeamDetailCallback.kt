/*
 * Receives async results for the basketball team detail screen, and kind picks the branch. Kind 0
 * turns the team JSON into the header views, decides whether the overview tab exists, and fills
 * honors and intro. Kind 1 parses matches, kind 2 applies overview data, and kind 3 groups squad
 * players by position. Any other kind closes the activity. Every branch writes its result onto an
 * activity field and then hands it to the matching fragment, so those fragments must exist when a
 * result arrives.
 */
package unnamed

import android.widget.ImageView
import com.dorvetor.qyty.data.BasketballTeamOverviewData
import com.dorvetor.qyty.data.NbaTeamProfileStore
import com.dorvetor.qyty.data.SquadPlayer
import com.dorvetor.qyty.data.SquadPositionHeader
import com.dorvetor.qyty.data.SquadSectionTitle
import com.dorvetor.qyty.ui.database.BasketballTeamDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.loadImg
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * One function object whose branch is fixed by kind; the value passed to invoke must be of the
 * type that branch casts to, or the cast throws ClassCastException.
 */
class BasketballTeamDetailCallback(
    val activity: BasketballTeamDetailActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A JSON array or primitive becomes null here and the result is ignored; a value
                // that is not a JsonElement at all throws ClassCastException.
                val root = (value as JsonElement?) as? JsonObject
                if (root == null || root.isEmpty()) return
                val binding = activity.binding
                // firstNonEmptyString tries the keys in order, so the Chinese name wins over
                // English names; a blank result leaves the current title untouched.
                val zhName = BasketballTeamDetailActivity.firstNonEmptyString(root, "name_zh", "name", "short_name_zh", "name_en", "short_name_en")
                if (zhName.isNotBlank()) {
                    binding.teamNameText.text = zhName
                }
                BasketballTeamDetailActivity.firstNonEmptyString(root, "logo", "team_logo").takeIf { it.isNotBlank() }
                    ?.let { binding.teamLogoImage.loadImg(it) }
                val venue = BasketballTeamDetailActivity.firstNonEmptyString(root, "venue_name", "venue", "stadium", "stadium_name")
                // Strips thousands separators and the unit suffix before parsing, so "18,000人"
                // becomes "18000".
                val capacityRaw = BasketballTeamDetailActivity.firstNonEmptyString(root, "venue_capacity", "capacity", "stadium_capacity")
                    .replace(",", "")
                    .replace("人", "")
                    .trim()
                // Numbers are truncated to an integer ("18000.0" gives "18000"); zero or negative
                // gives empty so no capacity shows; non-numeric text is kept as it is.
                val capacityText = capacityRaw.takeIf { it.isNotBlank() }?.let { number ->
                    val parsed = number.toDoubleOrNull()
                    when {
                        parsed == null -> number
                        parsed <= 0.0 -> ""
                        else -> parsed.toInt().toString()
                    }
                }.orEmpty()
                // Venue "X" with capacity 18000 gives "X-容纳18000人"; either part alone is shown on
                // its own.
                val englishVenueText = when {
                    venue.isNotBlank() && capacityText.isNotBlank() -> "$venue-容纳${capacityText}人"
                    venue.isNotBlank() -> venue
                    capacityText.isNotBlank() -> "容纳${capacityText}人"
                    else -> ""
                }
                val englishName = BasketballTeamDetailActivity.firstNonEmptyString(root, "name_en", "short_name_en").ifBlank { zhName }
                // The subtitle shows the venue line when there is one and only otherwise the
                // English name, which itself falls back to the display name.
                binding.teamEnNameText.text = englishVenueText.ifBlank { englishName }

                // Kept so the pager is rebuilt only when the tab set actually changes.
                val hadOverviewTab = activity.hasOverviewTab
                // Takes the first key holding an integer, given either as a JSON number or as a
                // numeric string such as " 12 ". If that first value is zero or negative, the
                // result is null and later keys are not tried, so the activity keeps its current
                // competitionId.
                val detailCompetitionId = listOf("competition_id", "competitionId", "league_id")
                    .firstNotNullOfOrNull { key ->
                        val primitive = root[key] as? JsonPrimitive
                        primitive?.intOrNull ?: primitive?.contentOrNull?.trim()?.toIntOrNull()
                    }
                    ?.takeIf { it > 0 }
                if (detailCompetitionId != null) {
                    activity.competitionId = detailCompetitionId
                }
                // The competition name and the team's own names are joined and searched for the
                // league text, so a team can qualify even without a known id.
                val competitionText = listOf(
                    BasketballTeamDetailActivity.firstNonEmptyString(root, "competition_name", "league_name", "competition_short_name"),
                    zhName,
                    BasketballTeamDetailActivity.firstNonEmptyString(root, "name_en", "short_name_en")
                ).joinToString(" ")
                // 赛事 ID 1 即 NBA
                activity.hasOverviewTab = activity.competitionId == 1 || competitionText.contains("NBA", true)
                // teamId is assigned before renderOverview so the render sees the current team.
                activity.overviewFragment.teamId = activity.teamId
                activity.overviewFragment.renderOverview()
                if (hadOverviewTab != activity.hasOverviewTab) {
                    activity.setupViewPager()
                }

                if (activity.hasOverviewTab) {
                    // Honors may sit under any of several keys; the first present element is used,
                    // whatever shape parseHonors accepts.
                    val honorElement = BasketballTeamDetailActivity.findFirstElement(root, "honors", "honours", "honor", "honour", "trophies", "champions", "championships", "team_honors")
                    // 去重后最多保留 30 条荣誉
                    activity.honors = if (honorElement != null) {
                        // Untitled entries are dropped, and duplicates are matched on title, count
                        // and years together, so one title with different years is kept twice.
                        BasketballTeamDetailActivity.parseHonors(honorElement, "")
                            .filter { it.title.isNotBlank() }
                            .distinctBy { "${it.title}|${it.count}|${it.years.joinToString()}" }
                            .take(30)
                    } else {
                        emptyList()
                    }
                    // The intro is resolved in three steps: a text field from the response, then
                    // NbaTeamProfileStore looked up by display, Chinese and English names, then a
                    // fixed sentence.
                    val description = BasketballTeamDetailActivity.firstNonEmptyString(root, "description", "intro", "introduction", "profile", "summary", "history", "about", "content")
                        .ifBlank {
                            NbaTeamProfileStore.findIntro(
                                activity,
                                zhName,
                                BasketballTeamDetailActivity.firstNonEmptyString(root, "name_zh", "short_name_zh"),
                                BasketballTeamDetailActivity.firstNonEmptyString(root, "name_en", "short_name_en")
                            )
                        }
                        .ifBlank {
                            // One team, recognized by its Chinese name or case-insensitive English
                            // name, gets its own fixed text. Every other team gets a generic
                            // sentence that starts with its name, or with a placeholder when the
                            // name is blank.
                            if (!zhName.contains("森林狼") && !zhName.contains("Timberwolves", true)) {
                                (if (zhName.isBlank()) "该球队" else zhName) +
                                    "是一支 NBA 球队，球队长期参加 NBA 常规赛与季后赛竞争。页面展示的球馆、排名和球队实力数据来自当前资料库统计。"
                            } else {
                                (if (zhName.isBlank()) "明尼苏达森林狼" else zhName) +
                                    "建于1989年，是一支位于美国明尼苏达州明尼阿波利斯的 NBA 球队，主场为标靶中心球馆。球队长期征战NBA西部联盟，近年来围绕年轻核心阵容持续提升竞争力。"
                            }
                        }
                    activity.introText = description
                    activity.overviewFragment.honors = activity.honors
                    activity.overviewFragment.renderHonors()
                    activity.overviewFragment.setIntroText(activity.introText)
                    // With no positive id known, competition 1 is used.
                    val competitionId = activity.competitionId.takeIf { it > 0 } ?: 1
                    activity.loadTab1Overview(competitionId)
                }
            }
            1 -> {
                // A null or non-array value becomes an empty list, which clears the matches tab
                // instead of leaving old entries.
                val array = (value as JsonElement?) as? JsonArray ?: JsonArray(emptyList())
                // Each element is parsed on its own; one that is not an object, or that
                // parseMatchItem throws on, is skipped rather than failing the whole list.
                val list = array.jsonArray.mapNotNull { element ->
                    runCatching { activity.parseMatchItem(element.jsonObject) }.getOrNull()
                }
                activity.matchList = list
                activity.matchesFragment.setMatches(list)
            }
            2 -> {
                // Stored on the activity even when null; the fragment receives it only while the
                // overview tab exists.
                val data = value as BasketballTeamOverviewData?
                activity.overviewData = data
                if (activity.hasOverviewTab) {
                    activity.overviewFragment.overviewData = data
                    activity.overviewFragment.renderOverview()
                }
            }
            3 -> {
                // Null input is treated as no players.
                val players = value as List<SquadPlayer>? ?: emptyList()
                var squad: List<Any> = emptyList()
                if (players.isNotEmpty()) {
                    // The list mixes a section title, position headers and players, so consumers
                    // must switch on element type. With only positions 1 and 3 present, it is
                    // title, guard header, guards, center header, centers.
                    val grouped = mutableListOf<Any>(SquadSectionTitle(activity.getString(R.string.database_team_tab_squad)))
                    squad = grouped
                    val positions = listOf(1, 2, 3)
                    val positionNames = mapOf(1 to "后卫", 2 to "前锋", 3 to "中锋")
                    for (position in positions) {
                        // A fixed position gets its header only when it has players; order within
                        // a group follows the input.
                        val group = players.filter { it.position == position }
                        if (group.isNotEmpty()) {
                            grouped.add(SquadPositionHeader(positionNames[position] ?: ""))
                            grouped.addAll(group)
                        }
                    }
                    // Any other position code lands under a final catch-all header.
                    val others = players.filter { it.position !in positions }
                    if (others.isNotEmpty()) {
                        grouped.add(SquadPositionHeader("其他"))
                        grouped.addAll(others)
                    }
                }
                // Empty input yields an empty list with no title.
                activity.squadPlayers = squad
                activity.squadFragment.setSquad(activity.squadPlayers)
            }
            else -> {
                // The cast throws for anything that is not an ImageView, so finish runs only for
                // an ImageView value.
                value as ImageView
                activity.finish()
            }
        }
    }
}

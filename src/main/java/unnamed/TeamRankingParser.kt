/*
 * Turns a stats JSON answer into ranked TeamRankItem rows for one stat key. An optional results
 * wrapper is unwrapped, and the teams_stats array is sorted by JsonKeyComparator. Each team then
 * gets a 1-based rank in sorted order, its stat count and a per-match average. Any exception is
 * printed, and the rows built before it are returned. The nullable overload returns an empty list
 * for a null element.
 */
package unnamed

import com.dorvetor.qyty.data.TeamRankItem
import com.dorvetor.qyty.ui.database.TeamRankingFragment
import java.util.Locale
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** 解析服务器回来的数据：把原始 JSON 翻译成“排行榜卡片”列表。 */
suspend fun TeamRankingParser(
    fragment: TeamRankingFragment,
    element: JsonElement,
    selectedKey: String,
): List<TeamRankItem> {
    val footballTabs = TeamRankingFragment.footballTabs
    val list = mutableListOf<TeamRankItem>()
    try {
        val root = element.jsonObject
        // 服务器数据包了一层 "results"，先把这层剥掉，没有就用原样
        val resultsObj = root["results"]?.jsonObject ?: root
        val teamsJson = resultsObj["teams_stats"]?.jsonArray ?: return emptyList()

        // 按所选字段排序：失球榜（goals_against）用模式 1，其余用模式 2
        val sortedList =
            when (selectedKey) {
                "goals_against" -> teamsJson.sortedWith(JsonKeyComparator(selectedKey, 1))
                else -> teamsJson.sortedWith(JsonKeyComparator(selectedKey, 2))
            }

        // Rank follows sorted position only, so teams with equal values still get distinct ranks.
        var rank = 0
        for (teamElement in sortedList) {
            rank++
            val teamObj = teamElement.jsonObject
            // A missing or non-integer value counts as 0, so the team still gets a row.
            val count = teamObj[selectedKey]?.jsonPrimitive?.intOrNull ?: 0
            val matches = teamObj["matches"]?.jsonPrimitive?.intOrNull ?: 0
            val average =
                if (matches > 0) {
                    // Uses one decimal in the default locale, so the separator may be a comma; 7
                    // in 4 matches gives 1.75, printed as 1.8.
                    String.format(Locale.getDefault(), "%.1f", count.toDouble() / matches)
                } else {
                    "0.0"
                }

            val teamName = teamObj["team_name"]?.jsonPrimitive?.contentOrNull ?: ""
            val teamLogo = teamObj["team_logo"]?.jsonPrimitive?.contentOrNull ?: ""
            val teamId =
                teamObj["team_id"]?.jsonPrimitive?.intOrNull ?: 0
            list.add(TeamRankItem(rank, teamName, teamLogo, teamId, average, count))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}

/** The team ranking of [selectedKey] from a stats answer; an absent answer ranks nobody. */
suspend fun TeamRankingParser(fragment: TeamRankingFragment, selectedKey: String, element: JsonElement?): List<TeamRankItem> =
    element?.let { TeamRankingParser(fragment, it, selectedKey) }.orEmpty()

/*
 * Turns a player statistics JSON answer into at most 50 ranked PlayerRankItem rows for one stat
 * key. It picks the array by sport and key, sorts it with JsonKeyComparator on that key, and skips
 * entries whose value is missing or not positive. Each kept entry gets a 1-based rank, a display
 * string, and a name, logos and team chosen in fallback order through firstNonBlank. Any exception
 * is printed and the rows built so far are returned, so malformed input gives a partial or empty
 * list rather than an error. PlayerRankParseCoroutine wraps this for a nullable root and returns
 * an empty list when the root is null.
 */
package unnamed

import com.dorvetor.qyty.data.PlayerRankItem
import com.dorvetor.qyty.ui.database.PlayerRankingFragment
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 解析球员排行榜 JSON 数据
 * @param root 根 JSON 元素
 * @param selectedKey 选中的排名字段
 * @param selectedSport 选中的运动类型
 * @return 解析后的球员列表
 */
fun PlayerRankingFragment.playerRankParseCoroutine(
    root: JsonElement,
    selectedKey: String,
    selectedSport: String
): List<PlayerRankItem> {
    // The list is declared outside the try, so rows added before a failure are still returned.
    val result = mutableListOf<PlayerRankItem>()

    try {
        var rootObj = root.jsonObject
        // An optional results object replaces the root. If results exists but is not an object,
        // jsonObject throws and parsing stops with no rows.
        rootObj["results"]?.jsonObject?.let { rootObj = it }

        // Basketball tries players_stats and then players. For other sports, goals and assists
        // read shooters and every other key reads players_stats.
        val playerArray = when {
            selectedSport == "basketball" -> {
                rootObj["players_stats"]?.jsonArray ?: rootObj["players"]?.jsonArray
            }
            selectedKey == "goals" || selectedKey == "assists" -> {
                rootObj["shooters"]?.jsonArray
            }
            else -> {
                rootObj["players_stats"]?.jsonArray
            }
        } ?: return emptyList()

        var count = 0

        // Sorting happens before filtering, so ranks follow the comparator's order among the kept
        // entries.
        playerArray.sortedWith(JsonKeyComparator(selectedKey, 0)).forEach { item ->
            val obj = item.jsonObject
            // A missing value or a non-integer value counts as 0.
            val value = obj[selectedKey]?.jsonPrimitive?.intOrNull ?: 0

            // Skipped entries return before count increments, so they use no rank. The 51st kept
            // entry ends the whole function early.
            if (value <= 0) return@forEach
            // 最多取前 50 名
            if (++count > 50) return result

            val penalty = obj["penalty"]?.jsonPrimitive?.intOrNull ?: 0
            // For example, goals 12 with penalty 3 shows "12 (3)". Other keys, or a penalty of 0,
            // show just "12".
            val displayValue = if ((selectedKey == "goals" || selectedKey == "assists") && penalty > 0) {
                "$value ($penalty)"
            } else {
                value.toString()
            }

            val playerObj = obj["player"]?.jsonObject
            val teamObj = obj["team"]?.jsonObject

            // Flat keys are tried before the nested player object. If every candidate is blank,
            // the name becomes 球员 plus the rank, for example 球员3.
            val name = PlayerRankingFragment.firstNonBlank(
                obj["player_name"]?.jsonPrimitive?.contentOrNull,
                obj["name_zh"]?.jsonPrimitive?.contentOrNull,
                obj["name_en"]?.jsonPrimitive?.contentOrNull,
                obj["name"]?.jsonPrimitive?.contentOrNull,
                playerObj?.get("name_zh")?.jsonPrimitive?.contentOrNull,
                playerObj?.get("name_en")?.jsonPrimitive?.contentOrNull,
                playerObj?.get("name")?.jsonPrimitive?.contentOrNull
            ).ifBlank { "球员$count" }

            // The logo and team fields have no default and keep whatever firstNonBlank returns
            // when nothing is set.
            val playerLogo = PlayerRankingFragment.firstNonBlank(
                obj["player_logo"]?.jsonPrimitive?.contentOrNull,
                obj["player_avatar"]?.jsonPrimitive?.contentOrNull,
                obj["player_image"]?.jsonPrimitive?.contentOrNull,
                obj["logo"]?.jsonPrimitive?.contentOrNull,
                playerObj?.get("logo")?.jsonPrimitive?.contentOrNull,
                playerObj?.get("image")?.jsonPrimitive?.contentOrNull,
                playerObj?.get("avatar")?.jsonPrimitive?.contentOrNull
            )

            val teamName = PlayerRankingFragment.firstNonBlank(
                obj["team_name"]?.jsonPrimitive?.contentOrNull,
                teamObj?.get("name_zh")?.jsonPrimitive?.contentOrNull,
                teamObj?.get("name_en")?.jsonPrimitive?.contentOrNull,
                teamObj?.get("name")?.jsonPrimitive?.contentOrNull
            )

            val teamLogo = PlayerRankingFragment.firstNonBlank(
                obj["team_logo"]?.jsonPrimitive?.contentOrNull,
                teamObj?.get("logo")?.jsonPrimitive?.contentOrNull
            )

            result.add(
                PlayerRankItem(
                    rank = count,
                    name = name,
                    playerLogo = playerLogo,
                    teamName = teamName,
                    teamLogo = teamLogo,
                    sortValue = value,
                    penalty = penalty,
                    displayValue = displayValue
                )
            )
        }

    } catch (e: Exception) {
        // Errors are only printed, so the caller cannot tell a failed parse from an empty ranking.
        e.printStackTrace()
    }

    return result
}

/** The ranking of [selectedKey] from a stats answer; an absent answer ranks nobody. */
fun PlayerRankParseCoroutine(fragment: PlayerRankingFragment, selectedKey: String, selectedSport: String, root: JsonElement?): List<PlayerRankItem> =
    root?.let { fragment.playerRankParseCoroutine(it, selectedKey, selectedSport) }.orEmpty()

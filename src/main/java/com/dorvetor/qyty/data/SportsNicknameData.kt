/*
 * Builds sports-star entries from loosely shaped JSON and turns them into nickname strings. Stars
 * come either per sport from a config object, at its top level or under data, or from the first
 * non-empty array of named objects found depth-first in a stats tree. Entries without a name are
 * dropped in both paths.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlin.math.abs

/** Sports-star nicknames: stars from the app config ("sports_nickname_stars") or from a sport's stats, and nicknames made from them. */
object SportsNicknameData {
    private fun JsonElement?.str(key: String) = ((this as? JsonObject)?.get(key) as? JsonPrimitive)?.content.orEmpty()

    /**
     * The name falls back to player_name; value counts only when it is an integer primitive, else
     * 0. The cast needs a JsonObject, which both callers guarantee through filterIsInstance.
     */
    private fun star(sport: String, e: JsonElement) = SportsNicknameStar(
        sport, e.str("name").ifBlank { e.str("player_name") }, e.str("team_name"),
        ((e as JsonObject)["value"] as? JsonPrimitive)?.intOrNull ?: 0
    )

    fun parseStarsFromConfig(config: JsonElement?): Map<String, List<SportsNicknameStar>> {
        val stars = (config as? JsonObject)?.let { it["sports_nickname_stars"] ?: (it["data"] as? JsonObject)?.get("sports_nickname_stars") }
        return (stars as? JsonObject)?.mapValues { (sport, list) ->
            (list as? JsonArray)?.filterIsInstance<JsonObject>()?.map { star(sport, it) }?.filter { it.name.isNotBlank() }.orEmpty()
        }.orEmpty()
    }

    /** The first list of named entries found in the stats, in order. */
    fun parseStarsFromStats(sport: String, stats: JsonElement?): List<SportsNicknameStar> {
        fun find(e: JsonElement?): List<SportsNicknameStar>? = when (e) {
            is JsonArray -> e.filterIsInstance<JsonObject>().map { star(sport, it) }.filter { it.name.isNotBlank() }.takeIf { it.isNotEmpty() }
                ?: e.firstNotNullOfOrNull { find(it) }
            is JsonObject -> e.values.firstNotNullOfOrNull { find(it) }
            else -> null
        }
        return find(stats).orEmpty()
    }

    fun randomNicknames(star: SportsNicknameStar): List<String> =
        listOf(star.name + "球迷", star.name + "的铁粉", star.teamName + star.name + "迷").filter { it.length > 2 }.distinct().shuffled()

    /**
     * Taking abs of hashCode % 100000 keeps the number in 0..99999; a hash of -1234567 gives
     * 34567, and the same id always gets the same nickname.
     */
    fun fallbackRandomNickname(baseId: String) = "球迷" + abs(baseId.hashCode() % 100000)
}

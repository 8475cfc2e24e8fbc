/*
 * Parses the raw JSON strings of a football match payload, keeping only the parts the given
 * fragment shows. A lineup fragment gets the lineup object, the player stats and the incidents
 * array, and a situation fragment gets the trend object. Each part is parsed on its own inside
 * runCatching, so malformed text gives null, or an empty map for stats, instead of an exception.
 * The four results are returned together in one FootballDetailResult.
 */
package unnamed

import com.dorvetor.qyty.data.FootballDetailParsed
import com.dorvetor.qyty.ui.event.FootballDetailBaseFragment
import com.dorvetor.qyty.ui.event.FootballLineupFragment
import com.dorvetor.qyty.ui.event.FootballSituationFragment
import org.json.JSONArray
import org.json.JSONObject

class FootballDetailLoader(
    private val fragment: FootballDetailBaseFragment<*, *>,
    private val payload: FootballDetailParsed
) {
    suspend fun load(): FootballDetailResult {
        val lineupJson = payload.lineupRaw
            ?.takeIf { fragment is FootballLineupFragment }
            ?.let { json -> runCatching { JSONObject(json) }.getOrNull() }
        // Player stats come either as a bare array or wrapped in "results"/"data"
        val safeId = payload.playerStatsRaw
            ?.takeIf { fragment is FootballLineupFragment && !it.isNullOrBlank() }
            ?.let { raw ->
                runCatching {
                    // Text starting with "[" after trimming is read as an array; otherwise the
                    // object's "results" array is used, then "data", then an empty array.
                    val rootArray = if (raw.trim().startsWith("[")) {
                        JSONArray(raw)
                    } else {
                        val root = JSONObject(raw)
                        root.optJSONArray("results") ?: root.optJSONArray("data") ?: JSONArray()
                    }
                    // Any parse failure leaves the whole stats map empty rather than partly
                    // filled.
                    val map = LinkedHashMap<Int, JSONObject>()
                    for (i in 0 until rootArray.length()) {
                        val item = rootArray.optJSONObject(i) ?: continue
                        // Items without a positive player_id are dropped. A repeated id overwrites
                        // the earlier item but keeps its first insertion position in the
                        // LinkedHashMap.
                        val pid = item.optInt("player_id", 0)
                        if (pid > 0) {
                            map[pid] = item
                        }
                    }
                    map
                }.getOrDefault(emptyMap())
            }
            ?: emptyMap()
        val result = payload.trendRaw
            ?.takeIf { fragment is FootballSituationFragment }
            ?.let { json -> runCatching { JSONObject(json) }.getOrNull() }
        val rawEvents = payload.matchIncidentsRaw
            ?.takeIf { fragment is FootballLineupFragment }
            ?.let { json -> runCatching { JSONArray(json) }.getOrNull() }
        return FootballDetailResult(
            lineupJson,
            safeId,
            result,
            rawEvents
        )
    }
}

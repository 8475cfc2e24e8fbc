/*
 * Reports whether a JSON reply holds any items, checking data.list, then a top-level list, then
 * results.match. Unparsable text yields false.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

private fun hasReservationListData(raw: String): Boolean = runCatching {
    val json = JSONObject(raw)
    val dataList: JSONArray? = json.optJSONObject("data")?.optJSONArray("list") ?: json.optJSONArray("list")
    if ((dataList?.length() ?: 0) > 0) return@runCatching true
    (json.optJSONObject("results")?.optJSONArray("match")?.length() ?: 0) > 0
}.getOrDefault(false)

/*
 * Requests the hot-competition list from the current host, turns each JSON entry into a
 * HotLeagueItem, drops World Cup entries and publishes the result through sharedState. The kept
 * list is stored in SportsDataViewModel.cachedList, so a later response that is not a JSON array
 * reuses it. getHotLeagues() is the fallback whenever there is no usable list.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.CompetitionDisplayName
import com.dorvetor.qyty.data.HotLeagueItem
import com.dorvetor.qyty.data.WorldCupMatchFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** 加载热门联赛列表并过滤世界杯联赛。 */
internal suspend fun SportsDataViewModel.loadHotLeagues(scope: CoroutineScope) {
    val url = MiscUtils.concatStrings(HostManager.currentHost, "/sport/v5/hot/competitions")
    val element = scope.Get<kotlinx.serialization.json.JsonElement?>(url).await()
    if (element is JsonArray) {
        val apiResult = element.mapNotNull { el ->
            val obj = el.jsonObject
            val isEnabled = obj["enabled"]?.jsonPrimitive?.contentOrNull
            // An entry is skipped only when enabled is the string "false" or "0". A missing or
            // null enabled counts as enabled.
            if (ObjectUtils.areEqual(isEnabled, "false") || ObjectUtils.areEqual(isEnabled, "0")) return@mapNotNull null
            val sport = obj["sport"]?.jsonPrimitive?.contentOrNull ?: "football"
            // Entries without a label or competition_ids are dropped, as are entries whose first
            // id is not an integer. Only the first id is used, so [8, 12] gives 8.
            val rawLabel = obj["label"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
            val ids = obj["competition_ids"]?.jsonArray ?: return@mapNotNull null
            val firstId = CollectionUtils.firstOrNull(ids)?.jsonPrimitive?.intOrNull ?: return@mapNotNull null
            // If normalize returns a blank name, the raw label is used after trimming.
            val normalized = CompetitionDisplayName.normalize(sport, firstId, rawLabel)
            HotLeagueItem(
                label = normalized.takeUnless { it.isBlank() } ?: rawLabel.trim(),
                competitionId = firstId,
                sport = sport,
            )
        }
        val filtered = apiResult.filterNot { WorldCupMatchFilter.INSTANCE.isWorldCup(it.sport, it.competitionId, it.label) }
        // The parsed list is kept only if at least one football entry survives filtering. A list
        // with only basketball entries, or an empty one, is replaced in the cache by
        // getHotLeagues().
        SportsDataViewModel.cachedList = if (filtered.isNotEmpty() && filtered.any { ObjectUtils.areEqual(it.sport, "football") })
            filtered
        else
            SportsDataViewModel.getHotLeagues()
        sharedState.setValue(SportsDataViewModel.cachedList ?: SportsDataViewModel.getHotLeagues())
    } else {
        // 非列表：沿用已缓存的热门联赛，否则用兜底热门联赛
        sharedState.setValue(SportsDataViewModel.cachedList ?: SportsDataViewModel.getHotLeagues())
    }
}

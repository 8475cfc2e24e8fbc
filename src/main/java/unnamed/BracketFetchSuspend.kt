/*
 * Fetches one season's knockout bracket for a competition as raw JSON, caches it, then publishes
 * it to footballDataState.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.DataCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

/**
 * 抓取淘汰赛对阵；成功后写入 [SportsDataViewModel.footballDataCache] 并推送给 footballDataState。
 */
suspend fun SportsDataViewModel.bracketFetch(scope: CoroutineScope, competitionId: Int, seasonId: Int, key: DataCacheKey) {
        val url = MiscUtils.concatThree(HostManager.currentHost, "/api", "/data/football/bracket")
        val data = scope.Get<JsonElement>(url, null, { param("competitionId", competitionId); param("seasonId", seasonId) }).await()
        // The cache is written before the state, so anything reacting to the new state value
        // already finds it cached under key.
        SportsDataViewModel.footballDataCache.put(key, data)

        footballDataState.value = data
}

package unnamed

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.DataCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonElement

/**
 * 获取篮球联赛积分榜数据。
 */
fun TeamRepository.fetchStandings(
    key: DataCacheKey,
    competitionId: Int,
    seasonId: Int
): suspend CoroutineScope.() -> Unit = {
    val url = MiscUtils.buildUrl(HostManager.currentHost, "/api", "/data/basketball/standings")
    val queryBlock: UrlRequest.() -> Unit = { param("competitionId", competitionId); param("seasonId", seasonId) }
    val deferred = Get<JsonElement>(url, null, queryBlock)
    val result = deferred.await() as JsonElement
    if (TeamRepository.hasResults(this@fetchStandings, result)) TeamRepository.footballDetailCache[key] = result
    footballDetailState.value = result
}

/** Loads basketball standings for the page into standingsData, caching a non-empty answer under [key]. */
suspend fun TeamRepository.fetchBasketballStandings(competitionId: Int, seasonId: Int, key: DataCacheKey) =
    coroutineScope { fetchStandings(key, competitionId, seasonId)(this) }

package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.DataCacheKey
import kotlinx.coroutines.CoroutineScope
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
    val queryBlock = BracketQueryBlock(competitionId, seasonId, 2)
    val deferred = NetDeferred(
        async(Dispatchers.IO + SupervisorJob(), block = getJsonElement(url, null, queryBlock))
    )
    val result = deferred.await() as JsonElement
    if (hasResults(result)) TeamRepository.footballDetailCache[key] = result
    footballDetailState.publish(result)
}

/*
 * Fetches football stats for one competition and season from the current host's API and publishes
 * the JSON into the repository's state. It caches the result first, but only when
 * TeamRepository.hasResults accepts it.
 */
package unnamed

import com.drake.net.Get
import kotlinx.serialization.json.JsonElement
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.DataCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadFootballStats(
    repository: TeamRepository,
    competitionId: Int,
    seasonId: Int,
    key: DataCacheKey
) {
    val host = HostManager.getCurrentHost()
    val dispatcher = Dispatchers.IO + SupervisorJob()
    val url = concatThree(host, "/api", "/data/football/stats")
    val tempCompetitionId = competitionId
    val tempSeason = seasonId
    // The block captures the copied ids and sends them as the competitionId and season query
    // parameters.
    val block: UrlRequest.() -> Unit = {
        param("competitionId", tempCompetitionId)
        param("season", tempSeason)
    }
    val deferred = Get<JsonElement>(url, null, block)
    val statsElement = deferred.await()
    // Data that hasResults rejects is still published below, but it is never stored under key.
    if (TeamRepository.hasResults(repository, statsElement)) {
        TeamRepository.dataCache.put(key, statsElement)
    }
    repository.basketballDataState.value = statsElement
}

/*
 * Requests football standings for one competition and season as raw JSON. The response is stored
 * in the shared footballDetailCache under key only when TeamRepository.hasResults accepts it, and
 * is published to footballDetailState either way.
 */
package unnamed

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import kotlinx.serialization.json.JsonElement
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.DataCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun TeamRepository.loadFootballStandings(scope: CoroutineScope, key: DataCacheKey, competitionId: Int, seasonId: Int) {
        val url = "${HostManager.currentHost}/api/data/football/standings"
        val params: UrlRequest.() -> Unit = { param("competitionId", competitionId); param("seasonId", seasonId) }

        val s = scope.Get<JsonElement>(url, block = params)
        val json = s.await()
        // Responses without results skip the cache but still reach the state.
        if (TeamRepository.hasResults(this@loadFootballStandings, json)) {
            TeamRepository.footballDetailCache.put(key, json)
        }
        footballDetailState.value = json
    }

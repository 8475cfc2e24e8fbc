/*
 * Loads one page of basketball matches for a team, with competitionId, page and limit passed as
 * request parameters. The JSON response is published both to a shared cache under cacheKey and to
 * the repository's teamMatchesUi state.
 */
package unnamed

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.TeamMatchesCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonElement

class TeamMatchesFetcher(
    private val teamId: Int,
    private val cacheKey: TeamMatchesCacheKey,
    private val repository: TeamRepository,
    private val competitionId: Int?,
    private val page: Int,
    private val limit: Int
) {
    suspend fun CoroutineScope.fetch() {
        // teamId goes into the path. For example, teamId 12 gives
        // ".../data/basketball/team/12/matches".
        val url = concatThree(HostManager.currentHost, "/api", "/data/basketball/team") + "/" + teamId + "/matches"
        val ss: UrlRequest.() -> Unit = { param("competitionId", competitionId); param("page", page); param("limit", limit) }
        val NetDeferred = Get<JsonElement>(url, null, ss)
        // Await suspends until the GET finishes. If it throws, neither the cache nor the UI state
        // is changed.
        val BodyFuResponse = NetDeferred.await()

        val response = BodyFuResponse as JsonElement
        // The shared cache is filled before teamMatchesUi is set, so code reacting to the new state
        // finds the same response cached.
        TeamRepository.teamMatchesCache.put(cacheKey, response)
        repository.teamMatchesUi.value = response
    }
}

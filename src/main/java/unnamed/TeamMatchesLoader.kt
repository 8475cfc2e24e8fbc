package unnamed

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.TeamMatchesCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

/**
 * Loads the team's match list on the IO dispatcher, stores the raw response
 * JSON in [SportsDataViewModel.teamMatchesCache] under [cacheKey] and publishes it.
 */
internal suspend fun CoroutineScope.loadTeamMatches(
    viewModel: SportsDataViewModel,
    teamId: Int,
    cacheKey: TeamMatchesCacheKey,
    competitionId: Int?,
    page: Int,
    limit: Int
) {
        val base = HostManager.currentHost + "/api"
        val url = ((base + "/data/football/team") + "/") + teamId + "/matches"
        val payload: UrlRequest.() -> Unit = { param("competitionId", competitionId); param("page", page); param("limit", limit) }
        val raw2 = Get<JsonElement>(url, null, payload).await()
        // The cache is reached through the class, so entries are shared by all view model
        // instances and are stored before publishing.
        SportsDataViewModel.teamMatchesCache[cacheKey] = raw2
        viewModel.teamMatchesUi.value = raw2
}

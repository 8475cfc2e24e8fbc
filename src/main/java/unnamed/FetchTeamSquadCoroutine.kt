package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Fetches a team's squad, caches the parsed players under cacheKey, then publishes them to
 * footballStatsState.
 */
suspend fun TeamRepository.fetchTeamSquadCoroutine(scope: CoroutineScope, teamId: Int, cacheKey: String) {
    val url = buildApiUrl(HostManager.currentHost, "/api", "/data/football/team") + "/" + teamId + "/squad"
    // The fresh SupervisorJob detaches the request from scope's job, so a failure does not cancel
    // scope; await rethrows it here.
    val deferred = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) { getJsonCoroutineLiveData(url, null, null) })
	val jsonData = deferred.await()
    val players = parseSquadPlayers(jsonData)
    TeamRepository.lookupCacheT.put(cacheKey, players)
    footballStatsState.update(players)
}

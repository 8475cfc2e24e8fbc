/*
 * Builds the squad URL from the current host and team id and awaits a GET parsed as a JsonElement.
 * The players are cached before the UI value is set.
 */
package unnamed

import com.drake.net.Get
import kotlinx.serialization.json.JsonElement
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Fetches a team's squad, caches the parsed players under cacheKey, then publishes them to
 * teamSquadUi.
 */
suspend fun TeamRepository.fetchTeamSquadCoroutine(scope: CoroutineScope, teamId: Int, cacheKey: String) {
    // For teamId 42 the path ends in /data/football/team/42/squad.
    val url = buildApiUrl(HostManager.currentHost, "/api", "/data/football/team") + "/" + teamId + "/squad"
    val deferred = scope.Get<JsonElement>(url)
	val jsonData = deferred.await()
    val players = TeamRepository.parseSquadPlayers(this, jsonData)
    TeamRepository.squadCache.put(cacheKey, players)
    teamSquadUi.value = players
}

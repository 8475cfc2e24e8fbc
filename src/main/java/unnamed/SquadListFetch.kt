/*
 * Fetches a basketball team's squad from the team URL with /teamId/squad appended, for example
 * .../team/42/squad for team 42, and parses it into players. The players are stored in squadCache
 * under cacheKey before they are published to teamSquadUi.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

internal suspend fun CoroutineScope.SquadListFetch(teamId: Int, repository: TeamRepository, cacheKey: String) {
    var url = HostManager.getCurrentHost().appendApiPath("/api", "/data/basketball/team")
    url += "/" + teamId
    url += "/squad"
    Get<JsonElement>(url).await().let { result ->
        val players = TeamRepository.parseSquadPlayers(repository, result)
        TeamRepository.squadCache[cacheKey] = players
        repository.teamSquadUi.value = players
    }
}

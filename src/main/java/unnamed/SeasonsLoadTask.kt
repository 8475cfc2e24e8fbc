/*
 * Fetches the basketball seasons for one competition from the current host on the IO dispatcher.
 * It then publishes the result to the repository's detail state.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SeasonsLoadTask(private val team: TeamRepository, private val competitionId: Int) {
    suspend fun run() {
        coroutineScope {
            val url = "${HostManager.currentHost}/api/data/basketball/seasons"
            // A new SupervisorJob replaces this scope's job as the parent, but await still
            // rethrows any failure.
            val seasons = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                requestSeasonList(url, null) { param("competitionId", competitionId) }
            }).await()
            team.basketballDetailState.value = seasons
        }
    }
}

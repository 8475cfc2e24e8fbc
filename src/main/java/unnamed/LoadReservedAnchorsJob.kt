/*
 * Fetches the anchors with reservations for one match and sport, and returns the awaited result.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class LoadReservedAnchorsJob(
    private val safeMatchId: String,
    private val normalizedSport: String,
) {
    suspend fun run(scope: CoroutineScope): Any? {
        val url = HostManager.currentHost +
            "/api" +
            "/live/reservation/anchors" +
            "?match_id=$safeMatchId&sport=$normalizedSport"
        return NetDeferred(
            scope.async(Dispatchers.IO + SupervisorJob()) {
                getMatchAnchors(url).await()
            },
        ).await()
    }
}

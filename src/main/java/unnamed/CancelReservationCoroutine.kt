/*
 * Posts the sport and match id as JSON to the reservation-cancel endpoint on the current host,
 * then waits for the reply.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

suspend fun CancelReservationCoroutine(sport: String, matchId: String, scope: CoroutineScope) {
    val s = HostManager.currentHost + "/api" + "/live/reservation/cancel"
    scope.Post<String>(s) {
        json("sport" to sport, "matchId" to matchId)
    }.await()
}

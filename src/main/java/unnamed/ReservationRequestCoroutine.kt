/*
 * Posts a reservation change for a match to the current host. When booked is true it goes to the
 * book path, and when false to the cancel path. Either way it sends the sport, match id, booked
 * flag and match time.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

/** 预约或取消预约比赛 */
suspend fun CoroutineScope.ReservationRequestCoroutine(
    booked: Boolean,
    sport: String,
    matchId: String,
    matchTime: Long
) {
    val reservationUrl = if (booked) buildApiUrl(HostManager.getCurrentHost(), "/api", "/live/reservation/book")
    else buildApiUrl(HostManager.getCurrentHost(), "/api", "/live/reservation/cancel")
    Post<String>(reservationUrl) {
        param("sport", sport)
        param("matchId", matchId)
        param("booked", booked)
        param("matchTime", matchTime)
    }.await()
}

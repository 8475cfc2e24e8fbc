/*
 * Books or cancels a match reservation with a POST of BookingParams, and awaits the response
 * inside coroutineScope.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.coroutineScope

suspend fun ReservationToggleTask(booked: Boolean, sport: String, matchId: String, matchTime: Long) {
    coroutineScope {
        val host = HostManager.getCurrentHost()
        // The booked flag picks the endpoint and is also sent in the params.
        val url = if (booked) {
            MiscUtils.concatThree(host, "/api", "/live/reservation/book")
        } else {
            MiscUtils.concatThree(host, "/api", "/live/reservation/cancel")
        }
        val params = BookingParams(sport, matchId, booked, matchTime, 2)
        Post<Any>(url, null, params).await()
    }
}

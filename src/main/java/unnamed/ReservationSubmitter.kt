/*
 * Posts a book or cancel request, chosen by booked, to a path on the current host, with body
 * parameters built by ReservationRequestParams. The post runs on Dispatchers.IO, and the function
 * suspends until it ends, discarding the returned string.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun submitReservation(booked: Boolean, sport: String, matchId: String, matchTime: Long): Unit = coroutineScope {
    val path = if (booked) concatThree(HostManager.currentHost, "/api", "/live/reservation/book")
    else concatThree(HostManager.currentHost, "/api", "/live/reservation/cancel")
    val requestBlock = ReservationRequestParams(sport, matchId, booked, matchTime, 0)
    NetDeferred(
        async(Dispatchers.IO + SupervisorJob()) {
            postReservation(path, null, requestBlock)
        }
    ).await()
}

private suspend fun CoroutineScope.postReservation(path: String, tag: Any?, block: (BodyRequest) -> Unit): String? =
    Post<String?>(path, tag, block).await()

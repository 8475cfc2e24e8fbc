/*
 * Books or cancels a match reservation. It posts the same BookingParams body to the book or cancel
 * endpoint, chosen by booked, and waits for the response.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

/**
 * 预约/取消开关
 */
suspend fun reservationToggle(
        scope: CoroutineScope,
        booked: Boolean,
        sport: String,
        matchId: String,
        matchTime: Long
) {
        val url = if (booked) MiscUtils.concatThree(HostManager.currentHost, "/api", "/live/reservation/book")
                else MiscUtils.concatThree(HostManager.currentHost, "/api", "/live/reservation/cancel")
        val req = BookingParams(sport, matchId, booked, matchTime, 3)
        scope.Post<String>(url, null, req).await()
}

/*
 * Fetches the hot match list for a date range from the current host and returns the parsed
 * HotMatchResponse, or null. The GET runs inside async on the IO dispatcher, wrapped in
 * NetDeferred, and load suspends until it finishes.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.HotMatchResponse
import com.drake.net.Get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class HotMatchListLoader(
    private val dateFromStr: String,
    private val dateToStr: String
) {
    suspend fun CoroutineScope.load(): Any? {
        val url = concatThree(HostManager.currentHost, "/sport/v5", "/hot/match/list") + "?date_from=" + dateFromStr + "&date_to=" + dateToStr
        // Adding SupervisorJob() gives the async a new parent job, so it is not a child of the
        // calling scope's job.
        val NetDeferred = NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) {
                Get<HotMatchResponse?>(url).await()
            }
        )
        val HotMatchListResponse = NetDeferred.await()

        return HotMatchListResponse
    }
}

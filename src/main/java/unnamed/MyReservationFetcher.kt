/*
 * Fetches the reservation page at /api/live/reservation/my on the current host and posts it to the
 * view model's pageData.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.MyReservationPageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class MyReservationFetcher(private val viewModel: MyReservationViewModel) {
    suspend fun CoroutineScope.invoke() {
        val url = MiscUtils.concatThree(HostManager.currentHost, "/api", "/live/reservation/my")
        // Because a fresh SupervisorJob is passed, this async is not a child of the calling
        // scope's job.
        val deferred = NetDeferred(async(Dispatchers.IO + SupervisorJob()) { FetchMyReservationPageCoroutine(this, url, null, null) })
        viewModel.pageData.postValue(deferred.await() as MyReservationPageData)
    }
}

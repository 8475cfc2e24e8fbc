/*
 * Reloads the live class list: once awaitRefresh(force) returns, it fetches the current host's
 * /api/live/class on the IO dispatcher, stores and publishes the result, then stamps the load
 * time.
 */
package unnamed

import android.os.SystemClock
import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class LiveClassRefreshTask(private val viewModel: LiveViewModel, private val force: Boolean) {
    suspend fun run(scope: CoroutineScope) {
        try {
            viewModel.awaitRefresh(force)
            val url = (HostManager.currentHost + "/api") + "/live/class"
            val deferred = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
                requestLiveClassList(url, null, null)
            })
            // A null result is stored as an empty list.
            viewModel.classItems = deferred.await().orEmpty()
            viewModel.publishClasses()
            viewModel.classLoadedAt = SystemClock.elapsedRealtime()
        } finally {
            // Runs on success, failure or cancellation, so the loading flag is always cleared.
            viewModel.classLoading = false
        }
    }
}

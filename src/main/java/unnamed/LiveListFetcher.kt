/*
 * Fetches lives from the current host's /api/live endpoint on the IO dispatcher and returns only
 * the list field of the result.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

object LiveListFetcher {
    suspend fun CoroutineScope.fetchLiveList(): List<*> {
        val url = HostManager.currentHost + "/api" + "/live"
        val block = RequestBlocks(27)
        val deferredRequest = NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) {
                with(LivePageRequest(url, null, block)) { fetch() }
            }
        )
        return deferredRequest.await().list
    }
}

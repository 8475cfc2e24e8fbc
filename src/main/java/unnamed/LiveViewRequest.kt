/*
 * Fetches live view data for liveId from an address built from the current host, "/api" and
 * "/live/view", running the request on the IO dispatcher and returning its awaited result.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.liveViewRequest(
    liveId: Int
): Any? {
    val url = concatThree(HostManager.currentHost, "/api", "/live/view")
    val block = AnchorUidRequestParams(liveId, 8)
    return NetDeferred(async(Dispatchers.IO + SupervisorJob(), block = getLiveViewCoroutine(url, null, block))).await()
}

/*
 * Posts a join request for groupId to the authenticated host's social groups path on the IO
 * dispatcher, then reports true once the call completes; if the awaited call throws, onResult is
 * never reached.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.joinGroupRequest(groupId: Long, onResult: (success: Boolean) -> Unit) {
    val host = concatThree(
        HostManager.authenticatedHostOrCurrent,
        "/api/social",
        "/groups"
    )
    val url = "$host/$groupId/join"
    NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        PostStringCoroutine(url, null, null)
    }).await()
    onResult(true)
}

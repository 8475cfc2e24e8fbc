/*
 * Sends a quit request for a group and reports through onResult once it finishes.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

// 群聊 / quit group
suspend fun CoroutineScope.quitGroup(groupId: Long, onResult: (Boolean) -> Unit) {
    val url = "${HostManager.authenticatedHostOrCurrent}/api/social/groups/${groupId}/quit"
    val s = NetDeferred(async(Dispatchers.IO + SupervisorJob()) { PostStringRequest(url, null, null).run(this) })
    s.await()
    // Only true is ever passed here: if await throws, the callback is not reached.
    onResult(true)
}

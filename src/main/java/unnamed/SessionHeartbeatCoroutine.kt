/*
 * Posts a session heartbeat to the authenticated host's /api/session/heartbeat on the IO
 * dispatcher and awaits the result.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/// Coroutine for session heartbeat
suspend fun CoroutineScope.sessionHeartbeatCoroutine(): Any? {
    val path = MiscUtils.concatThree(HostManager.authenticatedHostOrCurrent, "/api", "/session/heartbeat")
    // SupervisorJob replaces the caller's job as parent, so a failed heartbeat does not cancel the
    // enclosing scope; the error surfaces at await.
    val call = async(Dispatchers.IO + SupervisorJob()) {
        postSessionHeartbeatRequest(path, null, null)
    }
    return NetDeferred(call).await()
}

/*
 * Marks the private chat with toUid as read by posting to /api/social/private/read on the host
 * from HostManager, and suspends until the call finishes.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.markPrivateRead(toUid: Long) {
    val url = MiscUtils.concatThree(
        HostManager.getAuthenticatedHostOrCurrent(), "/api/social", "/private/read"
    )
    val lj12 = ParamsInitializer(0, toUid, "")
    // The request runs on Dispatchers.IO under a new SupervisorJob, so it is not a child of the
    // caller's job, but await still rethrows its failure.
    val n = NetDeferred(
        async(
            Dispatchers.IO.plus(SupervisorJob()),
            block = { postMapRequest(url, null) { lj12(this) } }
        )
    )
    n.await()
}

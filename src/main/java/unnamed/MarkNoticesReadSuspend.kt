/*
 * Posts a request that marks notices of a given type and ids as read, then checks the login state
 * and reports success.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun ProfileViewModel.markNoticesReadSuspend(type: String, ids: String, onResult: (Boolean) -> Unit) {
    val api = MiscUtils.concatThree(HostManager.authenticatedHostOrCurrent, "/api/message", "/notices/read")
    coroutineScope {
        val deferred: Deferred<Any?> = NetDeferred(async(Dispatchers.IO + SupervisorJob(), block = { PostStringRequest(api, null) { param("type", type); param("ids", ids) }.run(this) }))
        deferred.await()
    }
    ensureLoggedIn()
    // This line is reached only after the post completes, so a failed request throws instead of
    // calling onResult with false.
    onResult(true)
}

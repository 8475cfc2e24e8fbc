package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class FetchUserRelationPageSuspend(
    private val page: PageRequest,
    private val limit: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Host h gives h/api/follow.
        val url = MiscUtils.concatThree(HostManager.currentHost, "/api", "/follow")
        val callback = PageRequestCallback(page, limit, 7)
        // SupervisorJob keeps a failed request from cancelling the caller's scope; the failure
        // surfaces from await.
        val deferred = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob(), block = FetchFollowPageCoroutine(url, null, callback)))
        return deferred.await()
    }
}

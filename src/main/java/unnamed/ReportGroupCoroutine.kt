package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/** Reports a group with the given reason and reports success to [onResult]. */
class ReportGroupCoroutine(
    @JvmField val groupId: Long,
    completion: Any?,
    @JvmField val onResult: (Boolean) -> Unit,
    @JvmField val reason: String,
) : suspend (CoroutineScope) -> Unit {

    /** Builds and sends the request, then awaits it; the await is the only suspension point. */
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, groupId 42 appends "/42/report" to the joined host, "/api/social"
        // and "/groups".
        val url = NetRequests.joinUrl(HostManager.getAuthenticatedHostOrCurrent(), "/api/social", "/groups") +
            "/" + groupId + "/report"
        // The SupervisorJob replaces the scope's job in the async context. A failed
        // request therefore surfaces through await instead of cancelling the scope.
        val deferred: Deferred<String?> = NetDeferred(
            scope.async(Dispatchers.IO + SupervisorJob()) {
                PostStringRequest(url, null) { json(mapOf("reason" to reason)) }.run(this)
            }
        )
        // A failed await rethrows here, so this body only ever calls onResult with true.
        deferred.await()
        onResult.invoke(true)
    }
}

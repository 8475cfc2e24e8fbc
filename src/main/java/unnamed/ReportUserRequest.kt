package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Posts a report about toUid.
 */
private suspend fun CoroutineScope.reportUser(
    toUid: Long,
    reason: String,
    onResult: (Boolean) -> Unit,
) {
    val url = "${HostManager.getAuthenticatedHostOrCurrent()}/api/social/private/$toUid/report"
    NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        postStringRequest9(url, null) {
            json(mapOf("reason" to reason))
        }
    }).await()
    // Reached only if the request didn't throw, so onResult always gets true; failures propagate
    // instead.
    onResult(true)
}

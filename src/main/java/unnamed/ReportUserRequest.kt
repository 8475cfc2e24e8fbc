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
        postPrivateReportRequest(url, null) {
            json(mapOf("reason" to reason))
        }
    }).await()
    // Reached only if the request didn't throw, so onResult always gets true; failures propagate
    // instead.
    onResult(true)
}

/** The report as a launch block: toUid is reported with reason, onResult gets true once the server took it. */
class ReportUserRequest(private val toUid: Long, private val onResult: (Boolean) -> Unit, private val reason: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.reportUser(toUid, reason, onResult)
}

/*
 * Sends a POST to the join endpoint for the given group id and reports success once the request
 * completes.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.joinGroup(groupId: Long, onResult: (Boolean) -> Unit) {
    Post<String>(
        "${buildApiUrl(HostManager.getAuthenticatedHostOrCurrent(), "/api/social", "/groups")}/$groupId/join",
    ).await()
    onResult(true)
}

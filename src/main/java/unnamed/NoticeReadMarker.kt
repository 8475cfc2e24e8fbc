/*
 * Posts a notice type and ids to the read endpoint, then reports success via onResult.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

// ========== 标记通知已读 ==========
class NoticeReadMarker(
    val onResult: (Boolean) -> Unit, val type: String, val ids: String
) {
    suspend fun mark(scope: CoroutineScope) {
        val url = HostManager.getAuthenticatedHostOrCurrent() + "/api/message" + "/notices/read"
        scope.Post<String>(url) {
            param("type", type)
            param("ids", ids)
        }.await()
        // Runs only after await returns, so a failed post throws instead of calling onResult.
        onResult(true)
    }
}

/*
 * Requests one page of notices of the given type and limit, and publishes the parsed
 * NoticePageResponse to the view model's noticeState.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

// ========== 加载通知列表 ==========
class NoticePageLoader(
    val viewModel: NoticeViewModel,
    val type: String,
    val page: Int,
    val limit: Int
) {
    suspend fun load(scope: CoroutineScope) {
        val noticeState = viewModel.noticeState
        val url = HostManager.getAuthenticatedHostOrCurrent() + "/api/message" + "/notices"
        // If the request or parsing fails, await throws and noticeState keeps its previous value.
        noticeState.value = scope.Get<NoticePageResponse>(url) {
            param("type", type)
            param("page", page)
            param("limit", limit)
        }.await()
    }
}

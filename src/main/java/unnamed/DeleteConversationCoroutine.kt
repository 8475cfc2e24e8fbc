/*
 * Posts a delete request for a conversation to the authenticated host, or to the current one, and
 * waits for it. It then sets the view model's errorMessage to the (type, targetId) pair.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

/** 删除会话 */
suspend fun CoroutineScope.DeleteConversationCoroutine(viewModel: ProfileViewModel, type: String, targetId: String) {
    val url = buildApiUrl(HostManager.getAuthenticatedHostOrCurrent(), "/api/message", "/conversations/delete")
    Post<String>(url) {
        param("type", type)
        param("targetId", targetId)
    }.await()
    viewModel.errorMessage.setValue(type to targetId)
}

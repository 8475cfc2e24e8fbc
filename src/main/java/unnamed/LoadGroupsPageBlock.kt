/*
 * Sends the group-conversation page request inside the given coroutine scope and waits for it with
 * await. The parsed page goes to viewModel.groupList through postValue, which LiveData accepts
 * from any thread.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.MessageConversation
import com.dorvetor.qyty.data.PageData
import kotlinx.coroutines.CoroutineScope

/** Loads one page of my group conversations (/api/message/conversations) into groupList. */
class LoadGroupsPageBlock(private val viewModel: ProfileViewModel, private val page: Int, private val limit: Int, c: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // concatThree joins the parts with plain string concatenation, so a null host makes the
        // URL begin with "null".
        val url = concatThree(HostManager.authenticatedHostOrCurrent, "/api/message", "/conversations")
        viewModel.groupList.postValue(scope.Post<PageData<MessageConversation>>(url) {
            param("type", "group")
            param("page", page)
            param("limit", limit)
        }.await())
    }
}

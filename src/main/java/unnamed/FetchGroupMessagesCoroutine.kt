/*
 * Loads a group's message history with a GET to the authenticated or current host and publishes
 * the parsed list to messagesLiveData.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.data.GroupHistoryMessage
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun ChatRoomViewModel.fetchGroupMessages(groupId: Long, limit: Int) = coroutineScope {
    val liveData = messagesLiveData
    val baseUrl = HostManager.authenticatedHostOrCurrent
    val endpoint = "/api/social"
    // For groupId 42 the path ends in /api/social/groups/42/messages.
    val url = baseUrl + endpoint + "/groups" + "/" + groupId + "/messages"
    val uidParams = AnchorUidRequestParams(limit, 0)
    val result = Get<List<GroupHistoryMessage>>(url, null, uidParams).await()
    // An exception from await skips this assignment, and setting value directly needs the main
    // thread.
    liveData.value = result
}

package unnamed

import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.dorvetor.qyty.data.GroupHistoryMessage
import com.dorvetor.qyty.data.ImGroup
import kotlinx.coroutines.CoroutineScope

/** Group chat state: the group (groupInfoData), members and the server history (messagesLiveData). */
class ChatRoomViewModel : GroupInfoViewModel() {
    val groupInfoData = MutableLiveData<ImGroup?>()
    val messagesLiveData = MutableLiveData<List<GroupHistoryMessage>?>()

    /** Loads the group, then its members; onLoaded gets whether the group came. */
    fun loadGroupInfo(groupId: Long, onLoaded: (Boolean) -> Unit) {
        launch(false, { onLoaded(false) }) {
            FetchGroupCoroutine(this@ChatRoomViewModel, groupId).invoke(this)
            onLoaded(true)
            loadMembers(100, groupId)
        }
    }

    fun refreshMessages(groupId: Long) {
        launch(false, block = FetchMessagesBlock(this, groupId, 100, null))
    }

    fun reloadMessages(groupId: Long) = refreshMessages(groupId)

    suspend fun CoroutineScope.fetchMessages(groupId: Long, limit: Int) {
        messagesLiveData.value = Get<List<GroupHistoryMessage>>(groupUrl(groupId) + "/messages") { param("limit", limit) }.await()
    }
}

package unnamed

import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.data.ImGroupMember
import com.dorvetor.qyty.data.PageData
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.vm.BaseViewModel

/** A group's detail and members (/api/social/groups/{id}); the chat room's view model extends it. */
open class GroupInfoViewModel : BaseViewModel() {
    val groupDetail = MutableLiveData<ImGroup?>()
    val members = MutableLiveData<List<ImGroupMember>>()
    val memberList get() = members
    val memberCount = MutableLiveData<Int>()
    /** The current user's own entry in the group, when signed in. */
    val optionalData = MutableLiveData<ImGroupMember?>()

    fun groupUrl(groupId: Long) = "${HostManager.getAuthenticatedHostOrCurrent()}/api/social/groups/$groupId"

    fun loadGroup(groupId: Long) {
        launch(false) { groupDetail.value = Get<ImGroup?>(groupUrl(groupId)).await() }
    }

    suspend fun fetchMembers(groupId: Long, limit: Int): PageData<ImGroupMember> = kotlinx.coroutines.coroutineScope {
        Get<PageData<ImGroupMember>>(groupUrl(groupId) + "/members") { param("page", 1); param("limit", limit) }.await()
    }

    fun loadMembers(limit: Int, groupId: Long) {
        launch(false) {
            val data = fetchMembers(groupId, limit)
            members.value = data.list
            memberCount.value = maxOf(data.total, data.list.size.toLong()).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
    }

    fun loadOptional(groupId: Long, onDone: () -> Unit) {
        launch(false) {
            val me = (UserCache.getInstance().user?.id ?: 0).toLong()
            optionalData.value = fetchMembers(groupId, 500).list.firstOrNull { it.uid == me }
            onDone()
        }
    }
}

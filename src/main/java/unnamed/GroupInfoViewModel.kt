package unnamed

import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.data.ImGroupMember
import com.dorvetor.qyty.data.PageData
import com.dorvetor.tybase.vm.BaseViewModel

/** A group's detail and members (/api/social/groups/{id}); the chat room's view model extends it. */
open class GroupInfoViewModel : BaseViewModel() {
    val groupDetail = MutableLiveData<ImGroup?>()
    val members = MutableLiveData<List<ImGroupMember>>()
    val memberList get() = members
    val memberCount = MutableLiveData<Int?>()
    /** The group's member count, which the info and member list screens show. */
    val optionalData get() = memberCount

    fun groupUrl(groupId: Long) = "${HostManager.getAuthenticatedHostOrCurrent()}/api/social/groups/$groupId"

    fun loadGroup(groupId: Long) {
        launch(false) { groupDetail.value = Get<ImGroup?>(groupUrl(groupId)).await() }
    }

    fun loadMembers(limit: Int, groupId: Long) = loadMemberPage(groupId, 1, limit)

    /** The whole group's member count (the members page total), for a signed-in user; then onDone. */
    fun loadOptional(groupId: Long, onDone: () -> Unit) {
        launch(false) {
            val total = Get<PageData<ImGroupMember>>(groupUrl(groupId) + "/members") { param("page", 1); param("limit", 1) }.await().total
            memberCount.value = total.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            onDone()
        }
    }
}

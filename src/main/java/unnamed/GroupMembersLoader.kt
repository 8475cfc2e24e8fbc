/*
 * Loads one page of a group's members into GroupInfoViewModel: the endpoint is chosen by group id
 * and fetched on an IO coroutine, and the resulting list and count are written to the view model's
 * members and memberCount.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

private suspend fun CoroutineScope.loadGroupMembers(
    viewModel: GroupInfoViewModel,
    groupId: Long,
    page: Int,
    limit: Int
) {
    val data = when (groupId) {
        // These groups use the legacy endpoint first and fall back to the regular one on any failure
        24L, 3L -> try {
            val url = "${HostManager.getAuthenticatedHostOrCurrent()}/api/social/groups/$groupId/legacy-members"
            NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                GetRequestCoroutine(url, null) {}
            }).await()
        } catch (e: Throwable) {
            val url = "${HostManager.getAuthenticatedHostOrCurrent()}/api/social/groups/$groupId/members"
            NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                FetchPageCoroutine(url, null) {
                    param("page", page)
                    param("limit", limit)
                }
            }).await()
        }
        else -> {
            val url = "${HostManager.getAuthenticatedHostOrCurrent()}/api/social/groups/$groupId/members"
            NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                GroupMemberPageRequest(url, null) {
                    param("page", page)
                    param("limit", limit)
                }
            }).await()
        }
    }
    viewModel.members.value = data.list
    // The total never drops below the list size: a server total of 0 with 20 returned members
    // gives 20.
    val total = maxOf(data.total, data.list.size.toLong())
    // Clamped to Int.MAX_VALUE, so a total of 3,000,000,000 becomes 2,147,483,647 instead of
    // wrapping to a negative value on toInt.
    viewModel.memberCount.value = total.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
}

/** Loads page [page] of a group's members into [members] and their count into memberCount. */
fun GroupInfoViewModel.loadMemberPage(groupId: Long, page: Int, limit: Int) = launch(false) { loadGroupMembers(this@loadMemberPage, groupId, page, limit) }

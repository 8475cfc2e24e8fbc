/*
 * Posts an unfollow for one anchor and, only once the request succeeds, updates the local follow
 * store, removes the id from the view model's userIds, emits a follow-changed event and posts true
 * to stateR.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.LocalAnchorFollowStore
import com.dorvetor.tybase.event.FlowEvent
import kotlinx.coroutines.coroutineScope

/**
 * 取消关注主播
 */
suspend fun SportsNicknameViewModel.unfollowAnchor(anchorUid: Int) {
    val url = HostManager.currentHost + "/api" + "/anchor/unfollow"
    // If the POST throws, the exception leaves this function before any local state changes.
    coroutineScope {
        Post<String>(url) {
            param("anchor_uid", anchorUid)
        }.await()
    }
    LocalAnchorFollowStore.unfollow(anchorUid)
    // Removes the id from a mutable copy of the set; a null userIds stays null.
    userIds = userIds?.toMutableSet()?.apply {
        remove(anchorUid)
    }
    FlowEvent.postNow(AnchorFollowChangedEvent(anchorUid, false))
    stateR.postValue(true)
}

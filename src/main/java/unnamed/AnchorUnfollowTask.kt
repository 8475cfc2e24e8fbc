/*
 * Unfollows an anchor. A POST carrying anchor_uid runs on the IO dispatcher and is awaited. Only
 * after that does the code update, in order, the local follow store, the view model's followed
 * ids, a follow-changed event with false, and a profile reload.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.LocalAnchorFollowStore
import com.dorvetor.tybase.event.FlowEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.anchorUnfollowTask(
    anchorUid: Long,
    viewModel: SportsNicknameViewModel
) {
    val url = MiscUtils.concatThree(
        HostManager.getCurrentHost(),
        "/api",
        "/anchor/unfollow"
    )
    val request = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        postRequest(url, null) { param("anchor_uid", anchorUid) }
    })
    request.await()
    LocalAnchorFollowStore.unfollow(anchorUid.toInt())
    val userIds = viewModel.userIds
    // A copy is edited and assigned back, so the old set is not changed in place, and a null set
    // stays null.
    viewModel.userIds = userIds?.toMutableSet()?.apply { remove(anchorUid.toInt()) }
    FlowEvent.postNow(
        AnchorFollowChangedEvent(
            anchorUid.toInt(),
            false
        )
    )
    viewModel.loadAnchorProfile(anchorUid, false)
}

/*
 * Awaits the follow request inside coroutineScope, so the store update, event and profile reload
 * run only after it returns; an exception from the request leaves followAnchor before any of them.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.AnchorProfileData
import com.dorvetor.qyty.data.LocalAnchorFollowStore
import com.dorvetor.tybase.event.FlowEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Follows the anchor on the server, then updates the local follow store and notifies listeners.
suspend fun SportsNicknameViewModel.followAnchor(anchorUid: Long) {
    coroutineScope {
        val urlSales = MiscUtils.concatThree(
            HostManager.currentHost, "/api", "/anchor/follow"
        )
        // The SupervisorJob becomes this async's parent instead of the scope's job; a failure
        // still reaches the caller through await.
        val scopeDeferredSales = async(Dispatchers.IO + SupervisorJob()) {
            postRequest(urlSales, null) { param("anchor_uid", anchorUid) }
        }
        NetDeferred(scopeDeferredSales).await()
    }
    // Missing profile fields default to empty strings and 0; anchorUid.toInt() keeps only the
    // Long's low 32 bits.
    val profile = anchorProfileData.value as AnchorProfileData?
    LocalAnchorFollowStore.follow(
        anchorUid = anchorUid.toInt(),
        name = profile?.nickname ?: "",
        avatar = profile?.avatarImg ?: "",
        fansCount = profile?.fansCount ?: 0,
    )
    // A null userIds stays null.
    userIds = userIds?.let { CollectionUtils.mutableCopy(it).also { set -> set.add(anchorUid.toInt()) } }
    FlowEvent.postNow(
        AnchorFollowChangedEvent(
            anchorUid.toInt(), true
        )
    )
    loadAnchorProfile(
        anchorUid, false
    )
}

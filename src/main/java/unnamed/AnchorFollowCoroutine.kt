/*
 * Sends a follow or unfollow request for an anchor and, once await returns, mirrors the change
 * into LocalAnchorFollowStore and posts an AnchorFollowChangedEvent. For follows only, it then
 * queues an analytics event. The steps run strictly in order, so the local store and the event
 * never run ahead of the server call.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.LocalAnchorFollowStore
import com.dorvetor.tybase.event.FlowEvent
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateAnchorFollow(
    follow: Boolean,
    anchorUid: Int,
    anchorName: String,
    anchorAvatar: String,
    liveId: Int,
    liveTitle: String,
    followersCount: Int,
    isLive: Boolean,
    sourcePage: String,
    sourcePosition: String
) {
    // Both endpoints share the current host. For example, follow=true yields currentHost +
    // "/api/anchor/follow" and follow=false yields the same with "/anchor/unfollow".
    val path = if (follow) {
        HostManager.currentHost + "/api" + "/anchor/follow"
    } else {
        HostManager.currentHost + "/api" + "/anchor/unfollow"
    }
    Post<String>(path) {
        param("anchor_uid", anchorUid)
    }.await()

    LocalAnchorFollowStore.run {
        if (follow) {
            follow(
                anchorUid,
                anchorName,
                anchorAvatar,
                liveId,
                liveTitle,
                followersCount,
                isLive
            )
        } else {
            unfollow(anchorUid)
        }
    }

    // The event carries only the anchor uid and the new follow flag.
    FlowEvent.postNow(AnchorFollowChangedEvent(anchorUid, follow))

    if (follow) {
        EventTracker.run {
            // Tracking is skipped entirely for a non-positive anchor uid.
            if (anchorUid > 0) {
                val params = mutableMapOf(
                    "campaign_id" to "live_quality",
                    "message_id" to "anchor_follow_$anchorUid",
                    "page_name" to sourcePage,
                    "position" to sourcePosition,
                    "ad_type" to "live_quality",
                    "source_page" to sourcePage,
                    "source_position" to sourcePosition,
                    "anchor_uid" to anchorUid.toString()
                )
                // live_id is added only for a positive liveId, while the encoded properties below
                // always carry the key, set to an empty string when liveId is 0 or less.
                if (liveId > 0) {
                    params["live_id"] = liveId.toString()
                }
                // With Kotlin's map plus, any key also returned by buildActionParams replaces the
                // matching entry in params.
                enqueueWithDefaults(
                    "anchor_follow_success",
                    params + buildActionParams(
                        "follow_anchor",
                        encodeProperties(
                            mapOf(
                                "anchor_uid" to anchorUid.toString(),
                                "live_id" to (liveId.takeIf { it > 0 }?.toString().orEmpty()),
                                "source_page" to sourcePage,
                                "source_position" to sourcePosition
                            )
                        )
                    )
                )
            }
        }
    }
}

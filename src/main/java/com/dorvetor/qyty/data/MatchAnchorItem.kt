/*
 * Describes one anchor's live room as decoded by kotlinx.serialization; every field has a default,
 * so missing JSON keys decode to zero or empty.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MatchAnchorItem(
    @SerialName("live_id") val liveId: Int = 0,
    @SerialName("anchor_uid") val anchorUid: Int = 0,
    @SerialName("anchor_name") val anchorName: String = "",
    @SerialName("anchor_avatar") val anchorAvatar: String = "",
    @SerialName("live_title") val liveTitle: String = "",
    @SerialName("live_cover") val liveCover: String = "",
    val islive: Int = 0,
    val viewers: Int = 0,
    @SerialName("followers_count") val followersCount: Int = 0,
    @SerialName("fans_count") val fansCount: Int = 0,
    @SerialName("follower_count") val followerCount: Int = 0
) {
    /**
     * Returns the first positive count of the three follower fields; e.g. 0, 12, 30 gives 12, and
     * all non-positive gives 0.
     */
    val displayFollowersCount: Int
        get() = if (followersCount > 0) {
            followersCount
        } else if (fansCount > 0) {
            fansCount
        } else if (followerCount > 0) {
            followerCount
        } else {
            0
        }

    /**
     * Only islive == 1 counts as live.
     */
    val isLive: Boolean
        get() = islive == 1
}

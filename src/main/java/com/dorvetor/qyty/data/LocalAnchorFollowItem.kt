/*
 * Holds a locally stored followed anchor, decoded from snake_case keys with defaults for any
 * missing field, and turns it into a LiveItem for display.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocalAnchorFollowItem(
    @SerialName("anchor_uid") val anchorUid: Int = 0,
    val name: String = "",
    val avatar: String = "",
    @SerialName("live_id") val liveId: Int = 0,
    val title: String = "",
    @SerialName("fans_count") val fansCount: Int = 0,
    @SerialName("is_live") val isLive: Boolean = false,
    @SerialName("updated_at") val updatedAt: Long = 0
) {
    fun toLiveItem(): LiveItem {
        // Name falls back to title, then to "主播" plus the uid; a blank name and title with uid 42
        // give "主播42".
        val resolvedName = name.ifBlank { title }.ifBlank { "主播$anchorUid" }
        // Avatar fills all three image fields, fansCount also serves as viewers, and is_follow is
        // fixed at 1.
        return LiveItem(
            id = liveId,
            title = title.ifBlank { resolvedName },
            anchorUid = anchorUid,
            anchor = resolvedName,
            cover = avatar,
            anchorAvatar = avatar,
            avatarImg = avatar,
            islive = if (isLive) 1 else 0,
            is_follow = 1,
            uid = anchorUid,
            fansCount = fansCount,
            viewers = fansCount
        )
    }
}

package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 粉丝群入口摘要 */
@Serializable
data class AnchorFanGroupBrief(
    val id: Long = 0,
    @SerialName("rong_group_id") val rongGroupId: String = "",
    val name: String = "",
    val icon: String = "",
    val cover: String = "",
    @SerialName("anchor_uid") val anchorUid: Long = 0,
    @SerialName("is_fan_group") val isFanGroup: Boolean = true,
    @SerialName("member_count") val memberCount: Int = 0,
    @SerialName("online_count") val onlineCount: Int = 0,
    @SerialName("is_member") val isMember: Boolean = false,
)

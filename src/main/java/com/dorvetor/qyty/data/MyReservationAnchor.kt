package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 我的预约 - 主播
 */
@Serializable
data class MyReservationAnchor(
    @SerialName("live_id") val liveId: Int = 0,
    @SerialName("anchor_avatar") val anchorAvatar: String = "",
    @SerialName("anchor_name") val anchorName: String = "",
)

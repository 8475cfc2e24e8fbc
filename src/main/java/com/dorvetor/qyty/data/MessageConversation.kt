package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One row of the message tab: a group or private conversation (/api/message/home, /conversations). */
@Serializable
data class MessageConversation(
    val id: Long = 0,
    val type: String = "",
    @SerialName("target_id") val targetId: String = "",
    val title: String = "",
    val avatar: String = "",
    val preview: String = "",
    val unread: Int = 0,
    @SerialName("updated_at") val updatedAt: Long = 0,
    @SerialName("is_official") val isOfficial: Int = 0,
    @SerialName("is_fan_group") val isFanGroup: Int = 0,
)

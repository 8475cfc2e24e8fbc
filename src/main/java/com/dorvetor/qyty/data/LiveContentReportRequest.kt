/*
 * Describes a live-content report payload whose camelCase properties map to snake_case keys
 * through SerialName, while reason keeps its own name.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that lacks any field,
 * with reportType falling back to room.
 */
@Serializable
data class LiveContentReportRequest(
    @SerialName("live_id") val liveId: Int = 0,
    @SerialName("report_type") val reportType: String = "room",
    @SerialName("chatroom_id") val chatroomId: String = "",
    @SerialName("message_uid") val messageUid: String = "",
    @SerialName("message_sent_time") val messageSentTime: Long = 0L,
    @SerialName("sender_id") val senderId: String = "",
    @SerialName("sender_name") val senderName: String = "",
    @SerialName("content_snapshot") val contentSnapshot: String = "",
    val reason: String = "",
)

package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 群聊历史消息
 */
@Serializable
data class GroupHistoryMessage(
    val id: Long = 0,
    @SerialName("group_id") val groupId: Long = 0,
    @SerialName("sender_uid") val senderUid: Long = 0,
    @SerialName("sender_name") val senderName: String = "",
    @SerialName("sender_avatar") val senderAvatar: String = "",
    val content: String = "",
    @SerialName("message_uid") val messageUid: String = "",
    @SerialName("sent_time") val sentTime: Long = 0,
    @SerialName("media_type") val mediaType: String = "text",
    @SerialName("media_url") val mediaUrl: String = "",
    @SerialName("reply_sender") val replySender: String = "",
    @SerialName("reply_content") val replyContent: String = "",
    @SerialName("reply_media_type") val replyMediaType: String = "",
    @SerialName("reply_message_uid") val replyMessageUid: String = "",
    @SerialName("reply_message_id") val replyMessageId: Long = 0,
    @SerialName("is_mine") val isMine: Int = 0
)

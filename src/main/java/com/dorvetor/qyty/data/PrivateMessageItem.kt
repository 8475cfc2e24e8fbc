/*
 * Holds one private message decoded from JSON with snake_case keys; defaults let absent keys
 * decode to zero, empty or "text". The two derived properties merge newer fields with legacy ones.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivateMessageItem(
    val id: Long = 0,
    @SerialName("message_uid") val messageUid: String = "",
    @SerialName("from_peer") val fromPeer: Int = 0,
    @SerialName("from_anchor") val legacyFromAnchor: Int = 0,
    val content: String = "",
    @SerialName("message_type") val messageType: String = "text",
    @SerialName("media_url") val mediaUrl: String = "",
    @SerialName("image_url") val legacyImageUrl: String = "",
    @SerialName("sent_time") val sentTime: Long = 0,
    @SerialName("read_time") val readTime: Long = 0,
    @SerialName("is_read") val isRead: Int = 0,
    @SerialName("reply_sender") val replySender: String = "",
    @SerialName("reply_content") val replyContent: String = "",
    @SerialName("reply_media_type") val replyMediaType: String = "",
    @SerialName("reply_message_uid") val replyMessageUid: String = "",
    @SerialName("reply_message_id") val replyMessageId: Long = 0
) {
    /**
     * A whitespace-only mediaUrl also counts as blank, so legacyImageUrl is returned then.
     */
    val displayImageUrl: String
        get() = mediaUrl.ifBlank { legacyImageUrl }

    /**
     * Only the exact value 1 counts; fromPeer 2 with legacyFromAnchor 0 gives false.
     */
    val isFromPeer: Boolean
        get() = fromPeer == 1 || legacyFromAnchor == 1
}

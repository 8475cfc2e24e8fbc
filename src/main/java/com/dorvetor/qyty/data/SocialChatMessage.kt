/*
 * Holds one chat message as immutable fields with defaults, and derives display flags from them:
 * image presence, whether an earlier message is quoted, a fallback label for that quote, and send
 * state matched against the companion's status strings.
 */
package com.dorvetor.qyty.data

data class SocialChatMessage(
    val sender: String = "",
    val senderUid: Long = 0L,
    val avatar: String = "",
    val content: String = "",
    val messageType: String = "text",
    val imageUrl: String = "",
    val sentTime: Long = 0L,
    val messageUid: String = "",
    val replySender: String = "",
    val replyContent: String = "",
    val replyMediaType: String = "",
    val replyMessageUid: String = "",
    val replyMessageId: Long = 0L,
    val isMine: Boolean = false,
    val isSystem: Boolean = false,
    val sendStatus: String = SEND_STATUS_SENT
) {
    /**
     * True only when the type is "image" in any letter case and the URL is non-blank, so an image
     * type with a blank URL counts as text.
     */
    val isImage: Boolean
        get() = messageType.equals("image", ignoreCase = true) && imageUrl.isNotBlank()

    val hasReply: Boolean
        get() = replySender.isNotBlank() || replyContent.isNotBlank() || replyMediaType.isNotBlank() ||
            replyMessageUid.isNotBlank() || replyMessageId > 0L

    /**
     * Uses the media-type label only when replyContent is blank; for example, blank content with
     * type " Video " is trimmed and lowercased to "video", giving the video label, while unknown
     * types get the generic one.
     */
    val replySummary: String
        get() = replyContent.ifBlank {
            when (replyMediaType.trim().lowercase()) {
                "image" -> "[图片]"
                "video" -> "[视频]"
                "audio", "voice" -> "[语音]"
                "file" -> "[文件]"
                else -> "[原消息]"
            }
        }

    val isSendFailed: Boolean
        get() = sendStatus == SEND_STATUS_FAILED

    val isSending: Boolean
        get() = sendStatus == SEND_STATUS_SENDING

    companion object {
        const val SEND_STATUS_SENT = "sent"
        const val SEND_STATUS_SENDING = "sending"
        const val SEND_STATUS_FAILED = "failed"
    }
}

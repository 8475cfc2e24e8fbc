/*
 * Holds one chat-history record decoded from snake_case JSON keys, where any absent field takes
 * its default, and turns it into a LiveChatMessage. Role strings map to ChatRole regardless of
 * case and surrounding spaces. The level and the send time come from whichever of their fields
 * carries a value, and a blank name or uid gets a fallback.
 */
package com.dorvetor.qyty.data

import com.dorvetor.tybase.model.ChatRole
import com.dorvetor.tybase.model.LiveChatMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveChatHistoryItem(
    val id: Long = 0,
    @SerialName("live_id") val liveId: Int = 0,
    @SerialName("chatroom_id") val chatroomId: String = "",
    @SerialName("sender_user_id") val senderUserId: String = "",
    @SerialName("sender_name") val senderName: String = "",
    @SerialName("sender_role") val senderRole: String = "USER",
    val level: Int = 0,
    @SerialName("user_level") val userLevel: Int = 0,
    @SerialName("sender_level") val senderLevel: Int = 0,
    @SerialName("level_label") val levelLabel: String = "",
    val content: String = "",
    @SerialName("message_uid") val messageUid: String = "",
    @SerialName("sent_time") val sentTime: Long = 0,
    @SerialName("sent_time_ms") val sentTimeMs: Long = 0
) {
    fun toLiveChatMessage(): LiveChatMessage {
        // Blank or unrecognized roles become USER; for example, " bot " is trimmed and uppercased
        // to BOT.
        val role = when (senderRole.trim().uppercase()) {
            "HOST", "ANCHOR", "ANCHOR_ADMIN" -> ChatRole.ANCHOR
            "MANAGER", "ADMIN", "ROOM_ADMIN" -> ChatRole.ADMIN
            "ROBOT", "BOT" -> ChatRole.BOT
            else -> ChatRole.USER
        }
        // A blank name falls back to senderUserId, then to "user"; a blank messageUid becomes
        // "history_" plus id, for example history_42.
        return LiveChatMessage(
            level = normalizedLevelLabel(),
            name = senderName.trim().ifBlank { senderUserId.ifBlank { "user" } },
            content = content,
            role = role,
            sentTime = normalizedSentTimeMs(),
            senderId = senderUserId,
            messageUid = messageUid.ifBlank { "history_$id" }
        )
    }

    private fun normalizedLevelLabel(): String {
        // The first positive numeric field wins; otherwise the first digit run in levelLabel is
        // used, so "VIP 12" gives "Lv.12".
        val explicitLevel = listOf(level, userLevel, senderLevel).firstOrNull { it > 0 }
            ?: Regex("\\d+").find(levelLabel.trim())?.value?.toIntOrNull()
            ?: 0
        return if (explicitLevel > 0) "Lv.$explicitLevel" else ""
    }

    private fun normalizedSentTimeMs(): Long {
        // A positive sentTimeMs wins; otherwise a sentTime of 1234567890 becomes 1234567890000,
        // while 12345678901 is kept as is, and zero or negative gives 0.
        if (sentTimeMs > 0) return sentTimeMs
        if (sentTime <= 0) return 0L
        // Values of up to ten digits are taken as seconds.
        return if (sentTime > 9_999_999_999L) sentTime else sentTime * 1000L
    }
}

/*
 * Plain data record of one chat message, not marked serializable; only name and content lack
 * defaults, so callers must always pass them.
 */
package com.dorvetor.tybase.model

data class LiveChatMessage(
    val level: String = "",
    val name: String,
    val content: String,
    val isSystem: Boolean = false,
    val role: ChatRole = ChatRole.USER,
    val isNotice: Boolean = false,
    val messageType: String = "",
    val sentTime: Long = 0,
    val senderId: String = "",
    val messageUid: String = "",
)

package com.dorvetor.qyty.data

/**
 * 群聊会话恢复事件。
 */
data class GroupConversationRevivedEvent(val groupId: Long)

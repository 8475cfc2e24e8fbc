package com.dorvetor.qyty.data

/**
 * 退出群聊事件。
 */
data class GroupQuitEvent(val groupId: Long)

/*
 * Immutable value type whose only field is one group's Long id.
 */
package com.dorvetor.qyty.data

data class GroupChatClearedEvent(val groupId: Long)

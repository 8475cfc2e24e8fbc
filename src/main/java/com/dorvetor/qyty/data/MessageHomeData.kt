/*
 * Serializable holder that groups three lists (conversations, notice summaries and groups) decoded
 * together from a single payload.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so a payload that omits a key still decodes.
 */
@Serializable
data class MessageHomeData(
    val conversations: List<MessageConversation> = emptyList(),
    val notices: List<ImMessageSummary> = emptyList(),
    @SerialName("discoverGroups")
    val discoverGroups: List<ImGroup> = emptyList()
)

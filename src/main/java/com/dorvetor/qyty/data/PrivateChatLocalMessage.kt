/*
 * Holds one private-chat message kept on the device; every field has a default, so stored records
 * missing fields still decode.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

@Serializable
data class PrivateChatLocalMessage(
    val toUid: Long = 0,
    val sender: String = "",
    val avatar: String = "",
    val content: String = "",
    val messageType: String = "text",
    val imageUrl: String = "",
    val sentTime: Long = 0,
    val isMine: Boolean = true
)

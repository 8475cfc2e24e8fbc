/*
 * Serializable chat key settings; snake_case JSON names map to camelCase properties, and absent
 * fields fall back to defaults, leaving enabled false.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveChatCryptoKey(
    val enabled: Boolean = false,
    val alg: String = "",
    @SerialName("chatroom_id")
    val chatroomId: String = "",
    @SerialName("key_version")
    val keyVersion: String = "",
    val key: String = "",
    @SerialName("expire_at")
    val expireAt: Long = 0
)

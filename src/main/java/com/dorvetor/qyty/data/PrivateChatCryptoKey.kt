/*
 * Describes a private chat's encryption key as a serializable value, mapping snake_case JSON names
 * onto Kotlin properties.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing JSON fields still decode, and an empty object yields an
 * instance with enabled false.
 */
@Serializable
data class PrivateChatCryptoKey(
    val enabled: Boolean = false,
    val alg: String = "",
    @SerialName("peer_uid") val peerUid: Long = 0L,
    @SerialName("conversation_key") val conversationKey: String = "",
    @SerialName("key_version") val keyVersion: String = "",
    val key: String = "",
    @SerialName("expire_at") val expireAt: Long = 0L
)

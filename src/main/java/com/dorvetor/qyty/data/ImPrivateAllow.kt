/*
 * Holds private-message permission data decoded with kotlinx.serialization, mapping snake_case
 * JSON keys through SerialName; any absent key takes its default, such as zero quotas, false for
 * allowed, or an empty string.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImPrivateAllow(
    @SerialName("to_uid") val toUid: Long = 0L,
    @SerialName("to_nickname") val toNickname: String = "",
    val reason: String = "",
    @SerialName("expired_at") val expiredAt: Long = 0L,
    val allowed: Boolean = false,
    val mode: String = "",
    @SerialName("quota_used") val quotaUsed: Int = 0,
    @SerialName("quota_max") val quotaMax: Int = 0
)

/*
 * Group member record for kotlinx.serialization; defaults let absent keys decode as zero or empty
 * values.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImGroupMember(
    val uid: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    val role: String = "",
    val tag: String = "",
    @SerialName("muted_until") val mutedUntil: Long = 0,
)

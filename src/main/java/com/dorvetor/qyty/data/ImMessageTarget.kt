/*
 * Holds a message target decoded with kotlinx.serialization; any absent key falls back to an empty
 * string or a zero id.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImMessageTarget(
    val type: String = "",
    @SerialName("group_id") val groupId: Long = 0L,
    @SerialName("user_uid") val userUid: Long = 0L,
    val url: String = ""
)

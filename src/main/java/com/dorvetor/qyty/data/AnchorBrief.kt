/*
 * Describes an anchor as a serializable record; every field has a default, so absent keys still
 * decode.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The liveId value is read from and written to the serialized key live_id.
 */
@Serializable
data class AnchorBrief(
    val uid: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    val living: Boolean = false,
    @SerialName("live_id") val liveId: Long = 0,
)

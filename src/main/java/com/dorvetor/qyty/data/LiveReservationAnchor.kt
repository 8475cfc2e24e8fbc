/*
 * Holds one live-stream reservation entry decoded by kotlinx.serialization, mapping snake_case
 * JSON keys to camelCase properties; every field has a default, so missing keys still decode.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * islive and viewers have no SerialName, so their JSON keys are the property names exactly.
 */
@Serializable
data class LiveReservationAnchor(
    @SerialName("live_id") val liveId: Int = 0,
    @SerialName("anchor_uid") val anchorUid: Int = 0,
    @SerialName("anchor_name") val anchorName: String = "",
    @SerialName("anchor_avatar") val anchorAvatar: String = "",
    @SerialName("live_title") val liveTitle: String = "",
    @SerialName("live_cover") val liveCover: String = "",
    val islive: Int = 0,
    val viewers: Int = 0,
)

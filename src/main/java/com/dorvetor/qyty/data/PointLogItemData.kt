/*
 * Holds one log entry decoded by kotlinx.serialization, with snake_case JSON keys mapped to
 * camelCase properties.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing any key still decodes, and that property
 * falls back to zero or an empty string.
 */
@Serializable
data class PointLogItemData(
    val id: Long = 0L,
    val type: String = "",
    @SerialName("type_label") val typeLabel: String = "",
    val source: String = "",
    @SerialName("source_label") val sourceLabel: String = "",
    val desc: String = "",
    val remark: String = "",
    val points: Int = 0,
    @SerialName("points_text") val pointsText: String = "",
    @SerialName("available_after") val availableAfter: Int = 0,
    @SerialName("total_after") val totalAfter: Int = 0,
    @SerialName("create_time") val createTime: Long = 0L,
    @SerialName("time_text") val timeText: String = ""
)

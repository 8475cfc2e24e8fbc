/*
 * Holds point totals and level progress decoded by kotlinx.serialization, mapping snake_case JSON
 * keys onto properties.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so absent keys decode to zero, except level, which becomes one.
 */
@Serializable
data class PointAccountData(
    @SerialName("available_points") val availablePoints: Int = 0,
    @SerialName("total_points") val totalPoints: Int = 0,
    val level: Int = 1,
    @SerialName("current_level_points") val currentLevelPoints: Int = 0,
    @SerialName("next_level_points") val nextLevelPoints: Int = 0,
    @SerialName("need_points") val needPoints: Int = 0,
    @SerialName("progress_points") val progressPoints: Int = 0
)

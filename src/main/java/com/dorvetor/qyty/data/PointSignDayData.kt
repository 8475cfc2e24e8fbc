/*
 * Serializable day entry with points and completed and current flags, defaulting to zero and
 * false.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

@Serializable
data class PointSignDayData(
    val day: Int = 0,
    val points: Int = 0,
    val completed: Boolean = false,
    val current: Boolean = false
)

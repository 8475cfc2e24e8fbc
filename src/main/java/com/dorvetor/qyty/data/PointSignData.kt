/*
 * Holds point sign-in status decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties; the days list keeps its own name as key.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Since every property has a default, an empty JSON object decodes to 100 daily points, 200 weekly
 * bonus points, unsigned, zero continuous days, cycle day 1 of 7.
 */
@Serializable
data class PointSignData(
    @SerialName("daily_points") val dailyPoints: Int = 100,
    @SerialName("weekly_bonus_points") val weeklyBonusPoints: Int = 200,
    @SerialName("signed_today") val signedToday: Boolean = false,
    @SerialName("continuous_days") val continuousDays: Int = 0,
    @SerialName("cycle_day") val cycleDay: Int = 1,
    @SerialName("period_days") val periodDays: Int = 7,
    @SerialName("rule_hint") val ruleHint: String = "",
    val days: List<PointSignDayData> = emptyList(),
)

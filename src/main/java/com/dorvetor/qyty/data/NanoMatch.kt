/*
 * Holds one match record decoded with kotlinx.serialization, where SerialName maps each snake_case
 * JSON key onto its Kotlin property.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode as zero, an empty list or
 * null coverage.
 */
@Serializable
data class NanoMatch(
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    @SerialName("competition_id") val competitionId: Int = 0,
    @SerialName("status_id") val statusId: Int = 0,
    @SerialName("match_time") val matchTime: Long = 0L,
    @SerialName("updated_at") val updatedAt: Long = 0L,
    @SerialName("home_scores") val homeScores: List<Int> = emptyList(),
    @SerialName("away_scores") val awayScores: List<Int> = emptyList(),
    val coverage: NanoCoverage? = null,
)

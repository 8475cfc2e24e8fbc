/*
 * Holds one match's live feed as decoded by kotlinx.serialization, keeping each feed section as
 * raw JSON arrays and choosing which team logo to show.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import unnamed.StringUtils

/**
 * Every property has a default, so keys missing from the JSON decode to null, zero or empty values
 * instead of failing.
 */
@Serializable
data class MatchLiveData(
    val score: JsonArray? = null,
    val stats: JsonArray? = null,
    val tlive: JsonArray? = null,
    val incidents: JsonArray? = null,
    @SerialName("match_time") val matchTime: Long = 0,
    val timer: JsonArray? = null,
    val players: JsonArray? = null,
    @SerialName("home_team_logo") val homeTeamLogo: String = "",
    @SerialName("away_team_logo") val awayTeamLogo: String = "",
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    @SerialName("home_logo") val homeLogo: String = "",
    @SerialName("away_logo") val awayLogo: String = ""
) {
    /**
     * Falls back to home_logo only when StringUtils.isEmptyText rejects home_team_logo.
     */
    fun bestHomeLogo() = if (StringUtils.isEmptyText(homeTeamLogo)) homeLogo else homeTeamLogo
    /**
     * Same rule for the away side.
     */
    fun bestAwayLogo() = if (StringUtils.isEmptyText(awayTeamLogo)) awayLogo else awayTeamLogo
}

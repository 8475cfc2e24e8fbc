/*
 * Holds a football match detail payload decoded with kotlinx.serialization, mapping snake_case
 * JSON keys to Kotlin properties. Nested sections stay as raw JsonElement or JsonObject trees and
 * default to null, while scalar fields default to blank strings or zero. The two logo methods pick
 * the first non-blank logo field and otherwise defer to the nested MatchLiveData.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so a JSON object with none of these keys still decodes.
 */
@Serializable
data class FootballDetailResponse(
    @SerialName("match_live") val matchLive: MatchLiveData? = null,
    @SerialName("team_stats") val teamStats: JsonElement? = null,
    @SerialName("team_stats_detail") val teamStatsDetail: JsonElement? = null,
    @SerialName("player_stats") val playerStats: JsonElement? = null,
    @SerialName("trend_live") val trendLive: JsonObject? = null,
    @SerialName("trend_detail") val trendDetail: JsonObject? = null,
    @SerialName("lineup_detail") val lineupDetail: JsonObject? = null,
    @SerialName("home_team_logo") val homeTeamLogo: String = "",
    @SerialName("away_team_logo") val awayTeamLogo: String = "",
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    @SerialName("home_logo") val homeLogo: String = "",
    @SerialName("away_logo") val awayLogo: String = "",
    @SerialName("match_time") val matchTime: Long = 0,
    val environment: JsonObject? = null,
    @SerialName("venue_name") val venueName: String = "",
    val venue: String = "",
    @SerialName("stadium_name") val stadiumName: String = "",
    val stadium: String = "",
    @SerialName("home_position") val homePosition: String = "",
    @SerialName("away_position") val awayPosition: String = "",
    val round: JsonObject? = null,
    @SerialName("round_cn") val roundCn: String = "",
    @SerialName("round_name") val roundName: String = ""
) {
    // Falls back from the team logo to the plain logo, then to the live match data.
    fun bestAwayLogo(): String {
        var logo = awayTeamLogo
        // isBlank also skips whitespace-only values, so an awayTeamLogo of " " falls through to
        // awayLogo.
        if (logo.isBlank()) {
            logo = awayLogo
        }
        if (logo.isBlank()) {
            // A null matchLive yields an empty string, and its result is returned without a
            // further blank check.
            return matchLive?.bestAwayLogo() ?: ""
        }
        return logo
    }

    // Falls back from the team logo to the plain logo, then to the live match data.
    fun bestHomeLogo(): String {
        var logo = homeTeamLogo
        // Same order as the away side: homeTeamLogo first, then homeLogo.
        if (logo.isBlank()) {
            logo = homeLogo
        }
        if (logo.isBlank()) {
            return matchLive?.bestHomeLogo() ?: ""
        }
        return logo
    }
}

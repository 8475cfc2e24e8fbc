/*
 * Models one match record as the server sends it, with each property bound to its snake_case JSON
 * key through @SerialName. Every property has a default, so keys missing from the JSON decode to
 * empty strings, zero, false or "football" instead of failing. The decoded value is then turned
 * into a MatchItem by toMatchItem.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 服务器组装返回的原生格式赛事数据。
 * 字段完全对齐服务器 JSON 格式，使用时转换为 MatchItem。
 */
@Serializable
data class WorldCupNativeMatch(
    @SerialName("match_id") val matchId: String = "",
    @SerialName("competition_id") val competitionId: Int = 0,
    @SerialName("league") val league: String = "",
    @SerialName("time") val time: String = "",
    @SerialName("status") val status: String = "",
    @SerialName("home_team") val homeTeam: String = "",
    @SerialName("away_team") val awayTeam: String = "",
    @SerialName("score") val score: String = "",
    @SerialName("extra") val extra: String = "",
    @SerialName("half_time_score") val halfTimeScore: String = "",
    @SerialName("corner_score") val cornerScore: String = "",
    @SerialName("has_lineup") val hasLineup: Boolean = false,
    @SerialName("round") val round: String = "",
    @SerialName("match_timestamp") val matchTimestamp: Long = 0,
    @SerialName("home_logo") val homeLogo: String = "",
    @SerialName("away_logo") val awayLogo: String = "",
    @SerialName("sport") val sport: String = "football",
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    @SerialName("home_position") val homePosition: String = "",
    @SerialName("away_position") val awayPosition: String = "",
    @SerialName("venue_name") val venueName: String = "",
) {
    /**
     * Copies every field into MatchItem unchanged except four text fields, which get fallbacks
     * when blank (including whitespace-only): league becomes "世界杯", status "未开赛", extra "赛程",
     * sport "football". The sport fallback is needed because the constructor default only covers a
     * missing key, so an explicit "" from the server would otherwise pass through; an empty score,
     * by contrast, stays empty.
     */
    fun toMatchItem(): MatchItem = MatchItem(
        league = league.ifBlank { "世界杯" },
        time = time,
        status = status.ifBlank { "未开赛" },
        homeTeam = homeTeam,
        awayTeam = awayTeam,
        score = score,
        extra = extra.ifBlank { "赛程" },
        matchId = matchId,
        competitionId = competitionId,
        halfTimeScore = halfTimeScore,
        cornerScore = cornerScore,
        hasLineup = hasLineup,
        round = round,
        matchTimestamp = matchTimestamp,
        homeLogo = homeLogo,
        awayLogo = awayLogo,
        sport = sport.ifBlank { "football" },
        homeTeamId = homeTeamId,
        awayTeamId = awayTeamId,
        homePosition = homePosition,
        awayPosition = awayPosition,
        venueName = venueName,
    )
}

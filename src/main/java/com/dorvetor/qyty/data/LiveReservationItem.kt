/*
 * Holds one reservation record decoded with kotlinx.serialization, mapping each snake_case JSON
 * key to a camelCase property. Every property has a default, so a missing key decodes as 0, 0L, an
 * empty string or an empty anchors list rather than failing. Only the sport text feeds the derived
 * football check.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 单条预约数据 */
@Serializable
data class LiveReservationItem(
    @SerialName("booking_id") val bookingId: Int = 0,
    @SerialName("live_id") val liveId: Int = 0,
    @SerialName("sport") val sport: String = "",
    @SerialName("match_id") val matchId: Int = 0,
    @SerialName("match_time") val matchTime: Long = 0L,
    @SerialName("status_id") val statusId: Int = 0,
    @SerialName("competition_name") val competitionName: String = "",
    @SerialName("competition_id") val competitionId: Int = 0,
    @SerialName("home_team_name") val homeTeamName: String = "",
    @SerialName("away_team_name") val awayTeamName: String = "",
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    @SerialName("home_team_logo") val homeTeamLogo: String = "",
    @SerialName("away_team_logo") val awayTeamLogo: String = "",
    @SerialName("live_title") val liveTitle: String = "",
    @SerialName("live_cover") val liveCover: String = "",
    @SerialName("anchor_uid") val anchorUid: Int = 0,
    @SerialName("islive") val islive: Int = 0,
    @SerialName("viewers") val viewers: Int = 0,
    @SerialName("anchor_count") val anchorCount: Int = 0,
    @SerialName("anchors") val anchors: List<LiveReservationAnchor> = emptyList(),
) {
    /**
     * The match is a case-insensitive prefix test, so "Football" or "football_cup" give true,
     * while "basketball" or the empty default give false.
     */
    val isFootball: Boolean get() = sport.startsWith("football", ignoreCase = true)
}

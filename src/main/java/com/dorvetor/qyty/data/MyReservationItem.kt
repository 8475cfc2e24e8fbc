package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 我的预约条目：预约信息、比赛快照与主播摘要。
 */
@Serializable
data class MyReservationItem(
    @SerialName("booking_id") val bookingId: Int = 0,
    val uid: Int = 0,
    val sport: String = "",
    @SerialName("match_id") val matchId: Int = 0,
    @SerialName("match_time") val matchTime: Long = 0,
    val reminded: Int = 0,
    @SerialName("create_time") val createTime: Long = 0,

    // 比赛快照
    @SerialName("home_team_name") val homeTeamName: String = "",
    @SerialName("away_team_name") val awayTeamName: String = "",
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    @SerialName("home_team_logo") val homeTeamLogo: String = "",
    @SerialName("away_team_logo") val awayTeamLogo: String = "",
    @SerialName("competition_name") val competitionName: String = "",
    @SerialName("competition_id") val competitionId: Int = 0,

    // 主播摘要
    @SerialName("anchor_count") val anchorCount: Int = 0,
    val anchors: List<MyReservationAnchor> = emptyList()
)

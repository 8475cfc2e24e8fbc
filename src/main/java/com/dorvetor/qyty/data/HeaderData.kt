package com.dorvetor.qyty.data

/**
 * 头部数据
 */
data class HeaderData(
    val leagueName: String = "",
    val round: String = "",
    val kickoff: String = "",
    val status: String = "",
    val homeTeam: String = "",
    val awayTeam: String = "",
    val homeTeamId: Int = 0,
    val awayTeamId: Int = 0,
    val homeScore: Int = -1,
    val awayScore: Int = -1,
    val homeLogo: String = "",
    val awayLogo: String = "",
    val homeHalfScore: Int = -1,
    val awayHalfScore: Int = -1,
    val homePosition: String = "",
    val awayPosition: String = "",
    val weatherCode: Int = 0,
    val weatherText: String = "",
    val temperature: String = "",
    val wind: String = "",
    val venueName: String = ""
)

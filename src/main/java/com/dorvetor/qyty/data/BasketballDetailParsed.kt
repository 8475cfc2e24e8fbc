package com.dorvetor.qyty.data

/** 篮球详情解析结果。 */
data class BasketballDetailParsed(
    val statusText: String,
    val homeTotal: Int,
    val awayTotal: Int,
    val homeQuarterScores: List<String>,
    val awayQuarterScores: List<String>,
    val trendHomePercent: Int,
    val trendAwayPercent: Int,
    val statRows: List<BasketballStatRow>,
    val liveEvents: List<BasketballLiveEvent>,
    val homePlayers: List<BasketballLineupPlayer> = emptyList(),
    val awayPlayers: List<BasketballLineupPlayer> = emptyList(),
    val homeTeamId: Int = 0,
    val awayTeamId: Int = 0,
    val homeLogo: String = "",
    val awayLogo: String = "",
)

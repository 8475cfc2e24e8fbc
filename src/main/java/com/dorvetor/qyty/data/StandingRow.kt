package com.dorvetor.qyty.data

/** One football standings row. */
data class StandingRow(
    val rank: Int = 0,
    val teamName: String = "",
    val teamLogo: String = "",
    val teamId: Int = 0,
    val played: Int = 0,
    val won: Int = 0,
    val drawn: Int = 0,
    val lost: Int = 0,
    val goalsFor: Int = 0,
    val goalsAgainst: Int = 0,
    val points: Int = 0,
    val promotionColor: String = "",
)

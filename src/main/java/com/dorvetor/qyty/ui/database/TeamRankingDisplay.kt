package com.dorvetor.qyty.ui.database

/** One row of the team ranking, with the stat [value] it was read from. */
data class TeamRankingDisplay(
    val rank: String,
    val team: String,
    val points: String,
    val goals: String,
    val value: Double,
    val logo: String,
)

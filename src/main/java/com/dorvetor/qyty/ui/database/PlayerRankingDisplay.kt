package com.dorvetor.qyty.ui.database

/** One row of the player ranking: [score] is the stat it is sorted by, [value] its shown text. */
data class PlayerRankingDisplay(
    val rank: String,
    val name: String,
    val club: String,
    val value: String,
    val score: Double,
    val avatar: String,
)

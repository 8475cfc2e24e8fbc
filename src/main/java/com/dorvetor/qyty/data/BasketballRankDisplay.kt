/*
 * Holds a season's rank, wins, losses and win rate as preformatted text.
 */
package com.dorvetor.qyty.data

data class BasketballRankDisplay(
    val season: String = "",
    val rank: String = "",
    val won: String = "",
    val lost: String = "",
    val winRate: String = "",
)

/*
 * Groups the comparison rows with separate home and away player lists for one lineup view.
 */
package com.dorvetor.qyty.data

data class BasketballLineupData(
    val compareRows: List<BasketballLineupCompareRow>,
    val homePlayers: List<BasketballLineupPlayer>,
    val awayPlayers: List<BasketballLineupPlayer>
)

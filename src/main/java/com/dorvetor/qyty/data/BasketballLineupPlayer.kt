/*
 * Holds one player's lineup line: number, starter flag, minutes and points, rebounds and assists.
 * The fuller box-score figures are optional, and minutes, shooting splits and plus-minus are kept
 * as text.
 */
package com.dorvetor.qyty.data

data class BasketballLineupPlayer(
    val number: Int,
    val name: String,
    val starter: Boolean,
    val minutes: String,
    val points: Int,
    val rebounds: Int,
    val assists: Int,
    val fieldGoals: String = "",
    val threePoints: String = "",
    val freeThrows: String = "",
    val offensiveRebounds: Int = 0,
    val defensiveRebounds: Int = 0,
    val steals: Int = 0,
    val blocks: Int = 0,
    val turnovers: Int = 0,
    val fouls: Int = 0,
    val plusMinus: String = "",
    val hasBoxScore: Boolean = false,
    val photoUrl: String = ""
)

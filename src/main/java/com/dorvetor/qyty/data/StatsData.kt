/*
 * Holds one match's statistics as home/away pairs of integer counts, from shots and possession to
 * attacks, corners and cards.
 */
package com.dorvetor.qyty.data

/**
 * Every field defaults to zero, so any value left unset reads as 0 rather than null.
 */
data class StatsData(
    val shotsHome: Int = 0, 
    val shotsAway: Int = 0,
    val shotsOnTargetHome: Int = 0, 
    val shotsOnTargetAway: Int = 0,
    val shotsOffTargetHome: Int = 0, 
    val shotsOffTargetAway: Int = 0,
    val possessionHome: Int = 0, 
    val possessionAway: Int = 0,
    val attackHome: Int = 0, 
    val attackAway: Int = 0,
    val dangerAttackHome: Int = 0, 
    val dangerAttackAway: Int = 0,
    val cornerHome: Int = 0, 
    val cornerAway: Int = 0,
    val redHome: Int = 0, 
    val redAway: Int = 0,
    val yellowHome: Int = 0, 
    val yellowAway: Int = 0
)

package com.dorvetor.qyty.data

/**
 * 进球事件
 */
data class GoalEvent(
    val matchId: String,
    val homeTeam: String,
    val awayTeam: String,
    val homeScore: Int,
    val awayScore: Int,
    val isHomeGoal: Boolean,
    val minute: String,
    val league: String,
    val isFootball: Boolean = true
)

/*
 * Immutable match-reminder payload; every field has a default, including type.
 */
package com.dorvetor.tybase.event

data class MatchRemindEvent(
    val content: String = "",
    val sport: String = "",
    val matchId: Int = 0,
    val matchTime: Int = 0,
    val type: String = "match_remind"
)

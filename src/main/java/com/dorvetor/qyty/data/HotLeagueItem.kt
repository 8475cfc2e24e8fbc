/*
 * League entry with label, competition id and sport, defaulting to empty strings and zero.
 */
package com.dorvetor.qyty.data

data class HotLeagueItem(
    val label: String = "",
    val competitionId: Int = 0,
    val sport: String = ""
)

/*
 * Holds one match item with its sport, a sort time, date key and time text.
 */
package com.dorvetor.qyty.data

/**
 * Every field has a default, so a row can be built with no arguments.
 */
data class ReservationRow(
    val sport: MatchSport = MatchSport.FOOTBALL,
    val item: MatchItem = MatchItem("", "", "", "", "", "", ""),
    val sortTime: Long = 0L,
    val dateKey: String = "",
    val timeText: String = ""
)

/*
 * Holds one lineup player's name, number, position, photo URL, rating text, starter and captain
 * flags, and PlayerEventIcon list, empty by default.
 */
package com.dorvetor.qyty.data

data class LineupPlayerItem(
    val name: String = "",
    val number: Int = 0,
    val position: String = "",
    val photoUrl: String = "",
    val rating: String = "",
    val isStarter: Boolean = false,
    val isCaptain: Boolean = false,
    val events: List<PlayerEventIcon> = emptyList(),
)

/*
 * Pairs an event type with a minute, both held as plain strings.
 */
package com.dorvetor.qyty.data

data class PlayerEventIcon(
    val type: String = "",
    val minute: String = ""
)

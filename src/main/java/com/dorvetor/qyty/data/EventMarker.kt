/*
 * Holds one event's minute, type string and home-side flag, each with a default.
 */
package com.dorvetor.qyty.data

data class EventMarker(
    val minute: Int = 0,
    val type: String = "",
    val isHome: Boolean = false
)

/*
 * Holds one incident's minute, type string and home-side flag, all defaulted.
 */
package com.dorvetor.qyty.data

data class IncidentItem(
    val minute: Int = 0,
    val type: String = "",
    val isHome: Boolean = false,
)

/*
 * Pairs a label string with an integer sort value, both defaulted when omitted.
 */
package com.dorvetor.qyty.data

data class LeagueTab(
    val label: String = "",
    val sort: Int = 0,
)

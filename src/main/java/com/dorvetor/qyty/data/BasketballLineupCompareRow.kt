/*
 * Pairs one named metric's integer values for a home and an away player, with optional photos.
 */
package com.dorvetor.qyty.data

data class BasketballLineupCompareRow(
    val homeName: String,
    val awayName: String,
    val metricName: String,
    val homeValue: Int,
    val awayValue: Int,
    val homePhoto: String = "",
    val awayPhoto: String = ""
)

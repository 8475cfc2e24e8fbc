/*
 * One compared statistic with its home and away values.
 */
package com.dorvetor.qyty.data

data class BasketballStatRow(
    val name: String,
    val homeValue: Int,
    val awayValue: Int,
)

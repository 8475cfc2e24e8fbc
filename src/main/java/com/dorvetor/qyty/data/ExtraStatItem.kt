/*
 * Pairs a named statistic with its home and away integer values.
 */
package com.dorvetor.qyty.data

data class ExtraStatItem(
    val name: String = "",
    val home: Int = 0,
    val away: Int = 0
)

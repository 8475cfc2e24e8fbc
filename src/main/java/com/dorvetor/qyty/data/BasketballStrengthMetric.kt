/*
 * One labelled strength bar: display text plus a percent, defaulting to 0.
 */
package com.dorvetor.qyty.data

data class BasketballStrengthMetric(
    val label: String = "",
    val displayValue: String = "",
    val percent: Float = 0f,
)

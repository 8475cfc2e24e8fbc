/*
 * One labelled radar-chart point pairing display text with a float percent; all fields have
 * defaults.
 */
package com.dorvetor.qyty.data

data class TeamStrengthRadarPoint(
    val label: String = "",
    val valueText: String = "",
    val percent: Float = 0f
)

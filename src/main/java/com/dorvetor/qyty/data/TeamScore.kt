/*
 * A team's total score plus per-quarter scores held as strings; both default to empty.
 */
package com.dorvetor.qyty.data

data class TeamScore(
    val total: Int = 0,
    val quarters: List<String> = emptyList()
)

/*
 * Parsed score: quarter cell texts, summed total, and whether any value exceeded zero.
 */
package com.dorvetor.qyty.data

data class BasketballScoreParts(
    val quarters: List<String>,
    val total: Int,
    val hasScore: Boolean,
)

/*
 * Wraps one position label string, which defaults to empty.
 */
package com.dorvetor.qyty.data

data class SquadPositionHeader(
    val position: String = ""
)

/*
 * Holds a coach's name and logo string, both empty by default.
 */
package com.dorvetor.qyty.data

data class SquadCoachItem(
    val name: String = "",
    val logo: String = ""
)

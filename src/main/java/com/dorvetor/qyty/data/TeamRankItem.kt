/*
 * Plain holder for one team's ranking row, with the average kept as text; every field has a
 * default.
 */
package com.dorvetor.qyty.data

data class TeamRankItem(
    val rank: Int = 0,
    val teamName: String = "",
    val teamLogo: String = "",
    val teamId: Int = 0,
    val avgValue: String = "0.0",
    val value: Int = 0
)

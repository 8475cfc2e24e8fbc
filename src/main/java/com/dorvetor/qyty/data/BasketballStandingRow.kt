/*
 * One team's standings row. Numeric fields default to 0, and text fields, including promotion
 * color and label, default to empty.
 */
package com.dorvetor.qyty.data

data class BasketballStandingRow(
    val rank: Int = 0,
    val teamName: String = "",
    val teamLogo: String = "",
    val teamId: Int = 0,
    val won: Int = 0,
    val lost: Int = 0,
    val winRate: String = "",
    val gamesBehind: String = "",
    val streak: String = "",
    val promotionColor: String = "",
    val promotionLabel: String = "",
)

package com.dorvetor.qyty.data

/**
 * displayValue defaults to "0" to match value's default, but is never derived from value.
 */
data class PlayerRankItem(
    val rank: Int = 0,
    val playerName: String = "",
    val playerLogo: String = "",
    val teamName: String = "",
    val teamLogo: String = "",
    val value: Int = 0,
    val penalty: Int = 0,
    val displayValue: String = "0"
)

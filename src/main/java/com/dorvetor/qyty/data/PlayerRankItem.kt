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

/** A ranked player under the ranking parser's names: [name] is the player's name and [sortValue] the ranked stat. */
fun PlayerRankItem(name: String, rank: Int, playerLogo: String, teamName: String, teamLogo: String, sortValue: Int, penalty: Int, displayValue: String) =
    PlayerRankItem(rank, playerName = name, playerLogo = playerLogo, teamName = teamName, teamLogo = teamLogo, value = sortValue, penalty = penalty, displayValue = displayValue)

/*
 * Holds one bracket game's teams, scores and home flags, and every field has a default. Totals and
 * penalties stay as unparsed strings, and quarter scores are kept as a list of strings for each
 * side.
 */
package com.dorvetor.qyty.data

data class BracketGame(
    val sport: String = "basketball",
    val matchId: String = "",
    val matchTimestamp: Long = 0,
    val matchDate: String = "",
    val league: String = "",
    val team1Score: Int = 0,
    val team2Score: Int = 0,
    val team1Home: Boolean = false,
    val team2Home: Boolean = false,
    val finished: Boolean = false,
    val homeTeamId: Int = 0,
    val awayTeamId: Int = 0,
    val homeTeamName: String = "",
    val awayTeamName: String = "",
    val homeTeamLogo: String = "",
    val awayTeamLogo: String = "",
    val homeTotalScore: String = "",
    val awayTotalScore: String = "",
    val penaltyScore: String = "",
    val homeQuarterScores: List<String> = emptyList(),
    val awayQuarterScores: List<String> = emptyList(),
)

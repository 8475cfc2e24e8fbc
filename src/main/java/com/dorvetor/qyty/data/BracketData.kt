/*
 * Works out a bracket tie's winner from its explicit id or from its parsed score strings, then
 * maps that id back to the matching team's logo or name. The logo and name helpers each call
 * resolvedWinnerId again.
 */
package com.dorvetor.qyty.data

/**
 * Matches the first two digit runs joined by a hyphen, so "3 - 2 (pen)" yields 3 and 2.
 */
private val SCORE_PAIR_REGEX = Regex("(\\d+)\\s*-\\s*(\\d+)")

fun BracketTie.hasResolvedWinner(): Boolean {
    return resolvedWinnerId() > 0
}

private fun parseScorePair(raw: String): Pair<Int, Int>? {
    val match = SCORE_PAIR_REGEX.find(raw) ?: return null
    val left = match.groupValues.getOrNull(1)?.toIntOrNull() ?: return null
    val right = match.groupValues.getOrNull(2)?.toIntOrNull() ?: return null
    return left to right
}

// Without an explicit winner, the penalty score decides first, then the aggregate,
// then the first leg once the tie is finished.
fun BracketTie.resolvedWinnerId(): Int {
    if (winnerId > 0) return winnerId
    val leg1 = parseScorePair(leg1Score)
    val penalty = parseScorePair(penaltyScore)
    // An aggregate equal to leg one is ignored while the tie is unfinished and has no second leg:
    // with leg1 and agg both "2-1", the result is 0.
    val agg = parseScorePair(aggScore)?.takeIf { finished || leg2Score.isNotBlank() || it != leg1 }
    val decided = penalty ?: agg ?: (if (finished) leg1 else null) ?: return 0
    val left = decided.first
    val right = decided.second
    // Level scores or a non-positive team id give 0, which means no winner yet.
    return when {
        left > right -> team1Id.takeIf { it > 0 }
        right > left -> team2Id.takeIf { it > 0 }
        else -> null
    } ?: 0
}

fun BracketTie.resolvedWinnerLogo(): String {
    val resolvedId = resolvedWinnerId()
    return when {
        // Returns an empty string when there is no winner or the id matches neither team.
        resolvedId > 0 && resolvedId == team1Id -> team1Logo
        resolvedId > 0 && resolvedId == team2Id -> team2Logo
        else -> ""
    }
}

fun BracketTie.resolvedWinnerName(defaultName: String = "待定"): String {
    val resolvedId = resolvedWinnerId()
    return when {
        resolvedId > 0 && resolvedId == team1Id -> team1Name
        resolvedId > 0 && resolvedId == team2Id -> team2Name
        else -> defaultName
    }
}

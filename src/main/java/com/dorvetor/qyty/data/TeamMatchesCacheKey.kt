/*
 * Groups sport, team, optional competition, page and limit into one key for a page of a team's
 * matches.
 */
package com.dorvetor.qyty.data

/**
 * Keys with identical fields compare equal, and a null competitionId never equals a numbered one.
 */
data class TeamMatchesCacheKey(
    val sport: String = "",
    val teamId: Int = 0,
    val competitionId: Int? = null,
    val page: Int = 1,
    val limit: Int = 20
)

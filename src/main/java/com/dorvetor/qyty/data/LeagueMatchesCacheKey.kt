/*
 * Value-equal key of sport, competition, season and paging; page defaults 1, limit 20.
 */
package com.dorvetor.qyty.data

data class LeagueMatchesCacheKey(
    val sport: String = "",
    val competitionId: Int = 0,
    val seasonId: Int = 0,
    val page: Int = 1,
    val limit: Int = 20,
)

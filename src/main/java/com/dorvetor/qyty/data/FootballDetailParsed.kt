/*
 * Holds a parsed match detail. Lineup, trend, player stats and incidents stay raw strings, while
 * extra stats arrive as a list.
 */
package com.dorvetor.qyty.data

data class FootballDetailParsed(
    val include: String,
    val localData: DetailLocalData,
    val hasLineup: Boolean,
    val lineupRaw: String?,
    val trendRaw: String?,
    val playerStatsRaw: String? = null,
    val extraStats: List<ExtraStatItem> = emptyList(),
    val matchIncidentsRaw: String? = null,
)

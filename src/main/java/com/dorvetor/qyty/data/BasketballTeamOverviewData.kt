/*
 * Team overview: stats kept as raw JSON, plus per-season standings, defaulting to null and empty.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.json.JsonElement

data class BasketballTeamOverviewData(
    val stats: JsonElement? = null,
    val standings: List<BasketballTeamSeasonStanding> = emptyList(),
)

/*
 * Pairs a season with its standings, kept as raw unparsed JSON.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.json.JsonElement

data class BasketballTeamSeasonStanding(
    val season: SeasonItem = SeasonItem(),
    val standings: JsonElement? = null,
)

/*
 * Holds the decoded response: competitions plus raw, untyped JsonObject entries; missing keys
 * become empty lists.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class HotMatchResponse(
    val competitions: List<HotCompetition> = emptyList(),
    val list: List<JsonObject> = emptyList()
)

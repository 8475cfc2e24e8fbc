/*
 * Describes one team record for JSON serialization, mapping snake_case keys to fields, with a
 * default for every field so that missing keys still decode.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorldCupNativeTeam(
    @SerialName("team_id") val teamId: Int = 0,
    @SerialName("team_name") val teamName: String = "",
    @SerialName("team_logo") val teamLogo: String = "",
    @SerialName("competition_id") val competitionId: Int = 0,
    val sport: String = "football"
)

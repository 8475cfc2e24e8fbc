package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** 热门赛事过滤配置。 */
@Serializable
data class HotCompetition(
    val label: String = "",
    val sort: Int = 0,
    val sport: String = "football",
    @SerialName("competition_ids") val competitionIds: JsonElement? = null,
    val enabled: JsonElement? = null
)

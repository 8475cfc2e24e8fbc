/*
 * Serializable model of live-room feedback: scores, reasons, a remark and match details, with
 * SerialName mapping properties to snake_case keys.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a zero or empty default, so an instance can be built from any subset of
 * arguments.
 */
@Serializable
data class LiveFeedbackSubmitRequest(
    @SerialName("live_id") val liveId: Int = 0,
    @SerialName("anchor_score") val anchorScore: Int = 0,
    @SerialName("watch_score") val watchScore: Int = 0,
    @SerialName("anchor_reasons") val anchorReasons: String = "",
    @SerialName("watch_reasons") val watchReasons: String = "",
    val remark: String = "",
    @SerialName("match_id") val matchId: Int = 0,
    val sport: String = "",
)

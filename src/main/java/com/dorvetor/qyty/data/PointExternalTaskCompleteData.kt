/*
 * Maps a JSON object with snake_case keys onto three task-completion fields.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still succeeds when any of the three keys is missing.
 */
@Serializable
data class PointExternalTaskCompleteData(
    @SerialName("already_completed")
    val alreadyCompleted: Boolean = false,
    @SerialName("reward_points")
    val rewardPoints: Int = 0,
    @SerialName("task_code")
    val taskCode: String = ""
)

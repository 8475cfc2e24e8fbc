/*
 * Describes the points center as one serializable value: account, sign-in and task state, task
 * groups, the exchange entry, a notice, and the reward points, already-signed, already-completed
 * and task code fields.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is absent, and SerialName
 * maps the snake_case keys.
 */
@Serializable
data class PointsCenterData(
    val account: PointAccountData = PointAccountData(),
    val sign: PointSignData = PointSignData(),
    val tasks: List<PointTaskData> = emptyList(),
    @SerialName("task_groups") val taskGroups: PointTaskGroupsData = PointTaskGroupsData(),
    @SerialName("exchange_entry") val exchangeEntry: PointExchangeEntryData = PointExchangeEntryData(),
    val notice: String = "",
    @SerialName("reward_points") val rewardPoints: Int = 0,
    @SerialName("already_signed") val alreadySigned: Boolean = false,
    @SerialName("already_completed") val alreadyCompleted: Boolean = false,
    @SerialName("task_code") val taskCode: String = ""
)

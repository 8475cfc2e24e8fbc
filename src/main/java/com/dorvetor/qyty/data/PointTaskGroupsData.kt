package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/**
 * A missing daily or fixed key decodes as an empty list.
 */
@Serializable
data class PointTaskGroupsData(
    val daily: List<PointTaskData> = emptyList(),
    val fixed: List<PointTaskData> = emptyList()
)

package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/**
 * 批量埋点请求。
 */
@Serializable
data class TrackBatchRequest(
    val events: List<TrackEvent> = emptyList()
)

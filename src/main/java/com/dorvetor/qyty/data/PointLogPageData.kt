/*
 * Holds one decoded page of point log items, with paging counters and a more-pages flag.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields take the defaults, so an empty object decodes as page 1, limit 20, no items.
 */
@Serializable
data class PointLogPageData(
    val list: List<PointLogItemData> = emptyList(),
    val page: Int = 1,
    val limit: Int = 20,
    val total: Int = 0,
    @SerialName("has_more") val hasMore: Boolean = false
)

/*
 * Wraps a list of LiveItem entries with a total count and the has_more JSON flag.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowPageData(
    val list: List<LiveItem> = emptyList(),
    val total: Int = 0,
    @SerialName("has_more") val hasMore: Boolean = false
)

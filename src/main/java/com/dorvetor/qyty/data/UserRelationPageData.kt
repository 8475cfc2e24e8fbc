/*
 * Models one page of user relation items, with paging counters, for kotlinx.serialization.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON with missing keys still decodes.
 */
@Serializable
data class UserRelationPageData(
    val list: List<UserRelationItem> = emptyList(),
    val page: Int = 1,
    val limit: Int = 10,
    val total: Long = 0L,
    @SerialName("has_more")
    val hasMore: Boolean = false
)

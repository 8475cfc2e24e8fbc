package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/**
 * Defaults yield an empty, final page when response fields are missing.
 */
@Serializable
data class PageData<T>(
    val list: List<T> = emptyList(),
    val total: Long = 0,
    val hasMore: Boolean = false
)

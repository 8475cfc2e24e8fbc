package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/** Coverage flags of a match; 1 means the match has that feature. */
@Serializable
data class NanoCoverage(
    val mlive: Int = 0,
    val lineup: Int = 0,
)

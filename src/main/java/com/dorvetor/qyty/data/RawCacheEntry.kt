/*
 * Holds a raw string body with a millisecond timestamp, defaulting to empty and zero.
 */
package com.dorvetor.qyty.data

data class RawCacheEntry(
    val timestampMs: Long = 0L,
    val body: String = ""
)

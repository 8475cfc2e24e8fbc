/*
 * Holds one upload record of string fields, a numeric time and a free-form string map, for kotlinx
 * serialization.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing keys, filling empty strings, zero or
 * an empty map.
 */
@Serializable
data class VivoBehaviorUploadItem(
    val userIdType: String = "",
    val userId: String = "",
    val cvType: String = "",
    val clickId: String = "",
    val cvTime: Long = 0L,
    val dlrSrc: String = "",
    val installReferrer: String = "",
    val score: String = "",
    val extParam: Map<String, String> = emptyMap()
)

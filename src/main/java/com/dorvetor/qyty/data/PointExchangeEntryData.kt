/*
 * Describes a point-exchange entry that decodes as disabled and empty when keys are absent.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

@Serializable
data class PointExchangeEntryData(
    val enabled: Boolean = false,
    val title: String = "",
    val url: String = ""
)

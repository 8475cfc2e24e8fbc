/*
 * Serializable settings whose anchor_seconds and count_scope keys map to camelCase fields; every
 * field has a default, so decoding tolerates missing keys.
 */
package com.dorvetor.tybase.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveLoginPromptConfig(
    val enabled: Boolean = true,
    @SerialName("anchor_seconds")
    val anchorSeconds: Int = 30,
    @SerialName("count_scope")
    val countScope: String = "room",
    val closable: Boolean = true,
)

/*
 * Serializable wrapper holding a single token string, which decoding may omit.
 */
package com.dorvetor.tybase.model

import kotlinx.serialization.Serializable

@Serializable
data class ImTokenData(
    val token: String = ""
)

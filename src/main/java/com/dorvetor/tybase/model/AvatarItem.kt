/*
 * Serializable id and URL pair. Absent fields decode as 0 and an empty string.
 */
package com.dorvetor.tybase.model

import kotlinx.serialization.Serializable

@Serializable
data class AvatarItem(
    val id: Int = 0,
    val url: String = ""
)

/*
 * Message summary record for kotlinx.serialization; absent keys fall back to zero, empty text, or
 * a null target.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImMessageSummary(
    val id: Long = 0,
    val category: String = "",
    val title: String = "",
    val preview: String = "",
    val unread: Int = 0,
    @SerialName("updated_at") val updatedAt: Long = 0,
    val target: ImMessageTarget? = null,
)

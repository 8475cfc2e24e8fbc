/*
 * Serializable result of a text check carrying an ok flag, the matched hit, the chosen action, the
 * text and a reason; by default ok is 1 and the action is "allow".
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

@Serializable
data class TextCheckResult(
    val ok: Int = 1,
    val hit: String = "",
    val action: String = "allow",
    val text: String = "",
    val reason: String = ""
)

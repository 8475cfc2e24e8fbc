/*
 * Serializable sports nickname entry; the mutable isSelected flag is skipped by serialization and
 * comes back false when decoded.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

@Serializable
data class SportsNicknameStar(
    val sport: String = "",
    val name: String = "",
    val teamName: String = "",
    val value: Int = 0
) {
    @kotlinx.serialization.Transient var isSelected: Boolean = false
}

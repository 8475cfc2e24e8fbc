/*
 * Serializable team record; every field has a default, so JSON that omits a key decodes it as
 * empty.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

@Serializable
data class NbaTeamProfile(
    val name: String = "",
    val aliases: List<String> = emptyList(),
    val intro: String = ""
)

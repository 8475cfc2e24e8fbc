package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes; snake_case keys map through
 * SerialName.
 */
@Serializable
data class SeasonItem(
    val id: Int = 0,
    @SerialName("competition_id")
    val competitionId: Int = 0,
    val year: String = "",
    @SerialName("name_zh")
    val nameZh: String = "",
    @SerialName("name_en")
    val nameEn: String = "",
    @SerialName("updated_at")
    val updatedAt: Long = 0L
) {
    // Falls back from the Chinese name to the year, then to the English name.
    val displayName: String
        get() = nameZh.ifBlank { year.ifBlank { nameEn } }
}

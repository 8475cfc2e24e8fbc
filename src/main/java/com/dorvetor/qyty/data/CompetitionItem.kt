/*
 * Models one competition decoded with kotlinx.serialization; snake_case JSON keys map to camelCase
 * properties, and defaults fill missing keys with zero or empty values.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompetitionItem(
    val id: Int = 0,
    @SerialName("category_id") val categoryId: Int = 0,
    @SerialName("country_id") val countryId: Int = 0,
    @SerialName("name_zh") val nameZh: String = "",
    @SerialName("name_zht") val nameZht: String = "",
    @SerialName("name_en") val nameEn: String = "",
    @SerialName("short_name_zh") val shortNameZh: String = "",
    @SerialName("short_name_en") val shortNameEn: String = "",
    val logo: String = "",
    val type: Int = 0,
    @SerialName("updated_at") val updatedAt: Long = 0,
) {
    /**
     * Picks the first non-blank of nameZh, shortNameZh and nameEn; if all three are blank, it
     * yields the blank nameEn.
     */
    val displayName: String get() = nameZh.ifBlank { shortNameZh.ifBlank { nameEn } }
}

/*
 * Decodes one squad member with kotlinx.serialization, where SerialName maps the snake_case keys
 * and every field defaults to zero or empty so missing keys still decode; two helpers turn the
 * numeric position and a possibly blank name into display text.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SquadPlayer(
    val id: Long = 0,
    @SerialName("team_id") val teamId: Int = 0,
    @SerialName("player_id") val playerId: Int = 0,
    val name: String = "",
    val logo: String = "",
    val nationality: String = "",
    @SerialName("nationality_logo") val nationalityLogo: String = "",
    val birthday: String = "",
    val height: Int = 0,
    val weight: Int = 0,
    val position: Int = 0, // 1-门将, 2-后卫, 3-中场, 4-前锋
    @SerialName("shirt_number") val shirtNumber: Int = 0,
    @SerialName("preferred_foot") val preferredFoot: Int = 0,
    @SerialName("market_value") val marketValue: String = "",
    @SerialName("market_value_currency") val marketValueCurrency: String = "",
    @SerialName("contract_until") val contractUntil: String = "",
    @SerialName("updated_at") val updatedAt: Long = 0
) {
    /**
     * 获取位置名称
     */
    fun getPositionName(): String {
        // Codes 1 to 4 follow the field comment; the default 0 or any other value gives an empty
        // string.
        return when (position) {
            1 -> "门将"
            2 -> "后卫"
            3 -> "中场"
            4 -> "前锋"
            else -> ""
        }
    }

    /**
     * 获取显示名称
     */
    fun getDisplayName(): String {
        return if (name.isBlank()) {
            // A blank name falls back to the shirt number, e.g. 10 gives "#10 球员"; the default 0
            // or a negative number gives the unknown-player text.
            if (shirtNumber > 0) {
                "#$shirtNumber 球员"
            } else {
                "未知球员"
            }
        } else {
            name
        }
    }
}

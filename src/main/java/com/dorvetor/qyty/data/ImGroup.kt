/*
 * Holds one chat group record decoded with kotlinx.serialization, mapping snake_case keys through
 * SerialName; every property has a default, so missing keys decode without error.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two mute flags are Ints, not Booleans, and canSpeakDuringMuteAll alone defaults to 1, so an
 * absent key counts as allowed to speak.
 */
@Serializable
data class ImGroup(
    val id: Long = 0,
    @SerialName("rong_group_id") val rongGroupId: String = "",
    val type: String = "",
    val name: String = "",
    val icon: String = "",
    val cover: String = "",
    val announcement: String = "",
    val category: String = "",
    @SerialName("member_count") val memberCount: Int = 0,
    val joined: Boolean = false,
    val anchor: AnchorBrief? = null,
    /** 我在此群的禁言截止时间 */
    @SerialName("my_muted_until") val myMutedUntil: Long = 0,
    /** 全员禁言 */
    @SerialName("all_muted") val allMuted: Int = 0,
    /** 全员禁言期间我是否仍可发言 */
    @SerialName("can_speak_during_mute_all") val canSpeakDuringMuteAll: Int = 1,
    /** 是否主播粉丝群 */
    @SerialName("is_fan_group") val isFanGroup: Boolean = false,
)

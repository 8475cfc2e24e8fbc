/*
 * Holds a profile decoded from JSON by kotlinx.serialization, with an optional nested fan group
 * summary.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON decode to zero, an empty string or a
 * null fan group instead of failing.
 */
@Serializable
data class AnchorProfileData(
    val uid: Long = 0,
    val nickname: String = "",
    @SerialName("avatar_img") val avatarImg: String = "",
    val intro: String = "",
    val level: Int = 0,
    @SerialName("fans_count") val fansCount: Int = 0,
    @SerialName("follows_count") val followsCount: Int = 0,
    @SerialName("create_time") val createTime: String = "",
    @SerialName("is_follow") val isFollow: Int = 0,
    @SerialName("is_self") val isSelf: Int = 0,
    @SerialName("is_anchor") val isAnchor: Int = 0,
    @SerialName("fan_group") val fanGroup: AnchorFanGroupBrief? = null,
)

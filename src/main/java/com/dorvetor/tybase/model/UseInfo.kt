package com.dorvetor.tybase.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 用户信息
 */
@Serializable
data class UseInfo(
    val id: Int = 0,
    val nickname: String = "",
    val phone: String = "",
    @SerialName("avatar_img") val avatarImg: String = "",
    @SerialName("bg_img") val bgImg: String = "",
    val intro: String? = null,
    @SerialName("is_active") val isActive: Int = 0,
    val level: Int = 0,
    @SerialName("fans_count") val fansCount: Int = 0,
    @SerialName("follows_count") val followsCount: Int = 0,
    @SerialName("create_time") val createTime: String = "",
    @SerialName("profile_pending_review") val profilePendingReview: Int = 0,
)

package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/**
 * 关注 / 取关结果。
 */
@Serializable
data class UserFollowActionResult(
    val userId: Int = 0,
    val followed: Boolean = false,
    val success: Boolean = false
)

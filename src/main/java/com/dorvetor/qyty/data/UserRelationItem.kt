/*
 * Decodes a user entry whose avatar and follow fields may arrive under camel-case or snake-case
 * keys, and merges each pair in helper methods.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserRelationItem(
    val id: Int = 0,
    val nickname: String = "",
    @SerialName("avatarImg") val avatarImg: String = "",
    @SerialName("avatar_img") val avatarImgSnake: String = "",
    val islive: Int = 0,
    @SerialName("live_id") val liveId: Int = 0,
    @SerialName("is_follow") val isFollow: Int = 0,
    @SerialName("isFollow") val isFollowCamel: Int = 0,
) {
    fun getResolvedAvatar(): String {
        // Camel-case wins unless blank, even if the snake-case value is blank too.
        return if (avatarImg.isBlank()) avatarImgSnake else avatarImg
    }

    fun isFollowedByMe(): Boolean = isFollow == 1 || isFollowCamel == 1

    /**
     * Both must hold, so islive 1 with liveId 0 is not live.
     */
    fun isLive(): Boolean = islive == 1 && liveId > 0
}

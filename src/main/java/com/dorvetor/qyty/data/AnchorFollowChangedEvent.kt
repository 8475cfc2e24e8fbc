package com.dorvetor.qyty.data

/** 关注状态变更 */
data class AnchorFollowChangedEvent(
    val anchorUid: Int,
    val followed: Boolean,
)

package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/**
 * 主播页资料拉取状态（与 UID 绑定）。
 */
@Serializable
data class AnchorProfileLoadState(
    val uid: Long = 0L,
    val loading: Boolean = false,
    val unavailable: Boolean = false,
    /** 拉取失败 */
    val failed: Boolean = false,
)

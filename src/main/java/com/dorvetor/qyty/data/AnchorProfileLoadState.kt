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
) {
    /** Java callers' form of the defaults: bit 2 of [defaults] leaves [loading] at its default. */
    constructor(uid: Long, loading: Boolean, unavailable: Boolean, failed: Boolean, defaults: Int, marker: Any?) :
        this(uid, loading && defaults and 2 == 0, unavailable, failed)
}

package com.dorvetor.qyty.data

/**
 * 主播直播头部条目，仅携带一个固定的 key。
 */
data class AnchorLiveHeaderItem(
    val key: String = "anchor_live_header",
)

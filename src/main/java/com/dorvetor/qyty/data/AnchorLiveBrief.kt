package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 主播直播简要信息。
 */
@Serializable
data class AnchorLiveBrief(
    val id: Int = 0,
    val title: String = "",
    val cover: String = "",
    @SerialName("play_url") val playUrl: String = "",
    val islive: Int = 0,
    val viewers: Int = 0,
    @SerialName("start_time") val startTime: Long = 0L,
    @SerialName("class_id") val classId: Int = 0,
) {
    /** 是否正在直播（仅 islive == 1 才算开播）。 */
    val isLive: Boolean get() = islive == 1
}

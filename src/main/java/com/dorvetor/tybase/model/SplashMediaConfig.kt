package com.dorvetor.tybase.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 开机启动页配置。
 */
@Serializable
data class SplashMediaConfig(
    val enabled: Boolean = false,
    val type: String = "",
    val url: String = "",
    @SerialName("image_url")
    val imageUrl: String = "",
    @SerialName("video_url")
    val videoUrl: String = "",
    @SerialName("link_url")
    val linkUrl: String = "",
    @SerialName("image_skip_seconds")
    val imageSkipSeconds: Int = 3,
    @SerialName("video_skip_seconds")
    val videoSkipSeconds: Int = 5,
)

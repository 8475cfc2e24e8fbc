/*
 * Models one stream quality option parsed from JSON, deriving its key, label and playback URL on
 * each access from the raw fields.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LivePlaySource(
    val quality: String = "",
    val label: String = "",
    val height: Int = 0,
    @SerialName("is_auto")
    val isAuto: Int = 0,
    @SerialName("play_url")
    val playUrl: String = "",
    @SerialName("play_url_flv")
    val playUrlFlv: String = "",
    @SerialName("play_url_hls")
    val playUrlHls: String = ""
) {
    val key: String
        get() = when {
            isAutoQuality() -> "auto"
            else -> quality.orEmpty().ifBlank { "${height}p" }
        }

    val displayLabel: String
        get() = label.orEmpty().ifBlank {
            if (isAutoQuality()) "自动" else key
        }

    // Prefers HLS, then the plain URL, then FLV.
    val playbackUrl: String
        get() = playUrlHls.orEmpty().ifBlank {
            playUrl.orEmpty().ifBlank { playUrlFlv.orEmpty() }
        }

    /**
     * The default height of 0 alone marks an option as auto.
     */
    fun isAutoQuality(): Boolean =
        isAuto == 1 || quality.orEmpty().startsWith("auto", ignoreCase = true) || height <= 0
}

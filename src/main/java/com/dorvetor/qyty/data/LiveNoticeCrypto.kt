package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/**
 * 直播通知的明文结构："content" 与 "extra" 两个字段，缺省时均为空字符串。
 */
@Serializable
data class LiveNoticeCrypto(
    val content: String = "",
    val extra: String = "",
)

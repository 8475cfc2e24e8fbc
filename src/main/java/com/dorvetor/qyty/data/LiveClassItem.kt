package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 直播分类项 */
@Serializable
data class LiveClassItem(
    val id: Int = 0,
    val name: String = "",
    val desc: String = "",
    @SerialName("icon_url") val iconUrl: String? = null,
    val sort: Int = 0,
    @SerialName("create_time") val createTime: String = "",
)

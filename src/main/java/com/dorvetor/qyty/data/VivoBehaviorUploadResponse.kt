package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/**
 * 用户行为数据上报响应信息
 * @property code 错误码
 * @property message 错误消息
 * @property data 响应数据
 */
@Serializable
data class VivoBehaviorUploadResponse(
    val code: Int = Int.MIN_VALUE,
    val message: String = "",
    val data: String = ""
)

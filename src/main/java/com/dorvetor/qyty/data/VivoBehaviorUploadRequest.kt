package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/**
 * 用户行为数据上报请求信息
 * @property dataList 用户行为数据列表
 */
@Serializable
data class VivoBehaviorUploadRequest(
    val srcType: String = "",
    val pkgName: String = "",
    val pageUrl: String = "",
    val srcId: String = "",
    val dataFrom: String = "",
    val dataFor: String = "",
    val dataList: List<VivoBehaviorUploadItem> = emptyList()
)

package com.dorvetor.qyty.data

import com.dorvetor.tybase.interceptor.GlobalHeaderInterceptor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 通用数据埋点上报事件。
 */

@Serializable
data class TrackEvent(
    /** 事件名 */
    @SerialName("event_name")
    val eventName: String = "",

    /** 事件 ID */
    @SerialName("event_id")
    val eventId: String = "",

    /** 消息 ID */
    @SerialName("message_id")
    val messageId: String = "",

    /** 广告计划 ID */
    @SerialName("campaign_id")
    val campaignId: String = "",

    /** 用户 ID */
    val uid: Int = 0,

    /** 渠道标识 */
    val channel: String = "",

    /** 应用名 */
    @SerialName("app_name")
    val appName: String = "",

    /** 设备标识 */
    @SerialName("device_id")
    val deviceId: String = "",

    /** 会话 ID */
    @SerialName("session_id")
    val sessionId: String = "",

    /** 页面名称 */
    @SerialName("page_name")
    val pageName: String = "",

    /** 广告位 */
    val position: String = "",

    /** 广告类型 */
    @SerialName("ad_type")
    val adType: String = "",

    /** 事件时间（毫秒时间戳） */
    @SerialName("event_time_ms")
    val eventTimeMs: Long = 0L,

    /** 客户端序号 */
    @SerialName("client_seq")
    val clientSeq: Long = 0L,

    /** 重试次数 */
    @SerialName("retry_count")
    val retryCount: Int = 0,

    /** 扩展属性 */
    val props: Map<String, String> = emptyMap(),

    /** 子渠道 */
    @SerialName("sub_channel")
    val subChannel: String = "",
) {
    /** The event as [unnamed.TrackEventUploader] assembles it. */
    constructor(event: String, eventId: String, messageId: String, campaignId: String, userId: Int, channel: String, subChannel: String,
        deviceId: String, sessionId: String, pageName: String, position: String, adType: String, eventTime: Long, clientSeq: Long,
        extArgs: Map<String, String>) : this(event, eventId, messageId, campaignId, userId, channel, GlobalHeaderInterceptor.getAppName(),
        deviceId, sessionId, pageName, position, adType, eventTime, clientSeq, 0, extArgs, subChannel)
}

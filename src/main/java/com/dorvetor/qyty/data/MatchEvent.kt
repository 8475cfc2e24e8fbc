package com.dorvetor.qyty.data

/**
 * 比赛事件
 */
data class MatchEvent(
    val minute: Int = 0,          // 发生时间（分钟）
    val type: EventType = EventType.SHOT, // 事件类型
    val isHome: Boolean = false   // 是否主队
)

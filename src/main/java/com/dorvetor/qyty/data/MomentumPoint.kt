package com.dorvetor.qyty.data

/** 曲线采样点（分钟 + 数值） */
data class MomentumPoint(
    val minute: Int = 0,
    val value: Float = 0.0f,
)

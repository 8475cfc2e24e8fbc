package com.dorvetor.qyty.data

/** 篮球赛事详情数据。 */
data class BasketballDetailData(
    val statRows: List<BasketballStatRow>,
    val liveEvents: List<BasketballLiveEvent>,
    val lineup: BasketballLineupData? = null,
)

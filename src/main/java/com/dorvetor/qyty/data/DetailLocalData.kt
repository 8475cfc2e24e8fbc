/*
 * Bundles header, stats and two KeyEventData lists, all defaulted so construction needs no
 * arguments.
 */
package com.dorvetor.qyty.data

data class DetailLocalData(
    val header: HeaderData = HeaderData(),
    val stats: StatsData = StatsData(),
    val keyEvents: List<KeyEventData> = emptyList(),
    val liveEvents: List<KeyEventData> = emptyList()
)

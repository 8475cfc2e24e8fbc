/*
 * Describes one tab by its title and whether a count appears beside it.
 */
package com.dorvetor.qyty.data

data class TabItem(
    val title: String = "",
    val showCount: Boolean = false // 是否显示数量
)

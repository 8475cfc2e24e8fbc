/*
 * Holds one key event: team number, icon type, occur and over times, two text fields.
 */
package com.dorvetor.qyty.data

data class KeyEventData(
    val team: Int = 0,
    val iconType: String = "",
    val occurTime: Int = 0,
    val content: String = "",
    val content2: String = "",
    val overTime: Int = 0,
)

package com.dorvetor.qyty.data

/**
 * 队伍荣誉
 */
data class TeamHonor(
    val title: String = "",
    val count: String = "",
    val years: List<String> = emptyList(),
    val logo: String = ""
)

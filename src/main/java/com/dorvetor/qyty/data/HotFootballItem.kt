/*
 * Wraps one MatchItem; the default builds it from seven empty strings, so no arguments are needed.
 */
package com.dorvetor.qyty.data

data class HotFootballItem(
    val match: MatchItem = MatchItem("", "", "", "", "", "", "")
)

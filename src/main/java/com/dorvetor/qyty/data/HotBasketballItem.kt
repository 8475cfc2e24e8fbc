/*
 * Wraps one MatchItem, defaulting to one built from seven empty strings.
 */
package com.dorvetor.qyty.data

data class HotBasketballItem(
    val match: MatchItem = MatchItem("", "", "", "", "", "", "")
)

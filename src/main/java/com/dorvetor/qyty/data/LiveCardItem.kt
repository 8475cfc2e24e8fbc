/*
 * Holds one live-stream card's display and recommendation fields, with defaults for everything
 * except title, author and hot, and builds the title text shown on the card.
 */
package com.dorvetor.qyty.data

data class LiveCardItem(
    val id: Int = 0,
    val classId: Int = 0,
    val chatroomId: String = "",
    val anchorUid: Int = 0,
    val title: String,
    val leagueName: String = "",
    val author: String,
    val hot: String,
    val cover: String = "",
    val avatar: String = "",
    val isFollow: Boolean = false,
    val isLive: Boolean = false,
    val viewers: Int = 0,
    val requestId: String = "",
    val recScene: String = "",
    val recRank: Int = 0,
    val algorithmVersion: String = ""
) {
    // Prefixes the title with the league name in brackets unless it already starts with it.
    fun displayTitle(): String {
        val cleanTitle = title.trim()
        val cleanLeague = leagueName.trim()
        // Both values are trimmed first, so a blank league returns the trimmed title unchanged.
        if (cleanTitle.isBlank() || cleanLeague.isBlank()) return cleanTitle
        // Either bracket style counts as already prefixed, so "[Cup] Final" with league "Cup" is
        // returned as is.
        if (cleanTitle.startsWith("【$cleanLeague】") || cleanTitle.startsWith("[$cleanLeague]")) {
            return cleanTitle
        }
        return "【$cleanLeague】$cleanTitle"
    }
}

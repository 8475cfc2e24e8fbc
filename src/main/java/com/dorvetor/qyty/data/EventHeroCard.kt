/*
 * Describes one focus card that holds either a match (hot or upcoming) or a live-room entry,
 * decoded with kotlinx.serialization. Every field has a default, so absent keys decode to empty or
 * zero values. The helpers turn the match fields into a sport enum and a MatchItem for match
 * display.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

/**
 * 焦点卡片：合并赛事 + 直播进房入口。
 * 类型:
 *  - type="hot_match"  热门焦点赛事
 *  - type="upcoming"   即将开始赛事
 *  - type="live"       直播卡片
 */
@Serializable
data class EventHeroCard(
    val id: String = "",
    val type: String = TYPE_HOT_MATCH,
    val tag: String = "",
    val title: String = "",
    val subtitle: String = "",
    val meta: String = "",
    val actionText: String = "",
    val sport: String = "",
    val matchId: String = "",
    val matchTimestamp: Long = 0L,
    val matchTimeText: String = "",
    val status: String = "",
    val league: String = "",
    val homeTeam: String = "",
    val awayTeam: String = "",
    val homeLogo: String = "",
    val awayLogo: String = "",
    val liveId: Int = 0,
    val liveTitle: String = "",
    val anchorUid: Int = 0,
    val anchorName: String = "",
    // 推荐透传字段(缺省时取默认值)
    val requestId: String = "",
    val recScene: String = "",
    val recRank: Int = 0,
    val algorithmVersion: String = "",
) {
    /**
     * True only when type is exactly "live"; hot_match and upcoming cards both give false.
     */
    val isLiveCard: Boolean get() = type == TYPE_LIVE

    /**
     * The prefix check ignores case, so "Basketball_NBA" gives BASKETBALL, while any other value,
     * empty included, falls back to FOOTBALL.
     */
    fun sportEnum(): MatchSport =
        if (sport.startsWith("basketball", ignoreCase = true)) MatchSport.BASKETBALL else MatchSport.FOOTBALL

    /**
     * Fills the two positional parameters after awayTeam with empty strings and drops the live and
     * recommendation fields.
     */
    fun toMatchItem(): MatchItem = MatchItem(
        league = league,
        time = matchTimeText,
        status = status,
        homeTeam = homeTeam,
        awayTeam = awayTeam,
        "",
        "",
        matchId = matchId,
        matchTimestamp = matchTimestamp,
        homeLogo = homeLogo,
        awayLogo = awayLogo,
        sport = sport,
    )

    companion object {
        const val TYPE_HOT_MATCH = "hot_match"
        const val TYPE_UPCOMING = "upcoming"
        const val TYPE_LIVE = "live"
    }
}

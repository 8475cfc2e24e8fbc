/*
 * Deserializes a flat snake_case basketball detail payload and resolves fields that may arrive
 * under several keys. Each accessor returns the first usable source in a fixed order, falling back
 * to the embedded live data for logos and team ids. Absent fields default to null, blank strings
 * or zero.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * 篮球单条详情（扁平 snake_case）。
 * matchLive / live 二选一；趋势多字段兜底。
 */
@Serializable
data class BasketballDetailResponse(
    @SerialName("match_live") val matchLive: MatchLiveData? = null,
    val live: MatchLiveData? = null,
    @SerialName("trend_detail") val trendDetail: JsonObject? = null,
    @SerialName("trend_live") val trendLive: JsonObject? = null,
    val trend: JsonObject? = null,
    @SerialName("home_team_logo") val homeTeamLogo: String = "",
    @SerialName("away_team_logo") val awayTeamLogo: String = "",
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    @SerialName("home_logo") val homeLogo: String = "",
    @SerialName("away_logo") val awayLogo: String = "",
) {
    /**
     * When both are present, matchLive wins; live is used only when matchLive is null.
     */
    fun effectiveLive(): MatchLiveData? {
        val ml = matchLive ?: return live
        return ml
    }

    /** trend_detail → trend_live 内嵌的 "trend" → trend_live → trend。 */
    fun effectiveTrend(): JsonObject? {
        val td = trendDetail
        if (td != null) return td
        val tl = trendLive
        if (tl != null) {
            val nested = obj(tl, "trend")
            if (nested != null) return nested
        }
        // Reached when trend_live has no nested trend object, so the whole trend_live object is
        // returned instead.
        if (trendLive != null) return trendLive
        return trend
    }

    /**
     * Blank counts as missing, e.g. homeTeamLogo " " with homeLogo "a.png" yields "a.png".
     */
    fun bestHomeLogo(): String {
        var direct = homeTeamLogo
        if (direct.isBlank()) direct = homeLogo
        if (direct.isBlank()) return effectiveLive()?.bestHomeLogo() ?: ""
        return direct
    }

    fun bestAwayLogo(): String {
        var direct = awayTeamLogo
        if (direct.isBlank()) direct = awayLogo
        if (direct.isBlank()) return effectiveLive()?.bestAwayLogo() ?: ""
        return direct
    }

    fun bestHomeTeamId(): Int {
        // Zero or negative ids count as absent.
        if (homeTeamId > 0) return homeTeamId
        return effectiveLive()?.homeTeamId ?: 0
    }

    fun bestAwayTeamId(): Int {
        if (awayTeamId > 0) return awayTeamId
        return effectiveLive()?.awayTeamId ?: 0
    }
}

/*
 * Holds one banner entry decoded from JSON, where several fields can arrive under either a
 * snake_case or a camelCase key. The resolver members pick one usable value from each pair, and
 * the display methods fall back to team or competition data when the banner's own text is blank.
 * toMatchItem turns a match banner into a MatchItem, and fromLiveItem builds a banner from a
 * LiveItem.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from the JSON decode to 0 or an empty string
 * instead of failing.
 */
@Serializable
data class LiveBannerItem(
    val type: String = "live",
    val id: Int = 0,
    @SerialName("live_id") val liveId: Int = 0,
    @SerialName("class_id") val classId: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val cover: String = "",
    val sport: String = "",
    @SerialName("is_replay") val isReplay: Int = 0,
    @SerialName("isReplay") val isReplayCamel: Int = 0,
    @SerialName("match_id") val matchId: Long = 0L,
    @SerialName("match_time") val matchTime: Long = 0L,
    @SerialName("status_id") val statusId: Int = 0,
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    @SerialName("home_team_name") val homeTeamName: String = "",
    @SerialName("away_team_name") val awayTeamName: String = "",
    @SerialName("home_team_logo") val homeTeamLogo: String = "",
    @SerialName("away_team_logo") val awayTeamLogo: String = "",
    @SerialName("competition_name") val competitionName: String = "",
    @SerialName("competition_short_name") val competitionShortName: String = "",
    @SerialName("action_type") val actionType: String = "",
    @SerialName("actionType") val actionTypeCamel: String = "",
    @SerialName("class_name") val className: String = "",
    @SerialName("request_id") val requestId: String = "",
    @SerialName("requestId") val requestIdCamel: String = "",
    @SerialName("rec_request_id") val recRequestId: String = "",
    @SerialName("rec_scene") val recScene: String = "",
    @SerialName("recScene") val recSceneCamel: String = "",
    val rank: Int = 0,
    @SerialName("rec_rank") val recRank: Int = 0,
    @SerialName("algorithm_version") val algorithmVersion: String = "",
    @SerialName("algorithmVersion") val algorithmVersionCamel: String = "",
) {
    fun isCustom(): Boolean = type.startsWith("custom", ignoreCase = true)

    // Anything not prefixed by match or custom counts as live, so an unknown type such as "replay"
    // or an empty type returns true.
    fun isLive(): Boolean = !isMatch() && !isCustom()

    fun isMatch(): Boolean = type.startsWith("match", ignoreCase = true)

    // Only the value 1 counts: a flag of 2 in both fields gives false.
    fun isReplayContent(): Boolean = isReplay == 1 || isReplayCamel == 1

    fun isFootball(): Boolean = sport.startsWith("football", ignoreCase = true)

    // The away logo is the last fallback and is returned even when blank, so the result can be
    // empty.
    fun resolvedCover(): String = cover.takeIf { it.isNotBlank() } ?: homeTeamLogo.takeIf { it.isNotBlank() } ?: awayTeamLogo

    // A liveId of 0 or below falls back to id, e.g. liveId 0 and id 7 give 7.
    fun getResolvedLiveId(): Int = liveId.takeIf { it > 0 } ?: id

    // Trimmed and lowercased so callers can compare against fixed lowercase values: " Jump "
    // becomes "jump".
    fun getResolvedActionType(): String = actionType.ifBlank { actionTypeCamel }.trim().lowercase()

    // Tries the snake key first, then the camel key, and then the recommendation request id.
    val resolvedRequestId: String get() = requestId.ifBlank { requestIdCamel }.ifBlank { recRequestId }

    val resolvedRecScene: String get() = recScene.ifBlank { recSceneCamel }

    // If rank is 0, recRank is used even when it is also 0.
    val resolvedRank: Int get() = rank.takeIf { it > 0 } ?: recRank

    val resolvedAlgorithmVersion: String get() = algorithmVersion.ifBlank { algorithmVersionCamel }

    fun displayTitle(): String {
        if (title.isNotBlank()) {
            return title
        }
        // Both names are required: a home name with a blank away name yields an empty title.
        if (homeTeamName.isNotBlank() && awayTeamName.isNotBlank()) {
            return homeTeamName + " vs " + awayTeamName
        }
        return ""
    }

    fun displaySubtitle(): String {
        if (subtitle.isNotBlank()) {
            return subtitle
        }
        if (competitionName.isNotBlank()) {
            return competitionName
        }
        // className is returned even when blank, so the subtitle can be empty.
        return className
    }

    fun toMatchItem(source: String): MatchItem {
        val resolvedCompetitionName = this.competitionName.ifBlank { competitionShortName }
        // statusId 2 selects the first label, while 0 or 1 selects the second.
        val statusText = if (statusId > 1) "进行中" else "未开赛"
        return MatchItem(resolvedCompetitionName,
            source,
            statusText,
            homeTeamName,
            awayTeamName,
            "-",
            "",
            matchId = this.matchId.toString(),
            matchTimestamp = this.matchTime,
            homeLogo = this.homeTeamLogo,
            awayLogo = this.awayTeamLogo,
            sport = if (this.isFootball()) "football" else "basketball",
            homeTeamId = this.homeTeamId,
            awayTeamId = this.awayTeamId,
        )
    }

    companion object {
        /**
         * The item's id fills both id and liveId. Only the snake_case fields are set, and the
         * item's resolved values are stored in them, so this banner's resolvers return those
         * values whenever they are non-blank or positive.
         */
        fun fromLiveItem(item: LiveItem): LiveBannerItem {
            return LiveBannerItem(
                type = "live",
                id = item.id,
                liveId = item.id,
                classId = item.classId,
                title = item.title,
                cover = item.resolvedCover(),
                sport = item.sport,
                isReplay = if (item.isReplayContent()) 1 else 0,
                competitionName = item.competitionName,
                className = item.className,
                requestId = item.resolvedRequestId,
                recScene = item.resolvedRecScene,
                rank = item.resolvedRank,
                algorithmVersion = item.resolvedAlgorithmVersion,
            )
        }
    }
}

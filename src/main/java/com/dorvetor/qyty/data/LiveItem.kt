/*
 * Decodes one live-room entry from JSON with kotlinx.serialization and turns it into a display
 * card. Every property has a default, so a missing key decodes as 0 or an empty string, and the
 * helpers treat those values as absent. The server can send the same fact under several keys, so
 * the resolved and display properties pick the first usable one in a fixed order. toCardItem
 * gathers these picks into a LiveCardItem, and tracking values supplied by the caller fill in only
 * where the item's own values are empty.
 */
package com.dorvetor.qyty.data

import com.dorvetor.qyty.data.LiveDataKt.defaultNativeAnchorCover
import com.dorvetor.qyty.data.LiveDataKt.toPlayableUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveItem(
    val id: Int = 0,
    @SerialName("class_id") val classId: Int = 0,
    val title: String = "",
    val cover: String = "",
    val uid: Int = 0,
    val stream: String = "",
    @SerialName("chatroom_id") val chatroomId: String = "",
    val islive: Int = 0,
    @SerialName("start_time") val startTime: Long = 0,
    @SerialName("play_url") val playUrl: String = "",
    @SerialName("play_url_flv") val playUrlFlv: String = "",
    @SerialName("play_url_hls") val playUrlHls: String = "",
    @SerialName("adaptive_hls_url") val adaptiveHlsUrl: String = "",
    @SerialName("play_url_adaptive") val playUrlAdaptive: String = "",
    @SerialName("play_sources") val playSources: List<LivePlaySource> = emptyList(),
    @SerialName("default_quality") val defaultQuality: String = "",
    @SerialName("is_replay") val isReplay: Int = 0,
    @SerialName("isReplay") val isReplayCamel: Int = 0,
    @SerialName("replay_allow_seek") val replayAllowSeek: Int = 0,
    @SerialName("replay_seekable") val replaySeekable: Int = 0,
    @SerialName("replay_url") val replayUrl: String = "",
    @SerialName("replay_seek_url") val replaySeekUrl: String = "",
    @SerialName("replay_vod_url") val replayVodUrl: String = "",
    @SerialName("replay_position_seconds") val replayPositionSeconds: Long = 0,
    @SerialName("replay_duration_seconds") val replayDurationSeconds: Long = 0,
    val status: Int = 0,
    val viewers: Int = 0,
    val tags: String = "",
    val notice: String = "",
    @SerialName("notice_crypto") val noticeCrypto: LiveNoticeCrypto = LiveNoticeCrypto(),
    val recommend: Int = 0,
    @SerialName("class_name") val className: String = "",
    val anchor: String = "",
    @SerialName("start_time_text") val startTimeText: String = "",
    @SerialName("anchor_avatar") val anchorAvatar: String = "",
    @SerialName("avatar_img") val avatarImg: String = "",
    @SerialName("avatar") val avatar: String = "",
    val is_follow: Int = 0,
    @SerialName("anchor_uid") val anchorUid: Int = 0,
    @SerialName("followers_count") val followersCount: Int = 0,
    @SerialName("fans_count") val fansCount: Int = 0,
    @SerialName("follower_count") val followerCount: Int = 0,
    @SerialName("anchor_fans_count") val anchorFansCount: Int = 0,
    @SerialName("anchor_followers_count") val anchorFollowersCount: Int = 0,
    @SerialName("follow_count") val followCount: Int = 0,
    @SerialName("anchor_live_count") val anchorLiveCount: Int = 0,
    @SerialName("live_session_count") val liveSessionCount: Int = 0,
    @SerialName("anchor_session_count") val anchorSessionCount: Int = 0,
    @SerialName("explain_count") val explainCount: Int = 0,
    @SerialName("anchor_explain_count") val anchorExplainCount: Int = 0,
    @SerialName("total_explain_count") val totalExplainCount: Int = 0,
    @SerialName("total_live_count") val totalLiveCount: Int = 0,
    @SerialName("live_count") val liveCount: Int = 0,
    @SerialName("match_id") val matchId: Int = 0,
    val sport: String = "",
    @SerialName("match_time") val matchTime: Long = 0,
    @SerialName("match_status_id") val matchStatusId: Int = 0,
    @SerialName("home_team_name") val homeTeamName: String = "",
    @SerialName("away_team_name") val awayTeamName: String = "",
    @SerialName("competition_name") val competitionName: String = "",
    @SerialName("league_name") val leagueName: String = "",
    @SerialName("request_id") val requestId: String = "",
    @SerialName("requestId") val requestIdCamel: String = "",
    @SerialName("rec_request_id") val recRequestId: String = "",
    @SerialName("rec_scene") val recScene: String = "",
    @SerialName("recScene") val recSceneCamel: String = "",
    @SerialName("rank") val rank: Int = 0,
    @SerialName("rec_rank") val recRank: Int = 0,
    @SerialName("algorithm_version") val algorithmVersion: String = "",
    @SerialName("algorithmVersion") val algorithmVersionCamel: String = ""
) {
    // Each flag test matches exactly 1, so 0, 2 or -1 all count as false.
    fun isLive() = islive == 1
    // The match ignores case, so "Football" and "FOOTBALL" both count.
    fun isFootball() = sport.equals("football", ignoreCase = true)
    fun isNativeStream() = stream.equals("native_stream", ignoreCase = true)
    fun isReplayContent() = isReplay == 1 || isReplayCamel == 1
    // All three parts must hold: a replay flag under either key, a seek flag under either key, and
    // a non-blank URL from seekableReplayUrl.
    fun isSeekableReplay() =
        isReplayContent() && (replayAllowSeek == 1 || replaySeekable == 1) && seekableReplayUrl().isNotBlank()
    fun isFollow() = is_follow == 1

    // A cover that is empty or only whitespace is replaced by one derived from the anchor name.
    fun resolvedCover(): String = cover.ifBlank {
        LiveDataKt.defaultNativeAnchorCover(anchor)
    }

    // Takes the first non-blank of the seek, VOD and plain replay URLs, in that order, and passes
    // it through toPlayableUrl even when all three are blank.
    fun seekableReplayUrl(): String = LiveDataKt.toPlayableUrl(
        replaySeekUrl.ifBlank { replayVodUrl }.ifBlank { replayUrl }
    )

    // The server may send the same value under snake_case or camelCase keys.
    val resolvedRequestId: String
        get() = requestId.ifBlank { requestIdCamel }.ifBlank { recRequestId }

    val resolvedRecScene: String
        get() = recScene.ifBlank { recSceneCamel }

    // A rank of zero or below counts as unset.
    val resolvedRank: Int
        get() {
            val liveRank = rank.takeIf { it > 0 }
            // recRank is returned as it is, so rank 0 with recRank 3 gives 3, while rank -1 with
            // recRank 0 gives 0.
            return liveRank ?: recRank
        }

    val resolvedAlgorithmVersion: String
        get() = algorithmVersion.ifBlank { algorithmVersionCamel }

    // Returns the first positive counter in this order, so anchorSessionCount 5 wins over
    // liveCount 40 when the two counters before it are 0. If every counter is zero or negative,
    // the result is 0.
    val displayAnchorSessionCount: Int
        get() {
            return when {
                anchorLiveCount > 0 -> anchorLiveCount
                liveSessionCount > 0 -> liveSessionCount
                anchorSessionCount > 0 -> anchorSessionCount
                explainCount > 0 -> explainCount
                anchorExplainCount > 0 -> anchorExplainCount
                totalExplainCount > 0 -> totalExplainCount
                totalLiveCount > 0 -> totalLiveCount
                liveCount > 0 -> liveCount
                else -> 0
            }
        }

    // Uses the same first-positive rule over six follower counters, so followersCount 0 with
    // fansCount 12 gives 12.
    val displayFollowersCount: Int
        get() {
            return when {
                followersCount > 0 -> followersCount
                fansCount > 0 -> fansCount
                followerCount > 0 -> followerCount
                anchorFansCount > 0 -> anchorFansCount
                anchorFollowersCount > 0 -> anchorFollowersCount
                followCount > 0 -> followCount
                else -> 0
            }
        }

    // Each default applies only when the item's own resolved value is blank, or for rank, not
    // positive.
    fun toCardItem(
        defaultRequestId: String = "",
        defaultRecScene: String = "",
        defaultRank: Int = 0,
        defaultAlgorithmVersion: String = ""
    ): LiveCardItem {
        // If both names are blank, the card gets an empty class name.
        val displayClassName = competitionName.ifBlank { leagueName }
        // A blank anchor name falls back to the room title.
        val displayAnchor = anchor.ifBlank { title }
        // Counts of 10000 or more are divided by 10000 and formatted with two decimals in the
        // default locale, so 25000 becomes "2.50万". A count of 9999 stays "9999".
        val viewersText = if (viewers >= 10000) {
            String.format("%.2f", viewers / 10000.0) + "万"
        } else {
            viewers.toString()
        }
        val coverUrl = resolvedCover()
        // The avatar is taken from the first non-blank of three keys, in the order shown.
        val displayAvatar = anchorAvatar.ifBlank {
            avatarImg.ifBlank { avatar }
        }
        // The arguments are positional, so their order must match the LiveCardItem constructor.
        // Swapping two String arguments would still compile but would fill the wrong fields.
        return LiveCardItem(
            id,
            classId,
            chatroomId,
            uid,
            title,
            displayClassName,
            displayAnchor,
            viewersText,
            coverUrl,
            displayAvatar,
            isFollow(),
            isLive(),
            viewers,
            resolvedRequestId.ifBlank { defaultRequestId },
            resolvedRecScene.ifBlank { defaultRecScene },
            resolvedRank.takeIf { it > 0 } ?: defaultRank,
            resolvedAlgorithmVersion.ifBlank { defaultAlgorithmVersion }
        )
    }
}

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.ui.event.BasketballDetailActivity
import com.dorvetor.qyty.ui.event.FootballDetailActivity
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.loadImg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DeepLinkRouter(val variant: Int) {

    companion object {
        @Volatile
        var instance: DeepLinkRouter? = null
        var player: MediaPlayer? = null
        var current: DeepLinkRouter? = null
        val lock = Any()
        val PRIMARY = DeepLinkRouter(2)
        val SECONDARY = DeepLinkRouter(4)

        /**
         * Returns the first of anchor_uid, anchorUid and uid that parses, after trimming, to a
         * positive int, or 0 if none does. With anchorUid=" 0 " and uid="17", the zero is skipped
         * and 17 is returned.
         */
        fun getAnchorUid(params: Map<kotlin.String, kotlin.String>): Int {
            return listOf("anchor_uid", "anchorUid", "uid")
                .firstNotNullOfOrNull { key -> params[key]?.trim()?.toIntOrNull()?.takeIf { it > 0 } } ?: 0
        }

        fun isLiveTarget(type: kotlin.String, link: kotlin.String): kotlin.Boolean {
            val normalized = type.trim().lowercase()
            return normalized in setOf("live", "live_room", "live_detail", "anchor_live", "live_started") || link.startsWith("app://live", ignoreCase = true)
        }

        /**
         * Uses the same first-positive-wins scan as getAnchorUid over five id keys. A result of 0
         * means no usable id.
         */
        fun getLiveId(params: Map<kotlin.String, kotlin.String>): Int {
            return listOf("live_id", "liveId", "id", "target_id", "targetId")
                .firstNotNullOfOrNull { key -> params[key]?.trim()?.toIntOrNull()?.takeIf { it > 0 } } ?: 0
        }

        fun loadCover(view: AppCompatImageView, url: kotlin.String, name: kotlin.String, useContext: kotlin.Boolean = true) {
            if (!useContext) {
                view.loadImg(UrlUtils.fullUrl(url), R.mipmap.ic_logo, true)
                return
            }
            view.loadImg(UrlUtils.fullUrl(url), R.mipmap.ic_logo, true)
        }

        fun launchLiveRoom(
            liveId: Int,
            anchorUid: Int,
            context: Context,
            initialTitle: kotlin.String
        ): kotlin.Boolean {
            // Both gates run before any coroutine starts, and false reports the route as
            // unhandled. A call that has only an anchor uid still passes the second check.
            if (!RegionFlags.isXiaomiYouthAllowed()) return false
            if (liveId <= 0 && anchorUid <= 0) return false
            // A LifecycleOwner context runs the lookup in its lifecycle scope. Any other context
            // gets a standalone scope on the main dispatcher.
            val scope = context as? LifecycleOwner
            (scope?.let { owner -> owner.lifecycleScope } ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
                .launch {
                    // The room lookup runs only for a positive anchor uid. A failed result becomes
                    // null, which keeps the caller's id and title.
                    val liveRoom = if (anchorUid > 0) LiveApi.repository.getLiveRoom(anchorUid = anchorUid).getOrNull() else null
                    // Example: liveId 0 with anchor 88, whose room reports liveId 310, opens room
                    // 310. If the lookup fails, the activity starts with 0.
                    val resolvedLiveId = liveRoom?.liveId?.takeIf { it > 0 } ?: liveId
                    startLiveDetail(
                        context = context,
                        liveId = resolvedLiveId,
                        title = liveRoom?.title?.takeIf { it.isNotBlank() } ?: initialTitle
                    )
                }
            // True means the launch was scheduled, not that the room was found or the screen was
            // opened.
            return true
        }

        fun parseQueryParams(link: kotlin.String): Map<kotlin.String, kotlin.String> {
            if (link.isBlank()) return emptyMap()
            // Query names come from Android's Uri when it yields any. An opaque uri throws here,
            // and a link without '?' gives no names, so both cases fall to the hand split below.
            val uri = runCatching { link.toUri() }.getOrNull()
            val queryKeys = runCatching { uri?.queryParameterNames }.getOrNull().orEmpty()
            if (queryKeys.isNotEmpty() && uri != null) {
                return queryKeys.associateWith { key -> uri.getQueryParameter(key).orEmpty() }
            }
            // Without '?' the whole link is treated as the query, so "live_id=5&title=A%20B"
            // yields live_id=5 and title=A B. Pairs with no '=' or with an empty key, such as
            // "=x", are dropped, and a repeated key keeps its last value.
            val query = link.substringAfter('?', link)
            return query.split('&')
                .mapNotNull { pair ->
                    val idx = pair.indexOf('=')
                    if (idx <= 0) null else Uri.decode(pair.substring(0, idx)) to Uri.decode(pair.substring(idx + 1))
                }
                .toMap()
        }

        fun releasePlayer() {
            // The field is cleared first, so a second call returns at once. Errors from stop are
            // swallowed so that release still runs.
            val player = player ?: return
            Companion.player = null
            try {
                if (player.isPlaying) {
                    player.stop()
                }
            } catch (e: Throwable) {
            }
            player.release()
        }

        fun startLiveDetail(
            context: Context,
            liveId: Int,
            title: kotlin.String,
            recRequestId: kotlin.String = "",
            recScene: kotlin.String? = "",
            recRank: Int = 0,
            algorithmVersion: kotlin.String = "",
            sourcePage: kotlin.String? = "",
            sourcePosition: kotlin.String? = ""
        ) {
            // The gate is repeated because the Java overload and other public callers reach this
            // method without going through launchLiveRoom.
            if (!RegionFlags.isXiaomiYouthAllowed()) return
            val intent = Intent(context, LiveDetailActivity::class.java)
            intent.putExtra("extra_live_id", liveId)
            intent.putExtra("extra_title", title)
            intent.putExtra("extra_float_ratio", 0)
            intent.putExtra("extra_rec_request_id", recRequestId)
            intent.putExtra("extra_rec_scene", recScene)
            intent.putExtra("extra_rec_rank", recRank)
            intent.putExtra("extra_algorithm_version", algorithmVersion)
            intent.putExtra("extra_source_page", sourcePage)
            intent.putExtra("extra_source_position", sourcePosition)
            // The platform refuses startActivity from a non-Activity context, such as the
            // application, unless the intent asks for a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** The Java callers' form: bit n of [defaults] leaves argument n at its default. */
        @JvmStatic
        fun startLiveDetail(context: Context, liveId: Int, title: kotlin.String, recRequestId: kotlin.String?, recScene: kotlin.String?, recRank: Int,
                            algorithmVersion: kotlin.String?, sourcePage: kotlin.String?, sourcePosition: kotlin.String?, defaults: Int) {
            // Example: defaults = 24 sets bits 3 and 4, so recRequestId and recScene become ""
            // whatever was passed. With its bit clear, a null recScene, sourcePage or
            // sourcePosition passes through as null, while a null recRequestId or algorithmVersion
            // becomes "".
            fun <T> arg(n: Int, value: T, default: T) = if (defaults and (1 shl n) != 0) default else value
            startLiveDetail(context, liveId, title, arg(3, recRequestId, "").orEmpty(), arg(4, recScene, ""), arg(5, recRank, 0),
                arg(6, algorithmVersion, "").orEmpty(), arg(7, sourcePage, ""), arg(8, sourcePosition, ""))
        }
    }

    fun openTarget(context: Context, targetType: kotlin.String, targetUrl: kotlin.String, title: kotlin.String): kotlin.Boolean {
        if (isLiveTarget(targetType, targetUrl)) {
            val params = parseQueryParams(targetUrl)
            val link = targetUrl.trim()
            // The live id may be the link itself, one of its query parameters or its last path segment
            var linkLiveId = 0
            if (!link.isBlank()) {
                val directId = link.toIntOrNull()?.takeIf { it > 0 }
                if (directId != null) {
                    linkLiveId = directId
                } else {
                    // For an opaque link the Uri query getter throws, and runCatching turns that
                    // into a miss so the path and params fallbacks still run.
                    val uri = runCatching { link.toUri() }.getOrNull()
                    val queryId = listOf("live_id", "liveId", "id", "target_id", "targetId")
                        .firstNotNullOfOrNull { key ->
                            runCatching { uri?.getQueryParameter(key).orEmpty().trim().toIntOrNull() }
                                .getOrNull()?.takeIf { it > 0 }
                        }
                    if (queryId != null) {
                        linkLiveId = queryId
                    } else {
                        val pathId = runCatching { uri?.lastPathSegment.orEmpty().trim().toIntOrNull() }
                            .getOrNull()?.takeIf { it > 0 }
                        if (pathId != null) {
                            linkLiveId = pathId
                        }
                    }
                }
            }
            // This fallback covers ids that only the hand split finds. For example, live:room?id=3
            // with type live misses all three checks above, but parseQueryParams yields id=3.
            val liveId = linkLiveId.takeIf { it > 0 } ?: getLiveId(params)
            val anchorUid = getAnchorUid(params)
            // A blank title falls back to the title query parameter, and then to empty.
            val liveTitle = title.ifBlank { params["title"].orEmpty() }
            return launchLiveRoom(liveId, anchorUid, context, liveTitle)
        }
        if (!targetType.equals("match", ignoreCase = true) && !targetUrl.startsWith("app://match", ignoreCase = true)) {
            return false
        }
        val params = parseQueryParams(targetUrl)
        val sport = params["sport"].orEmpty()
        // Snake_case keys win over camelCase ones, and a missing or unparseable time becomes 0.
        val matchId = params["match_id"].orEmpty().ifBlank { params["matchId"].orEmpty() }
        val matchTime = params["match_time"].orEmpty().ifBlank { params["matchTime"].orEmpty() }
        return openMatchDetail(context, sport, matchId, matchTime.toLongOrNull() ?: 0L)
    }

    /**
     * Tries routes in order: the URL target, then live by type keys using ids from this map, then
     * match when type starts with match (for example match_start). Returns false when context is
     * null or nothing applies.
     */
    fun openFromParams(context: Context?, params: Map<kotlin.String, kotlin.String>): kotlin.Boolean {
        if (context == null) return false
        val targetUrl = params["target_url"].orEmpty().ifBlank { params["targetUrl"].orEmpty() }
        val targetType = params["target_type"].orEmpty().ifBlank { params["targetType"].orEmpty() }
        val title = params["title"].orEmpty()
        // If openTarget declines, for example for a match link without match_id, the type checks
        // below still get a chance.
        if (!targetUrl.isBlank() && openTarget(context, targetType, targetUrl, title)) {
            return true
        }
        val type = params["type"].orEmpty()
        if (isLiveTarget(type, targetUrl) || isLiveTarget(targetType, targetUrl)) {
            // The ids here are read from the payload map itself, not from the target url.
            return launchLiveRoom(getLiveId(params), getAnchorUid(params), context, title)
        }
        if (type.startsWith("match", ignoreCase = true)) {
            val sport = params["sport"].orEmpty()
            val matchId = params["match_id"].orEmpty().ifBlank { params["matchId"].orEmpty() }
            val matchTime = params["match_time"].orEmpty().ifBlank { params["matchTime"].orEmpty() }
            return openMatchDetail(context, sport, matchId, matchTime.toLongOrNull() ?: 0L)
        }
        return false
    }

    fun openMatchDetail(
        context: Context,
        sport: kotlin.String,
        matchId: kotlin.String,
        matchTime: Long
    ): kotlin.Boolean {
        // A blank id stops routing, while sport and time are optional.
        if (matchId.isBlank()) return false
        // Any value other than basketball, including blank, opens the football screen.
        val sportKey = when {
            sport.equals("basketball", ignoreCase = true) -> "basketball"
            else -> "football"
        }
        // Millisecond timestamps are converted to seconds
        val safeMatchTime = if (matchTime > 1_000_000_000_000L) matchTime / 1000L else matchTime
        // Only the id, timestamp and sport are known here. Team names, status and score are empty
        // strings, and the totals, round and logo extras take whatever MatchItem holds for fields
        // not set.
        val event = MatchItem(
            league = "",
            time = "",
            status = "",
            homeTeam = "",
            awayTeam = "",
            score = "",
            extra = "",
            matchId = matchId,
            matchTimestamp = safeMatchTime,
            sport = sportKey
        )
        // The two screens read different extras: basketball gets home and away totals, football
        // gets a single score and a round.
        val intent = if (sportKey == "basketball") {
            Intent(context, BasketballDetailActivity::class.java)
                .putExtra("extra_league", event.league)
                .putExtra("extra_time", event.time)
                .putExtra("extra_status", event.status)
                .putExtra("extra_home_team", event.homeTeam)
                .putExtra("extra_away_team", event.awayTeam)
                .putExtra("extra_home_total", event.homeTotalScore)
                .putExtra("extra_away_total", event.awayTotalScore)
                .putExtra("extra_match_id", event.matchId)
                .putExtra("extra_match_timestamp", event.matchTimestamp)
                .putExtra("extra_home_logo", event.homeLogo)
                .putExtra("extra_away_logo", event.awayLogo)
        } else {
            Intent(context, FootballDetailActivity::class.java)
                .putExtra("extra_league", event.league)
                .putExtra("extra_time", event.time)
                .putExtra("extra_status", event.status)
                .putExtra("extra_home_team", event.homeTeam)
                .putExtra("extra_away_team", event.awayTeam)
                .putExtra("extra_score", event.score)
                .putExtra("extra_match_id", event.matchId)
                .putExtra("extra_match_timestamp", event.matchTimestamp)
                .putExtra("extra_round", event.round)
                .putExtra("extra_home_logo", event.homeLogo)
                .putExtra("extra_away_logo", event.awayLogo)
        }.apply {
            // CLEAR_TOP is added only on the non-Activity path, together with the NEW_TASK flag
            // the platform needs there.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
        context.startActivity(intent)
        // Returns true as soon as startActivity returns.
        return true
    }
}

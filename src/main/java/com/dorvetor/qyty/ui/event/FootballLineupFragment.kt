/*
 * Shows a football match's lineups in two forms: a pitch board with both sides' starting players,
 * and two grid lists of starters and substitutes for the side chosen by isHome. updateContent
 * fills the board from the parsed detail JSON, using default formation strings and fixed fallback
 * positions where data is missing, then calls refreshPlayerLists to rebuild the lists. Each list
 * row merges the match-wide events array, the player's own incidents array and a per-player stats
 * object looked up by id into icons, skipping repeats. setupBinding installs the grid adapters
 * that refreshPlayerLists fills and clears the flag that guards the team-name click handlers.
 */
package com.dorvetor.qyty.ui.event

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.FootballDetailParsed
import com.dorvetor.qyty.data.LineupPlayerItem
import com.dorvetor.qyty.data.PlayerEventIcon
import com.dorvetor.qyty.data.PlayerNode
import com.dorvetor.qyty.databinding.FragmentFootballDetailBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import unnamed.FootballDetailViewModel
import unnamed.LineupTabSelector

class FootballLineupFragment : FootballDetailBaseFragment<FootballDetailViewModel, FragmentFootballDetailBinding>() {

    /**
     * Picks which array ("home" or "away") refreshPlayerLists reads; the board always shows both
     * sides regardless of this value.
     */
    @JvmField var isHome = true
    /**
     * Set once the team-name click handlers are attached, so repeated updateContent calls don't
     * attach them again; setupBinding clears it for each new binding.
     */
    private var listenersBound = false

    override fun onDetailParsed(parsed: FootballDetailParsed) {
        updateContent(binding)
    }

    override fun updateContent(binding: FragmentFootballDetailBinding) {
        this.binding.apply {
            // return@apply only leaves this block: refreshPlayerLists below still runs, but it
            // returns at once because detailJson is null, so only the loading layout changes here.
            if (!loaded && hasLineup && detailJson == null) {
                setBoardVisible(true)
                return@apply
            }
            val detail = detailJson
            val homeName = localData.header.homeTeam.ifBlank { "主队" }
            val awayName = localData.header.awayTeam.ifBlank { "客队" }
            tvLineupHomeTeam.text = homeName
            tvLineupAwayTeam.text = awayName

            // These strings are only handed to the board; they do not change the fallback node
            // positions built in buildPlayerNodes.
            val homeFormation = detail?.optString("home_formation").orEmpty().ifBlank { "4-2-3-1" }
            val awayFormation = detail?.optString("away_formation").orEmpty().ifBlank { "4-3-3" }

            val homePlayers = buildPlayerNodes(detail?.optJSONArray("home"), isHome = true)
            val awayPlayers = buildPlayerNodes(detail?.optJSONArray("away"), isHome = false)
            lineupBoardView.homeTeamName = homeName
            lineupBoardView.awayTeamName = awayName
            lineupBoardView.homeFormation = homeFormation
            lineupBoardView.awayFormation = awayFormation
            lineupBoardView.homePlayers = homePlayers
            lineupBoardView.awayPlayers = awayPlayers
            // Set even when detail is null, in which case both sides carry the fallback nodes with
            // placeholder names.
            lineupBoardView.hasLineupData = true
            lineupBoardView.preparePlayers(homePlayers + awayPlayers)
            lineupBoardView.requestLayout()
            lineupBoardView.invalidate()
            setBoardVisible(false)

            if (!listenersBound) {
                listenersBound = true
                val ctx = requireContext()
                tvLineupHomeTeam.click {
                    // Index 0 is passed for the home name and 1 for the away name; the selector
                    // also receives this fragment, the binding and the context.
                    LineupTabSelector(this@FootballLineupFragment, this@apply, ctx, 0).invoke(it)
                }
                tvLineupAwayTeam.click {
                    LineupTabSelector(this@FootballLineupFragment, this@apply, ctx, 1).invoke(it)
                }
            }
        }
        refreshPlayerLists()
    }

    override fun setupBinding(binding: FragmentFootballDetailBinding) {
        binding.layoutLineupContent.visible()
        listenersBound = false
        this.binding.apply {
            // Both lists use two columns and have nested scrolling turned off so the enclosing
            // scroll container drives scrolling.
            rvLineupStarters.layoutManager = GridLayoutManager(requireContext(), 2)
            rvLineupStarters.setup {
                addType<LineupPlayerItem>(R.layout.item_lineup_player)
                onBind {
                    bindPlayerView(itemView, getModel<LineupPlayerItem>())
                }
            }
            rvLineupStarters.isNestedScrollingEnabled = false

            rvLineupSubs.layoutManager = GridLayoutManager(requireContext(), 2)
            rvLineupSubs.setup {
                addType<LineupPlayerItem>(R.layout.item_lineup_player)
                onBind {
                    bindPlayerView(itemView, getModel<LineupPlayerItem>())
                }
            }
            rvLineupSubs.isNestedScrollingEnabled = false
        }
    }

    /**
     * Returns without touching the views when there is no detail or no array for the chosen side,
     * so lists from an earlier call stay as they were.
     */
    fun refreshPlayerLists() {
        binding.apply {
            val detail = detailJson ?: return@apply
            val lineupArr = detail.optJSONArray(if (isHome) "home" else "away") ?: return@apply
            val starters = mutableListOf<LineupPlayerItem>()
            val subs = mutableListOf<LineupPlayerItem>()
            for (i in 0 until lineupArr.length()) {
                val p = lineupArr.optJSONObject(i) ?: continue
                val posRaw = p.optString("position", "")
                // Single-letter codes G, D, M and F become Chinese labels; any other value is
                // shown as given.
                val pos = when (posRaw) {
                    "G" -> "门将"
                    "D" -> "后卫"
                    "M" -> "中场"
                    "F" -> "前锋"
                    else -> p.optString("position", "")
                }
                // Only an explicit first == 1 marks a starter; a missing or other value puts the
                // player under substitutes.
                val isFirst = p.optInt("first", 0) == 1
                val events = ArrayList<PlayerEventIcon>()
                val playerId = getPlayerId(p)
                // Goals from the match-wide events array come first, one icon per distinct minute;
                // an empty list when the player has no positive id.
                val goalMinutes = getGoalMinutes(playerId)
                events.addAll(goalMinutes.map { PlayerEventIcon("⚽", it) })
                // True when the events array holds any goal event (type 1 or 17); then incident
                // goals are not turned into goal icons, since getGoalMinutes already covered them.
                val eventsAvailable = hasGoalIncidents()
                val incidents = p.optJSONArray("incidents")
                if (incidents != null) {
                    for (k in 0 until incidents.length()) {
                        val inc = incidents.optJSONObject(k) ?: continue
                        val type = inc.optInt("type")
                        val minute = inc.optString("time", "")
                        val icon = when (type) {
                            // Goal types 1 and 17: the scorer gets a goal icon only when the
                            // events array had no goals; otherwise the player gets an assist icon
                            // when their id matches any positive id under assist1, assist2 or
                            // assist_player.
                            1, 17 -> {
                                if (!eventsAvailable && getEventPlayerId(inc) == playerId) {
                                    "⚽"
                                } else {
                                    val assistIds = listOf("assist1", "assist2", "assist_player")
                                        .mapNotNull { inc.optJSONObject(it)?.optInt("id", 0)?.takeIf { id -> id > 0 } }
                                    if (playerId in assistIds) "助" else null
                                }
                            }
                            // A card is given when the incident names no player (0) or names this
                            // player; a player without a positive id takes every yellow card in
                            // their own incidents.
                            3 -> {
                                if (playerId <= 0) "🟨"
                                else {
                                    val eventPlayer = getEventPlayerId(inc)
                                    if (eventPlayer == 0 || eventPlayer == playerId) "🟨" else null
                                }
                            }
                            4 -> {
                                if (playerId <= 0) "🟥"
                                else {
                                    val eventPlayer = getEventPlayerId(inc)
                                    if (eventPlayer == 0 || eventPlayer == playerId) "🟥" else null
                                }
                            }
                            // Substitution: matching out_player id gives the down icon, anything
                            // else the up icon; with no id and no out_player both sides are 0, so
                            // it counts as going off.
                            9 -> if ((inc.optJSONObject("out_player")?.optInt("id", 0) ?: 0) == playerId) "🔻" else "🔺"
                            else -> null
                        }
                        // Repeats are skipped by icon plus minute, e.g. a goal at "23" from the
                        // events array and again from an incident appears once.
                        if (icon != null && events.none { it.type == icon && it.minute == minute }) {
                            events.add(PlayerEventIcon(icon, minute))
                        }
                    }
                }
                // Stats come from the extras entry for the player's id when present, otherwise
                // from the player object itself.
                val detailStats = getPlayerDetail(p) ?: p
                val stats = detailStats
                addEventIcon(events, "⚽", stats.optInt("goals", 0))
                addEventIcon(events, "助", stats.optInt("assists", 0))
                addEventIcon(events, "🟨", stats.optInt("yellow_cards", 0))
                addEventIcon(events, "🟥", stats.optInt("red_cards", 0))
                val item = LineupPlayerItem(
                    name = p.optString("name", ""),
                    number = p.optInt("shirt_number", 0),
                    position = pos,
                    photoUrl = p.optString("logo", ""),
                    rating = getRating(p),
                    isStarter = isFirst,
                    isCaptain = p.optInt("captain", 0) == 1,
                    events = events
                )
                // Starters and substitutes keep the order of the source array.
                if (item.isStarter) starters.add(item) else subs.add(item)
            }
            // An empty section hides its header and list; the list keeps its previous models while
            // hidden.
            if (starters.isNotEmpty()) {
                tvLineupSectionStarter.visible()
                rvLineupStarters.visible()
                rvLineupStarters.setModels(starters)
            } else {
                tvLineupSectionStarter.gone()
                rvLineupStarters.gone()
            }
            if (subs.isNotEmpty()) {
                tvLineupSectionSub.visible()
                rvLineupSubs.visible()
                rvLineupSubs.setModels(subs)
            } else {
                tvLineupSectionSub.gone()
                rvLineupSubs.gone()
            }
        }
    }

    /**
     * extras is read by positive player id and its entry is expected to be a JSONObject or absent;
     * ids of 0 or less give null without a lookup.
     */
    private fun getPlayerDetail(player: JSONObject): JSONObject? {
        val playerId = getPlayerId(player)
        return if (playerId > 0) extras[playerId] as JSONObject? else null
    }

    /**
     * Adds a summary icon from a stat count only if no icon of that type exists yet; count 1 gives
     * a blank minute, count 3 gives "3x", 0 or negative adds nothing.
     */
    private fun addEventIcon(events: MutableList<PlayerEventIcon>, type: String, count: Int) {
        if (count <= 0) return
        if (events.any { it.type == type }) return
        val minute = if (count > 1) "${count}x" else ""
        events.add(PlayerEventIcon(type, minute))
    }

    /**
     * Goal count for the board: from the events array when it has any goal, even if this player
     * scored none there; else from own incidents; else from stats "goals", then the player's own
     * "goals".
     */
    private fun getGoalCount(player: JSONObject?): Int {
        if (player == null) return 0
        val pid = getPlayerId(player)
        // Repeated goals with the same minute string count once here because getGoalMinutes
        // returns distinct minutes.
        if (hasGoalIncidents()) return getGoalMinutes(pid).size
        val incidents = player.optJSONArray("incidents")
        val count = if (incidents == null) 0 else {
            var c = 0
            for (i in 0 until incidents.length()) {
                val inc = incidents.optJSONObject(i) ?: continue
                val type = inc.optInt("type")
                if ((type == 1 || type == 17) && getEventPlayerId(inc) == pid) c++
            }
            c
        }
        if (count > 0) return count
        val stats = getPlayerDetail(player)
        return stats?.optInt("goals", 0) ?: player.optInt("goals", 0)
    }

    /**
     * Prefers the player's own rating, then the stats rating; gives "" when neither parses to a
     * positive number.
     */
    private fun getRating(player: JSONObject?): String {
        if (player == null) return ""
        val direct = player.optString("rating", "")
        formatRating(direct).takeIf { it.isNotBlank() }?.let { return it }
        val stats = getPlayerDetail(player)
        return formatRating(stats?.optString("rating", "") ?: "")
    }

    /**
     * Scans the match-wide events array for any goal type; false when the array is missing.
     */
    private fun hasGoalIncidents(): Boolean {
        val events = eventsArray ?: return false
        for (i in 0 until events.length()) {
            val e = events.optJSONObject(i) ?: continue
            val type = e.optInt("type")
            if (type == 1 || type == 17) return true
        }
        return false
    }

    /**
     * Collects minute labels of goal events (types 1 and 17) credited to this player id; the
     * result is de-duplicated and may contain blank labels.
     */
    private fun getGoalMinutes(playerId: Int): List<String> {
        if (playerId <= 0) return emptyList()
        val events = eventsArray ?: return emptyList()
        val list = ArrayList<String>()
        for (i in 0 until events.length()) {
            val e = events.optJSONObject(i) ?: continue
            val type = e.optInt("type")
            if (type != 1 && type != 17) continue
            val pid = getEventPlayerId(e)
            if (pid == playerId) {
                val timeStr = e.optString("time")
                // Uses the time text when present; otherwise seconds are rounded up to minutes,
                // e.g. 61 gives (61 + 59) / 60 = 2, then a positive integer time, else blank.
                val minute = if (timeStr.isNotBlank()) {
                    timeStr
                } else {
                    val second = e.optInt("second", 0)
                    if (second > 0) ((second + 59) / 60).toString()
                    else e.optInt("time", 0).takeIf { it > 0 }?.toString().orEmpty()
                }
                list.add(minute)
            }
        }
        return list.distinct()
    }

    /**
     * Tries player_id, then player.id, then player.player_id; the first two need a positive value,
     * and the result is 0 when nothing is found.
     */
    private fun getEventPlayerId(event: JSONObject): Int {
        return event.optInt("player_id", 0).takeIf { it > 0 }
            ?: event.optJSONObject("player")?.optInt("id", 0)?.takeIf { it > 0 }
            ?: event.optJSONObject("player")?.optInt("player_id", 0)
            ?: 0
    }

    /**
     * true shows the loading layout and hides the board and team switch; false does the opposite.
     */
    private fun setBoardVisible(visible: Boolean) {
        binding.apply {
            layoutLineupLoading.visibility = if (visible) View.VISIBLE else View.GONE
            lineupBoardView.visibility = if (visible) View.GONE else View.VISIBLE
            layoutLineupTeamSwitch.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Builds one side's nodes with x and y as fractions of the board: the home side sits in the
     * top part and the away side is mirrored at the bottom.
     */
    private fun buildPlayerNodes(formationArr: JSONArray?, isHome: Boolean): List<PlayerNode> {
        val fallback = if (isHome) {
            listOf(
                PlayerNode("门将", 1, 0.50f, 0.055f),
                PlayerNode("左后卫", 3, 0.18f, 0.19f),
                PlayerNode("中卫", 4, 0.38f, 0.19f),
                PlayerNode("中卫", 5, 0.62f, 0.19f),
                PlayerNode("右后卫", 2, 0.82f, 0.19f),
                PlayerNode("后腰", 6, 0.36f, 0.31f),
                PlayerNode("后腰", 8, 0.64f, 0.31f),
                PlayerNode("左前卫", 11, 0.20f, 0.41f),
                PlayerNode("前腰", 10, 0.50f, 0.42f),
                PlayerNode("右前卫", 7, 0.80f, 0.41f),
                PlayerNode("前锋", 9, 0.50f, 0.48f)
            )
        } else {
            listOf(
                PlayerNode("门将", 1, 0.50f, 0.925f),
                PlayerNode("左后卫", 3, 0.18f, 0.800f),
                PlayerNode("中卫", 4, 0.38f, 0.800f),
                PlayerNode("中卫", 5, 0.62f, 0.800f),
                PlayerNode("右后卫", 2, 0.82f, 0.800f),
                PlayerNode("中场", 6, 0.28f, 0.700f),
                PlayerNode("中场", 8, 0.50f, 0.690f),
                PlayerNode("中场", 10, 0.72f, 0.700f),
                PlayerNode("左边锋", 11, 0.22f, 0.610f),
                PlayerNode("中锋", 9, 0.50f, 0.550f),
                PlayerNode("右边锋", 7, 0.78f, 0.610f)
            )
        }

        val rawStarters: List<JSONObject> = run {
            // A missing or empty array leads straight to the fallback layout.
            if (formationArr == null || formationArr.length() == 0) return@run emptyList()

            val firstXI = ArrayList<JSONObject>()
            for (i in 0 until formationArr.length()) {
                val p = formationArr.optJSONObject(i) ?: continue
                if (p.optInt("first", 0) == 1) firstXI.add(p)
            }

            // With fewer than 11 players flagged as starters every non-null entry is used,
            // substitutes included, in array order.
            val starters = if (firstXI.size >= 11) firstXI else {
                formationArr.let { arr ->
                    val all = ArrayList<JSONObject>()
                    for (i in 0 until arr.length()) all.add(arr.optJSONObject(i) ?: continue)
                    all
                }
            }

            starters
        }
        // Fallback nodes carry placeholder position names as names and shirt numbers 1 to 11.
        if (rawStarters.isEmpty()) return fallback

        // Too few players carry pitch coordinates: fill the default formation in list order.
        val validCount = rawStarters.count { p ->
            p.optDouble("x", 0.0) > 0.0 && p.optDouble("y", 0.0) > 0.0
        }
        // With fewer than 6 players having positive x and y, players fill the fallback slots by
        // index; slots past the list keep the placeholder name and number, with empty rating and
        // zero goals.
        if (validCount < 6) {
            return fallback.mapIndexed { index, node ->
                val p = rawStarters.getOrNull(index)
                PlayerNode(
                    name = p?.optString("name").orEmpty().ifBlank { node.name },
                    number = p?.optInt("shirt_number", node.number) ?: node.number,
                    xPercent = node.xPercent,
                    yPercent = node.yPercent,
                    photoUrl = p?.optString("logo").orEmpty(),
                    rating = getRating(p),
                    goalCount = getGoalCount(p)
                )
            }
        }

        // Coordinates may be given as fractions or on a 0-100 scale.
        val maxX = rawStarters.maxOf { max(it.optDouble("x", 0.0), it.optDouble("y", 0.0)).toFloat() }
        // maxX is really the largest x or y of any player. A largest value of 0.8 gives scale 1,
        // 72 gives 100, and 130 is used as is.
        val maxCoord = when {
            maxX <= 1f -> 1f
            maxX <= 100f -> 100f
            else -> maxX
        }
        // Only the first 11 are drawn. Home y maps to 0.035 + y * 0.42 and away to 0.925 - y *
        // 0.39, so y 0.5 lands at 0.245 for home and 0.73 for away.
        return rawStarters.take(11).map { p ->
            val xRaw = p.optDouble("x", 0.0).toFloat() / maxCoord
            val yRaw = (p.optDouble("y", 0.0).toFloat() / maxCoord).coerceIn(0f, 1f)
            // x is clamped into 0.06 to 0.94 so nodes stay off the side edges.
            val xPlayer = xRaw.coerceIn(0f, 1f).coerceIn(0.06f, 0.94f)
            val yPlayer = if (isHome) (0.035f + yRaw * 0.42f).coerceIn(0.035f, 0.47f)
            else (0.925f - yRaw * 0.390f).coerceIn(0.520f, 0.925f)
            PlayerNode(
                name = p.optString("name").orEmpty().ifBlank { "球员" },
                number = p.optInt("shirt_number", 0),
                xPercent = xPlayer,
                yPercent = yPlayer,
                photoUrl = p.optString("logo", ""),
                rating = getRating(p),
                goalCount = getGoalCount(p)
            )
        }
    }

    companion object {
        /**
         * Tries id, then player_id, then player.id; returns 0 when none is found, and that last
         * step may return a non-positive value.
         */
        private fun getPlayerId(obj: JSONObject): Int {
            return obj.optInt("id", 0).takeIf { it > 0 }
                ?: obj.optInt("player_id", 0).takeIf { it > 0 }
                ?: obj.optJSONObject("player")?.optInt("id", 0)
                ?: 0
        }

        /**
         * Parses a rating string; values above 20 are divided by 100, so "735" becomes 7.35 and
         * "7.5" stays 7.5; unparsable, zero or negative input gives "".
         */
        private fun formatRating(raw: String): String {
            val value = raw.trim().toDoubleOrNull() ?: return ""
            if (value <= 0.0) return ""
            // Values above 20 are treated as hundredths.
            val normalized = if (value > 20) value / 100.0 else value
            val scaled = normalized * 10
            // One decimal place when the value has at most one significant decimal, otherwise two,
            // e.g. "7.35"; the default locale decides the decimal separator.
            return if (kotlin.math.abs(scaled - scaled.roundToInt()) < 0.001) {
                String.format(Locale.getDefault(), "%.1f", normalized)
            } else {
                String.format(Locale.getDefault(), "%.2f", normalized)
            }
        }

        /**
         * Fills one row view from a LineupPlayerItem; shared by both lists' adapters.
         */
        fun bindPlayerView(itemView: View, item: LineupPlayerItem) {
            val tvNumber = itemView.findViewById<TextView>(R.id.tvPlayerNumber)
            val ivPhoto = itemView.findViewById<ImageView>(R.id.ivPlayerPhoto)
            val tvName = itemView.findViewById<TextView>(R.id.tvPlayerName)
            val tvPosition = itemView.findViewById<TextView>(R.id.tvPlayerPosition)
            val tvRating = itemView.findViewById<TextView>(R.id.tvPlayerRating)
            val layoutEvents = itemView.findViewById<LinearLayout>(R.id.layoutPlayerEvents)

            tvNumber.text = item.number.toString()
            tvName.text = if (item.isCaptain) "${item.name} (C)" else item.name
            tvPosition.text = item.position
            if (item.rating.isNotBlank()) {
                tvRating.visible()
                tvRating.text = item.rating
            } else {
                tvRating.gone()
            }

            if (item.photoUrl.isNotBlank()) {
                ivPhoto.loadImg(item.photoUrl, round = true)
            } else {
                ivPhoto.setImageResource(R.drawable.ic_avatar_person)
            }

            // Rows are recycled, so old event views are removed before adding this item's.
            layoutEvents.removeAllViews()
            layoutEvents.visibility = if (item.events.isEmpty()) View.GONE else View.VISIBLE
            item.events.forEach { event ->
                val density = itemView.resources.displayMetrics.density.toInt().coerceAtLeast(1)
                val tv = TextView(itemView.context)
                // Digit-only minutes get an apostrophe, e.g. "23" shows as "⚽23'"; "2x" shows as
                // "⚽2x" and a blank minute shows the icon alone.
                val minutePart = if (event.minute.isNotBlank() && event.minute.all { it.isDigit() }) {
                    "${event.minute}'"
                } else event.minute
                val display = if (minutePart.isBlank()) event.type else "${event.type}$minutePart"
                tv.text = display
                tv.maxLines = 1
                tv.includeFontPadding = false
                tv.textSize = 10f
                tv.setPadding(density, 0, density, 0)
                layoutEvents.addView(tv)
            }
        }
    }
}

/*
 * Persists per-sport sets of followed match ids, and JSON snapshots of the matching MatchItem
 * objects, in MMKV under separate football and basketball keys. Each id set is stored as one
 * comma-joined string that readSet parses and writeSet rewrites whole, so every toggle reads,
 * changes and writes back that string. Snapshots live in one JSON array per sport, which storeItem
 * and removeStoredItem keep in step during toggles. Reserved items are the stored snapshots whose
 * ids are in the set, minus those WorldCupVisibilityStore hides.
 */
package com.dorvetor.qyty.data

import com.dorvetor.qyty.data.WorldCupVisibilityStore.INSTANCE as WorldCupVisibilityStore
import com.dorvetor.tybase.utils.MMKVUtil
import org.json.JSONArray
import org.json.JSONObject

object MatchFollowStore {
    private const val KEY_FOOTBALL = "match_follow_football_ids"
    private const val KEY_BASKETBALL = "match_follow_basketball_ids"
    private const val KEY_RESERVATION_FOOTBALL = "match_reservation_football_ids"
    private const val KEY_RESERVATION_BASKETBALL = "match_reservation_basketball_ids"
    private const val KEY_ITEMS_PREFIX = "match_follow_items_"

    /**
     * Any sport other than BASKETBALL maps to the football key.
     */
    private fun keyOf(sport: MatchSport): String =
        if (sport == MatchSport.BASKETBALL) KEY_BASKETBALL else KEY_FOOTBALL

    private fun itemsKey(sport: MatchSport): String =
        KEY_ITEMS_PREFIX + if (sport == MatchSport.BASKETBALL) "basketball" else "football"

    /**
     * Blank ids return false before storage is read.
     */
    fun isFollowed(sport: MatchSport, matchId: String): Boolean {
        if (matchId.isBlank()) return false
        return readSet(keyOf(sport)).contains(matchId)
    }

    fun isReserved(sport: MatchSport, matchId: String): Boolean {
        if (matchId.isBlank()) return false
        return readSet(reservationKeyOf(sport)).contains(matchId)
    }

    /**
     * Flips the follow state and returns the new state. An existing id is removed together with
     * its snapshot; a new id is added, and a snapshot is saved only when item is given.
     */
    fun toggleFollow(sport: MatchSport, matchId: String, item: MatchItem? = null): Boolean {
        if (matchId.isBlank()) return false
        val key = keyOf(sport)
        val set = readSet(key).toMutableSet()
        val followed = if (set.contains(matchId)) {
            set.remove(matchId)
            removeStoredItem(sport, matchId)
            false
        } else {
            set.add(matchId)
            if (item != null) storeItem(sport, item)
            true
        }
        writeSet(key, set)
        return followed
    }

    /**
     * Returns the new reservation state. Removing an id keeps its snapshot. Adding is refused,
     * returning false with nothing written, when item is given and WorldCupVisibilityStore hides
     * it. Without item the id is stored with no snapshot, so getReservedItems will not list it.
     */
    fun toggleReservation(sport: MatchSport, matchId: String, item: MatchItem? = null): Boolean {
        if (matchId.isBlank()) return false
        val key = reservationKeyOf(sport)
        val set = readSet(key).toMutableSet()
        val reserved = if (set.contains(matchId)) {
            set.remove(matchId)
            false
        } else {
            if (item != null && WorldCupVisibilityStore.shouldHide(sport, item)) {
                return false
            }
            set.add(matchId)
            if (item != null) storeItem(sport, item)
            true
        }
        writeSet(key, set)
        return reserved
    }

    /**
     * Counts stored ids, including any that have no saved snapshot.
     */
    fun followCount(sport: MatchSport): Int = readSet(keyOf(sport)).size

    // The list's follow star and the reservation star are one choice: both read and write the followed set, which
    // the alarms are scheduled from.
    private fun reservationKeyOf(sport: MatchSport): String = keyOf(sport)

    /**
     * Splits on commas, trims, and drops blank parts into an insertion-ordered set, so "a, ,b,a"
     * reads as {a, b}. A missing or blank value gives an empty set.
     */
    private fun readSet(key: String): Set<String> {
        val raw = MMKVUtil.getString(key, "").orEmpty()
        if (raw.isBlank()) return linkedSetOf()
        return raw.split(",")
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .toCollection(linkedSetOf())
    }

    /**
     * Rewrites the whole string. An empty set is saved as an empty string, which readSet reads
     * back as empty.
     */
    private fun writeSet(key: String, set: Set<String>) {
        MMKVUtil.putString(key, set.joinToString(","))
    }

    /**
     * Drops any snapshot with the same matchId before appending, so each id keeps one snapshot:
     * the latest, placed at the end.
     */
    private fun storeItem(sport: MatchSport, item: MatchItem) {
        val list = getStoredItems(sport).toMutableList()
        list.removeAll { it.matchId == item.matchId }
        list.add(item)
        saveItemList(sport, list)
    }

    private fun removeStoredItem(sport: MatchSport, matchId: String) {
        val list = getStoredItems(sport).toMutableList()
        list.removeAll { it.matchId == matchId }
        saveItemList(sport, list)
    }

    private fun saveItemList(sport: MatchSport, list: List<MatchItem>) {
        val key = itemsKey(sport)
        val arr = JSONArray()
        list.forEach { arr.put(matchItemToJson(it)) }
        MMKVUtil.putString(key, arr.toString())
    }

    /**
     * Malformed JSON yields an empty list, and array entries that are not objects are skipped.
     */
    fun getStoredItems(sport: MatchSport): List<MatchItem> {
        val key = itemsKey(sport)
        val raw = MMKVUtil.getString(key, "").orEmpty()
        if (raw.isBlank()) return emptyList()
        return try {
            val arr = JSONArray(raw)
            val list = mutableListOf<MatchItem>()
            for (i in 0 until arr.length()) {
                val obj = arr.optJSONObject(i)
                if (obj != null) list.add(jsonToMatchItem(obj))
            }
            list
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun getFollowedIds(sport: MatchSport): Set<String> = readSet(keyOf(sport))

    /**
     * Returns day offsets from today, counted in whole UTC days since the epoch, and 0 and -1 are
     * always present. With todaySec at 20000, a match on day 20002 adds 2, while one on day 19997
     * gives -3 and is dropped. Snapshots with no timestamp are ignored.
     */
    fun getFollowedDayOffsets(sport: MatchSport): Set<Int> {
        val items = getStoredItems(sport)
        val todaySec = System.currentTimeMillis() / 1000L / 86400L
        val offsets = linkedSetOf<Int>(0, -1) // 固定保留“今天、前一天”
        items.forEach { item ->
            if (item.matchTimestamp > 0L) {
                val itemDay = item.matchTimestamp / 86400L
                val offset = (itemDay - todaySec).toInt()
                if (offset >= -1) offsets.add(offset)
            }
        }
        return offsets
    }

    /**
     * True when either sport has at least one reserved snapshot that is not hidden.
     */
    fun hasAnyReservation(): Boolean {
        return getReservedItems(MatchSport.FOOTBALL).isNotEmpty() ||
            getReservedItems(MatchSport.BASKETBALL).isNotEmpty()
    }

    /**
     * Only ids that have a stored snapshot can appear, and they come in snapshot order.
     */
    fun getReservedItems(sport: MatchSport): List<MatchItem> {
        val reservedIds = readSet(reservationKeyOf(sport))
        if (reservedIds.isEmpty()) return emptyList()
        return getStoredItems(sport)
            .filter { reservedIds.contains(it.matchId) }
            .filterNot { WorldCupVisibilityStore.shouldHide(sport, it) }
    }

    /**
     * Key names here must match those read in jsonToMatchItem, or the field is lost on reload.
     */
    private fun matchItemToJson(item: MatchItem): JSONObject {
        return JSONObject().apply {
            put("matchId", item.matchId)
            put("league", item.league)
            put("time", item.time)
            put("status", item.status)
            put("homeTeam", item.homeTeam)
            put("awayTeam", item.awayTeam)
            put("score", item.score)
            put("extra", item.extra)
            put("competitionId", item.competitionId)
            put("matchTimestamp", item.matchTimestamp)
            put("halfTimeScore", item.halfTimeScore)
            put("cornerScore", item.cornerScore)
            put("round", item.round)
            put("homeTag", item.homeTag)
            put("awayTag", item.awayTag)
            put("homeLogo", item.homeLogo)
            put("awayLogo", item.awayLogo)
            put("homeTeamId", item.homeTeamId)
            put("awayTeamId", item.awayTeamId)
            put("homePosition", item.homePosition)
            put("awayPosition", item.awayPosition)
            put("weatherCode", item.weatherCode)
            put("weatherText", item.weatherText)
            put("temperature", item.temperature)
            put("wind", item.wind)
            put("venueName", item.venueName)
            // The string lists become JSON arrays, and parseStringList rebuilds them.
            put("anchorAvatars", JSONArray(item.anchorAvatars))
            put("anchorNames", JSONArray(item.anchorNames))
            put("anchorTotalCount", item.anchorTotalCount)
            put("anchorLiveId", item.anchorLiveId)
            put("watchCount", item.watchCount)
            put("expiredReason", item.expiredReason)
            put("hasLineup", item.hasLineup)
            put("homeTotalScore", item.homeTotalScore)
            put("awayTotalScore", item.awayTotalScore)
        }
    }

    /**
     * Each field falls back to an empty or zero default when its key is absent, so a partial
     * snapshot still loads.
     */
    private fun jsonToMatchItem(obj: JSONObject): MatchItem {
        return MatchItem(
            league = obj.optString("league", ""),
            time = obj.optString("time", ""),
            status = obj.optString("status", ""),
            homeTeam = obj.optString("homeTeam", ""),
            awayTeam = obj.optString("awayTeam", ""),
            score = obj.optString("score", ""),
            extra = obj.optString("extra", ""),
            matchId = obj.optString("matchId", ""),
            competitionId = obj.optInt("competitionId", 0),
            matchTimestamp = obj.optLong("matchTimestamp", 0L),
            halfTimeScore = obj.optString("halfTimeScore", ""),
            cornerScore = obj.optString("cornerScore", ""),
            round = obj.optString("round", ""),
            homeTag = obj.optString("homeTag", ""),
            awayTag = obj.optString("awayTag", ""),
            homeLogo = obj.optString("homeLogo", ""),
            awayLogo = obj.optString("awayLogo", ""),
            homeTeamId = obj.optInt("homeTeamId", 0),
            awayTeamId = obj.optInt("awayTeamId", 0),
            homePosition = obj.optString("homePosition", ""),
            awayPosition = obj.optString("awayPosition", ""),
            weatherCode = obj.optInt("weatherCode", 0),
            weatherText = obj.optString("weatherText", ""),
            temperature = obj.optString("temperature", ""),
            wind = obj.optString("wind", ""),
            venueName = obj.optString("venueName", ""),
            anchorAvatars = parseStringList(obj.optJSONArray("anchorAvatars")),
            anchorNames = parseStringList(obj.optJSONArray("anchorNames")),
            anchorTotalCount = obj.optInt("anchorTotalCount", 0),
            anchorLiveId = obj.optInt("anchorLiveId", 0),
            watchCount = obj.optInt("watchCount", 0),
            expiredReason = obj.optString("expiredReason", ""),
            hasLineup = obj.optBoolean("hasLineup", false),
            homeTotalScore = obj.optString("homeTotalScore", ""),
            awayTotalScore = obj.optString("awayTotalScore", "")
        )
    }

    /**
     * A null array gives an empty list. Entries are trimmed and blank ones dropped.
     */
    private fun parseStringList(arr: JSONArray?): List<String> {
        if (arr == null) return emptyList()
        val list = mutableListOf<String>()
        for (i in 0 until arr.length()) {
            val value = arr.optString(i).trim()
            if (value.isNotBlank()) list.add(value)
        }
        return list
    }
}

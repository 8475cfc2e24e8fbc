// Working replacement for the backend endpoints that the app's start and match lists call (routes of BackendServer).
@file:Suppress("UNCHECKED_CAST")

package com.dorvetor.backend

import kotlinx.serialization.json.*
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private val LIVE = mapOf("football" to 2..7, "basketball" to 2..9)
private val ENDED = mapOf("football" to 8, "basketball" to 10)
private val DETAIL_KEYS = setOf("incidents", "stats", "tlive", "lineup", "players", "timer", "day", "at", "min")

/** Kick-off times are stored as offsets from now ("min") or as a day offset and a clock time ("day", "at"). */
internal fun BackendServer.seedTimes() {
    val now = System.currentTimeMillis() / 1000
    for (m in list("matches")) m["match_time"] = if ("min" in m) now + m.i("min") * 60L
        else LocalDate.now().plusDays(m.i("day").toLong()).atTime(LocalTime.parse(m.s("at"))).atZone(ZoneId.systemDefault()).toEpochSecond()
}

fun BackendServer.match(id: Int?, sport: String? = null) =
    list("matches").firstOrNull { it.i("id") == id && (sport == null || it.s("sport") == sport) } ?: throw ApiError("比赛不存在")

/** A page of [all]: "list", "total", "page", "limit" and [moreKey] ("hasMore" for the app's PageData). */
fun page(all: List<Any?>, r: Req, moreKey: String = "has_more"): Map<String, Any?> {
    val limit = (r.int("limit", "page_size") ?: 50).coerceIn(1, 200)
    val page = (r.int("page") ?: 1).coerceAtLeast(1)
    return mapOf("list" to all.drop((page - 1) * limit).take(limit), "total" to all.size, "page" to page, "limit" to limit, moreKey to (page * limit < all.size))
}

private fun dateOf(m: Map<String, Any?>) = Instant.ofEpochSecond(m["match_time"] as Long).atZone(ZoneId.systemDefault()).toLocalDate()
private fun parseDate(d: String) = runCatching { LocalDate.parse(d.replace("-", ""), DateTimeFormatter.BASIC_ISO_DATE) }.getOrElse { throw ApiError("日期格式错误") }

private fun BackendServer.rooms(m: Map<String, Any?>) = list("lives").filter { it.i("match_id") == m.i("id") && it.s("sport") == m.s("sport") }

private fun BackendServer.anchorItem(l: Map<String, Any?>): Map<String, Any?> {
    val a = byId("anchors", l.i("uid"), "uid").orEmpty()
    return mapOf("live_id" to l["id"], "anchor_uid" to l["uid"], "anchor_name" to a["name"], "anchor_avatar" to a["avatar"], "live_title" to l["title"],
        "live_cover" to l["cover"], "islive" to l["islive"], "viewers" to l["viewers"], "followers_count" to a["fans_count"])
}

/** A match as the lists carry it: names, logos and the live anchors joined in. */
private fun BackendServer.item(m: Map<String, Any?>): Map<String, Any?> {
    val c = byId("competitions", m.i("competition_id")).orEmpty()
    val h = byId("teams", m.i("home_team_id")).orEmpty()
    val a = byId("teams", m.i("away_team_id")).orEmpty()
    val live = rooms(m).filter { it.i("islive") == 1 }
    return m.filterKeys { it !in DETAIL_KEYS } + mapOf("competition_name" to c["name"], "competition_short_name" to c["short_name"],
        "home_team_name" to h["name"], "home_team_logo" to h["logo"], "away_team_name" to a["name"], "away_team_logo" to a["logo"],
        "watch_count" to live.sumOf { it.i("viewers") }, "anchors" to live.map { anchorItem(it) })
}

/** The match/live answer; match_live.score is [id, status, home scores, away scores]. */
fun BackendServer.detail(m: Map<String, Any?>): Map<String, Any?> {
    val h = byId("teams", m.i("home_team_id")).orEmpty()
    val a = byId("teams", m.i("away_team_id")).orEmpty()
    val base = mapOf("home_team_id" to m["home_team_id"], "away_team_id" to m["away_team_id"], "home_team_logo" to h["logo"],
        "away_team_logo" to a["logo"], "match_time" to m["match_time"])
    val live = base + mapOf("score" to listOf(m["id"], m["status_id"], m["home_scores"], m["away_scores"]), "stats" to m["stats"],
        "incidents" to m["incidents"], "tlive" to m["tlive"], "timer" to m["timer"], "players" to m["players"])
    return (base + mapOf("match_live" to live.filterValues { it != null }, "lineup_detail" to m["lineup"], "environment" to m["environment"],
        "venue_name" to m["venue_name"], "home_position" to m["home_position"], "away_position" to m["away_position"], "round" to m["round"]))
        .filterValues { it != null }
}

/** Sets a match's score (basketball: the running quarter takes the difference) and pushes the new detail to every open socket. */
fun BackendServer.setScore(matchId: Int, home: Int, away: Int) {
    val text = synchronized(this) {
        val m = match(matchId)
        val st = m.i("status_id")
        for ((key, v) in listOf("home_scores" to home, "away_scores" to away)) {
            val s = m[key] as MutableList<Any?>
            val q = if (m.s("sport") == "football") 0 else if (st in 2..8) (st - 2) / 2 else maxOf(s.size - 1, if (st == 9) 4 else 0)
            while (s.size <= q) s.add(0L)
            s[q] = v - s.withIndex().sumOf { (i, x) -> if (i == q || m.s("sport") == "football") 0L else (x as Number).toLong() }
        }
        toJson(mapOf("match_id" to matchId, "data" to detail(m))).toString()
    }
    push(text)
}

private fun BackendServer.matchList(sport: String, r: Req): Map<String, Any?> {
    val scene = (r.p("scene", "type") ?: "all").lowercase()
    val date = r.p("date")?.let(::parseDate) ?: r.int("day", "day_offset")?.let { LocalDate.now().plusDays(it.toLong()) }
    val comp = r.int("competition_id")?.also { if (byId("competitions", it)?.s("sport") != sport) throw ApiError("赛事不存在") }
    val ids = r.p("ids", "match_ids")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
    val found = list("matches").filter { m ->
        val st = m.i("status_id")
        m.s("sport") == sport && (date == null || dateOf(m) == date) && (comp == null || m.i("competition_id") == comp) && when (scene) {
            "all" -> true
            "live" -> st in LIVE.getValue(sport)
            "schedule" -> st == 1
            "result" -> st == ENDED[sport]
            "follow" -> m.i("id") in ids
            else -> throw ApiError("未知的场景 $scene")
        }
    }
    return page(found.sortedBy { it["match_time"] as Long }.map { item(it) }, r)
}

private fun BackendServer.track(payload: JsonElement?): Map<String, Any?> {
    val events = (payload as? JsonObject)?.get("events") as? JsonArray ?: throw ApiError("payload 无效")
    val seen = data.getOrPut("tracked_ids") { HashSet<String>() } as MutableSet<String>
    val (acc, dup, rej) = List(3) { ArrayList<String>() }
    for (e in events) {
        val id = ((e as? JsonObject)?.get("event_id") as? JsonPrimitive)?.content.orEmpty()
        when {
            id.isBlank() || (e as JsonObject)["event_name"]?.jsonPrimitive?.content.isNullOrBlank() -> rej.add(id)
            !seen.add(id) -> dup.add(id)
            else -> { acc.add(id); list("tracked_events").add(plain(e) as MutableMap<String, Any?>) }
        }
    }
    return mapOf("received" to events.size, "accepted" to acc.size, "duplicate" to dup.size, "rejected" to rej.size,
        "accepted_event_ids" to acc, "duplicate_event_ids" to dup, "rejected_event_ids" to rej.filter { it.isNotBlank() })
}

internal fun BackendServer.startRoutes() {
    routes["/api/config"] = { data["config"] }
    routes["/api/config/index"] = { data["config"] }
    routes["/api/app/update"] = { r ->
        val u = data["app_update"] as Map<String, Any?>
        val code = r.int("versionCode") ?: throw ApiError("缺少参数 versionCode")
        val has = code < u.i("version_code")
        mapOf("has_update" to has, "version_name" to u["version_name"], "channel" to r.p("channel").orEmpty(), "download_url" to (if (has) u["download_url"] else ""),
            "store_url" to u["store_url"], "force_update" to (code < u.i("min_version_code")), "update_msg" to (if (has) u["update_msg"] else ""),
            "target_package" to r.p("packageName").orEmpty())
    }
    routes["/sport/v5/hot/competitions"] = { r -> list("hot_competitions").filter { r.p("sport") == null || it.s("sport") == r.p("sport") } }
    routes["/sport/v5/hot/match/list"] = { r ->
        val from = r.p("date_from")?.let(::parseDate) ?: LocalDate.now()
        val to = r.p("date_to")?.let(::parseDate) ?: from
        val hot = list("hot_competitions").filter { it.s("enabled") != "0" && it.s("enabled") != "false" }
        val chosen = hot.filter { it.s("label") == r.p("competition_label")?.trim() }.ifEmpty { hot }
        val keys = chosen.flatMap { c -> (c["competition_ids"] as List<*>).map { c.s("sport") to (it as Number).toInt() } }.toSet()
        mapOf("competitions" to hot, "list" to list("matches").filter { (it.s("sport") to it.i("competition_id")) in keys && dateOf(it) in from..to }
            .sortedBy { it["match_time"] as Long }.map { item(it) })
    }
    for (sport in LIVE.keys) {
        routes["/sport/v5/$sport/match/list"] = { r -> matchList(sport, r) }
        routes["/sport/v5/$sport/match/live"] = { r -> detail(match(r.int("id", "match_id"), sport)) }
    }
    routes["/api/live/reservation/anchors"] = { r ->
        rooms(match(r.int("match_id", "id"), r.p("sport"))).sortedByDescending { it.i("islive") * 1_000_000 + it.i("viewers") }.map { anchorItem(it) }
    }
    routes["/api/index.php"] = { r ->
        if (r.p("c") != "App" || r.p("act") != "EhDevEventApi") throw ApiError("接口不存在")
        track(r.p("payload")?.let { runCatching { Json.parseToJsonElement(it) }.getOrNull() })
    }
    routes["/api/track/batch"] = { r -> track(r.body) }
    // Presence per user id: online and the time of the last heartbeat or offline report, kept for a test to read.
    fun online() = data.getOrPut("presence") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>
    routes["/api/session/heartbeat"] = { r ->
        val uid = user(r).i("id")
        online()[uid.toString()] = mapOf("online" to true, "at" to System.currentTimeMillis() / 1000)
        mapOf("online" to true, "uid" to uid, "server_time" to System.currentTimeMillis() / 1000)
    }
    routes["/api/session/offline"] = { r ->
        val uid = user(r).i("id")
        online()[uid.toString()] = mapOf("online" to false, "at" to System.currentTimeMillis() / 1000)
        mapOf("online" to false, "uid" to uid)
    }
}

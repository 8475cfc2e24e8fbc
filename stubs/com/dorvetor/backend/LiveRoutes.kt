// Working replacement for the app's backend: the live tab's and live room's endpoints (categories, banners, live lists,
// match reservations, anchors and their followers, room view, watch heartbeat).
package com.dorvetor.backend

private fun BackendServer.room(r: Req) = byId("lives", r.int("id", "live_id") ?: throw ApiError("缺少直播id")) ?: throw ApiError("直播不存在")

/** The signed-in user's id, or 0 for a guest (lists that a guest may read). */
private fun BackendServer.viewer(r: Req) = tokens[r.token] ?: 0

private fun BackendServer.follows(uid: Int) = list("anchor_follows").filter { it.i("uid") == uid }.map { it.i("anchor_uid") }.toSet()

private fun BackendServer.anchor(uid: Int?) = byId("anchors", uid ?: throw ApiError("缺少主播id"), "uid") ?: throw ApiError("主播不存在")

/** A room as the lists carry it: its anchor, its match and whether the viewer follows the anchor joined in. */
private fun BackendServer.liveItem(l: Map<String, Any?>, uid: Int): Map<String, Any?> {
    val a = byId("anchors", l.i("uid"), "uid").orEmpty()
    val m = list("matches").firstOrNull { it.i("id") == l.i("match_id") && it.s("sport") == l.s("sport") }
    val names = m?.let { mapOf("home_team_name" to byId("teams", it.i("home_team_id"))?.get("name"), "away_team_name" to byId("teams", it.i("away_team_id"))?.get("name"),
        "competition_name" to byId("competitions", it.i("competition_id"))?.get("short_name"), "match_time" to it["match_time"], "match_status_id" to it["status_id"]) }.orEmpty()
    return l + names + mapOf("anchor" to a["name"], "anchor_uid" to l["uid"], "anchor_avatar" to a["avatar"], "fans_count" to a["fans_count"],
        "class_name" to byId("live_classes", l.i("class_id"))?.get("name"), "is_follow" to (if (l.i("uid") in follows(uid)) 1 else 0))
}

private fun BackendServer.liveOrder(ls: List<Map<String, Any?>>) = ls.sortedWith(compareByDescending<Map<String, Any?>> { it.i("islive") }.thenByDescending { it.i("viewers") })

/** A match with the rooms that cover it (reservation lists). */
internal fun BackendServer.reservable(m: Map<String, Any?>, booking: Map<String, Any?>?): Map<String, Any?> {
    val rooms = liveOrder(list("lives").filter { it.i("match_id") == m.i("id") && it.s("sport") == m.s("sport") })
    val anchors = rooms.map { l -> byId("anchors", l.i("uid"), "uid").orEmpty().let { a -> mapOf("live_id" to l["id"], "anchor_uid" to l["uid"],
        "anchor_name" to a["name"], "anchor_avatar" to a["avatar"], "live_title" to l["title"], "live_cover" to l["cover"], "islive" to l["islive"], "viewers" to l["viewers"]) } }
    val h = byId("teams", m.i("home_team_id")).orEmpty()
    val aw = byId("teams", m.i("away_team_id")).orEmpty()
    return mapOf("booking_id" to (booking?.i("booking_id") ?: 0), "sport" to m["sport"], "match_id" to m["id"], "match_time" to m["match_time"], "status_id" to m["status_id"],
        "competition_id" to m["competition_id"], "competition_name" to byId("competitions", m.i("competition_id"))?.get("short_name"),
        "home_team_id" to m["home_team_id"], "away_team_id" to m["away_team_id"], "home_team_name" to h["name"], "away_team_name" to aw["name"],
        "home_team_logo" to h["logo"], "away_team_logo" to aw["logo"], "anchor_count" to anchors.size, "anchors" to anchors) +
        (anchors.firstOrNull()?.let { mapOf("live_id" to it["live_id"], "live_title" to it["live_title"], "live_cover" to it["live_cover"],
            "anchor_uid" to it["anchor_uid"], "islive" to it["islive"], "viewers" to it["viewers"]) }.orEmpty())
}

private fun BackendServer.booking(uid: Int, r: Req): Pair<Map<String, Any?>, MutableMap<String, Any?>?> {
    val m = match(r.int("match_id") ?: throw ApiError("缺少比赛id"), r.p("sport") ?: throw ApiError("缺少运动类型"))
    return m to list("reservations").firstOrNull { it.i("uid") == uid && it.i("match_id") == m.i("id") && it.s("sport") == m.s("sport") }
}

/** The anchor of room [liveId] goes on air: each of the anchor's followers gets a site notice that opens the room. */
fun BackendServer.startLive(liveId: Int) = synchronized(this) {
    val l = byId("lives", liveId) ?: throw ApiError("直播不存在")
    l["islive"] = 1
    val name = byId("anchors", l.i("uid"), "uid")?.s("name")
    for (f in list("anchor_follows").filter { it.i("anchor_uid") == l.i("uid") })
        addNotice(f.i("uid"), "system", "$name 开播了", l.s("title"), mapOf("type" to "live_started", "url" to "app://live?live_id=$liveId"))
}

internal fun BackendServer.liveRoutes() {
    routes["/api/live/view"] = { r ->
        val l = room(r)
        val a = byId("anchors", l.i("uid"), "uid").orEmpty()
        l + mapOf("anchor" to a["name"], "anchor_uid" to l["uid"], "anchor_avatar" to a["avatar"], "fans_count" to a["fans_count"])
    }
    routes["/api/live/heartbeat"] = { r ->
        val l = room(r)
        if (l.i("islive") != 1) throw ApiError("直播已结束")
        mapOf("viewers" to l.i("viewers"))
    }
    routes["/api/live/class"] = { list("live_classes").sortedBy { it.i("sort") } }
    routes["/api/live"] = { r ->
        val cid = r.int("class_id") ?: 0
        if (cid > 0 && byId("live_classes", cid) == null) throw ApiError("分类不存在")
        val word = r.p("keyword")?.trim().orEmpty()
        val uid = viewer(r)
        val found = liveOrder(list("lives").filter { cid == 0 || it.i("class_id") == cid }).map { liveItem(it, uid) }
            .filter { word.isEmpty() || it.s("title").contains(word, true) || it.s("anchor").contains(word, true) }
        page(found, r) + mapOf("rec_scene" to r.p("rec_scene").orEmpty())
    }
    routes["/api/live/banner"] = { r ->
        list("banners").mapNotNull { b ->
            if (b.s("type") == "match") {
                val m = match(b.i("match_id"), b.s("sport"))
                val h = byId("teams", m.i("home_team_id")).orEmpty()
                val a = byId("teams", m.i("away_team_id")).orEmpty()
                val c = byId("competitions", m.i("competition_id")).orEmpty()
                b + mapOf("match_time" to m["match_time"], "status_id" to m["status_id"], "home_team_id" to h["id"], "away_team_id" to a["id"], "home_team_name" to h["name"],
                    "away_team_name" to a["name"], "home_team_logo" to h["logo"], "away_team_logo" to a["logo"], "competition_name" to c["name"], "competition_short_name" to c["short_name"])
            } else if (b.s("type").startsWith("custom")) b
            else byId("lives", b.i("live_id"))?.takeIf { it.i("islive") == 1 }?.let { l ->
                // A live banner shows while its room is on air.
                mapOf("title" to l["title"], "cover" to l["cover"]) + b.filterValues { it.toString().isNotEmpty() } +
                    mapOf("class_name" to byId("live_classes", l.i("class_id"))?.get("name"))
            }
        }.take((r.int("limit") ?: 6).coerceIn(1, 20))
    }
    routes["/api/live/reservation/list"] = { r ->
        val sport = r.p("sport") ?: "all"
        val mine = list("reservations").filter { it.i("uid") == viewer(r) }
        list("matches").filter { m -> m.i("status_id") == 1 && (sport == "all" || m.s("sport") == sport) &&
            list("lives").any { it.i("match_id") == m.i("id") && it.s("sport") == m.s("sport") } }
            .sortedBy { it["match_time"] as Long }.take((r.int("limit") ?: 8).coerceIn(1, 50))
            .map { m -> reservable(m, mine.firstOrNull { it.i("match_id") == m.i("id") && it.s("sport") == m.s("sport") }) }
    }
    routes["/api/live/reservation/book"] = { r ->
        val uid = user(r).i("id")
        val (m, had) = booking(uid, r)
        if (m.i("status_id") != 1) throw ApiError("比赛已开始，无法预约")
        val b = had ?: mutableMapOf<String, Any?>("booking_id" to (list("reservations").maxOfOrNull { it.i("booking_id") } ?: 0) + 1, "uid" to uid,
            "sport" to m["sport"], "match_id" to m["id"], "match_time" to m["match_time"], "reminded" to 0, "create_time" to System.currentTimeMillis() / 1000)
            .also { list("reservations").add(it) }
        b + mapOf("booked" to true)
    }
    routes["/api/live/reservation/cancel"] = { r ->
        val uid = user(r).i("id")
        val (m, had) = booking(uid, r)
        list("reservations").remove(had)
        mapOf("sport" to m["sport"], "match_id" to m["id"], "booked" to false)
    }
    routes["/api/live/reservation/my"] = { r ->
        val uid = user(r).i("id")
        mapOf("list" to list("reservations").filter { it.i("uid") == uid }.sortedBy { it.i("match_time") }
            .map { b -> reservable(match(b.i("match_id"), b.s("sport")), b) + b })
    }
    routes["/api/anchor/profile"] = { r ->
        val a = anchor(r.int("anchor_uid", "uid"))
        val uid = viewer(r)
        mapOf("uid" to a["uid"], "nickname" to a["name"], "avatar_img" to a["avatar"], "intro" to a["intro"], "level" to a["level"], "fans_count" to a["fans_count"],
            "follows_count" to list("anchor_follows").count { it.i("uid") == a.i("uid") }, "create_time" to a["create_time"], "is_anchor" to 1,
            "is_follow" to (if (a.i("uid") in follows(uid)) 1 else 0), "is_self" to (if (a.i("uid") == uid) 1 else 0), "fan_group" to a["fan_group"]).filterValues { it != null }
    }
    routes["/api/anchor/lives"] = { r ->
        val a = anchor(r.int("anchor_id", "anchor_uid"))
        liveOrder(list("lives").filter { it.i("uid") == a.i("uid") }).map { l ->
            mapOf("id" to l["id"], "title" to l["title"], "cover" to l["cover"], "play_url" to l["play_url"], "islive" to l["islive"], "viewers" to l["viewers"],
                "start_time" to l["start_time"], "class_id" to l["class_id"])
        }
    }
    for (on in listOf(true, false)) routes[if (on) "/api/anchor/follow" else "/api/anchor/unfollow"] = { r ->
        val uid = user(r).i("id")
        val a = anchor(r.int("anchor_uid", "uid"))
        setFollow(uid, a.i("uid"), on)
        mapOf("anchor_uid" to a["uid"], "is_follow" to (if (on) 1 else 0), "fans_count" to a["fans_count"])
    }
    routes["/api/anchor/list"] = { r ->
        val uid = user(r).i("id")
        // Each followed anchor once: its room on air first, else its latest room, else the anchor alone.
        val items = list("anchor_follows").filter { it.i("uid") == uid }.sortedByDescending { it.i("create_time") }.map { f ->
            liveOrder(list("lives").filter { it.i("uid") == f.i("anchor_uid") }).firstOrNull()?.let { liveItem(it, uid) }
                ?: anchor(f.i("anchor_uid")).let { a -> mapOf("uid" to a["uid"], "anchor_uid" to a["uid"], "anchor" to a["name"], "anchor_avatar" to a["avatar"],
                    "fans_count" to a["fans_count"], "is_follow" to 1) }
        }
        page(items, r)
    }
}

// Working replacement for the backend's data centre (routes of BackendServer): seasons, standings, knockout bracket,
// league matches, player and team stats and team pages (/api/data/*), and the World Cup H5 pages with their match and
// team lookups (/api/football/*). Everything is computed from the seeded matches, tables, player lines and teams.
@file:Suppress("UNCHECKED_CAST")

package com.dorvetor.backend

import okhttp3.mockwebserver.MockResponse
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private val MATCH_ONLY = setOf("incidents", "stats", "tlive", "lineup", "players", "timer", "day", "at", "min")
private val FINISHED = mapOf("football" to 8, "basketball" to 10)
private val WORLD_CUP = 110

private fun BackendServer.competition(r: Req, sport: String): Int {
    val id = r.int("competition_id", "league_id") ?: throw ApiError("缺少赛事id")
    if (byId("competitions", id)?.s("sport") != sport) throw ApiError("赛事不存在")
    return id
}

/** The competition's seasons, newest first. */
private fun BackendServer.seasons(comp: Int) = list("seasons").filter { it.i("competition_id") == comp }.sortedByDescending { it.s("year") }

/** The asked season (season_id, or "season" as football stats send it); absent or 0 means the newest one. */
private fun BackendServer.season(r: Req, comp: Int): Int {
    val all = seasons(comp)
    val asked = r.int("season_id", "season")?.takeIf { it > 0 } ?: return all.firstOrNull()?.i("id") ?: 0
    if (all.none { it.i("id") == asked }) throw ApiError("赛季不存在")
    return asked
}

/** A match without season_id belongs to its competition's newest season. */
private fun BackendServer.seasonOf(m: Map<String, Any?>) = m.i("season_id").takeIf { it > 0 } ?: seasons(m.i("competition_id")).firstOrNull()?.i("id") ?: 0

private fun BackendServer.leagueMatches(sport: String, comp: Int, season: Int) = list("matches")
    .filter { it.s("sport") == sport && it.i("competition_id") == comp && seasonOf(it) == season }
    .sortedBy { it["match_time"] as Long }

private fun BackendServer.team(id: Int) = byId("teams", id).orEmpty()

private fun score(m: Map<String, Any?>, side: String, at: Int = 0) = ((m[side + "_scores"] as? List<*>)?.getOrNull(at) as? Number)?.toInt() ?: 0
private fun total(m: Map<String, Any?>, side: String) =
    if (m.s("sport") == "football") score(m, side) else (m[side + "_scores"] as? List<*>).orEmpty().sumOf { (it as? Number)?.toInt() ?: 0 }
private fun finished(m: Map<String, Any?>) = m.i("status_id") == FINISHED[m.s("sport")]
private fun date(m: Map<String, Any?>, pattern: String) =
    Instant.ofEpochSecond(m["match_time"] as Long).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern))

/** A match as the data pages read it: the list fields with team and competition names and logos. */
private fun BackendServer.leagueItem(m: Map<String, Any?>): Map<String, Any?> {
    val c = byId("competitions", m.i("competition_id")).orEmpty()
    val h = team(m.i("home_team_id"))
    val a = team(m.i("away_team_id"))
    return m.filterKeys { it !in MATCH_ONLY } + mapOf("season_id" to seasonOf(m), "competition_name" to c["name"], "competition_short_name" to c["short_name"],
        "home_team_name" to h["name"], "home_team_logo" to h["logo"], "away_team_name" to a["name"], "away_team_logo" to a["logo"])
}

/** Football's order of the rows of a table by the record [p] ("", "home_" or "away_"): points, goal difference, goals. */
private fun byPoints(p: String) = compareByDescending<Map<String, Any?>> { it.i(p + "points") }
    .thenByDescending { it.i(p + "goals") - it.i(p + "goals_against") }.thenByDescending { it.i(p + "goals") }

/** Points tables: won/drawn/lost and goals as seeded, totals, points, win rate, games behind and positions (overall, home, away) worked out. */
private fun BackendServer.standings(sport: String, comp: Int, season: Int): Map<String, Any?> {
    val tables = list("standings").filter { it.i("competition_id") == comp && it.i("season_id") == season }.map { table ->
        val rows = (table["rows"] as List<Map<String, Any?>>).map { row ->
            val t = team(row.i("team_id"))
            val out = LinkedHashMap(row + mapOf("team_name" to t["name"], "team_logo" to t["logo"]))
            for (p in listOf("", "home_", "away_")) {
                out[p + "total"] = row.i(p + "won") + row.i(p + "draw") + row.i(p + "loss")
                out[p + "points"] = row.i(p + "won") * 3 + row.i(p + "draw")
            }
            if (sport == "basketball") out["won_rate"] = if (row.i("won") + row.i("lost") == 0) 0.0 else row.i("won").toDouble() / (row.i("won") + row.i("lost"))
            out
        }.sortedWith(if (sport == "basketball") compareByDescending<Map<String, Any?>> { it["won_rate"] as Double } else byPoints(""))
        // Home and away tables rank the same rows by their home or away record.
        if (sport != "basketball") for (p in listOf("home_", "away_")) rows.sortedWith(byPoints(p)).forEachIndexed { i, row -> row[p + "position"] = i + 1 }
        val leader = rows.firstOrNull()
        rows.forEachIndexed { i, row ->
            row["position"] = i + 1
            if (sport == "basketball" && leader != null) {
                val gb = (leader.i("won") - row.i("won") + row.i("lost") - leader.i("lost")) / 2.0
                row["game_back"] = if (gb % 1.0 == 0.0) gb.toInt().toString() else gb.toString()
            }
        }
        table.filterKeys { it != "competition_id" && it != "season_id" } + ("rows" to rows)
    }
    return mapOf("results" to mapOf("promotions" to list("promotions").filter { it.i("competition_id") == comp }, "tables" to tables))
}

/** Knockout stages of a season: the two-legged or single ties of each stage, with legs, aggregate and winner from the matches. */
private fun BackendServer.bracket(comp: Int, season: Int): Map<String, Any?> {
    val knockout = leagueMatches("football", comp, season).filter { (it["round"] as? Map<String, Any?>)?.let { r -> r.i("stage_id") > 0 && r.i("group_num") == 0 } == true }
    val stages = knockout.groupBy { (it["round"] as Map<String, Any?>).i("stage_id") }.toSortedMap().map { (stageId, matches) ->
        val ties = matches.groupBy { setOf(it.i("home_team_id"), it.i("away_team_id")) }.values.map { legs ->
            val t1 = legs.first().i("home_team_id")
            val t2 = legs.first().i("away_team_id")
            fun of(m: Map<String, Any?>, t: Int, at: Int = 0) = score(m, if (m.i("home_team_id") == t) "home" else "away", at)
            fun leg(m: Map<String, Any?>?) = m?.takeIf { finished(it) }?.let { "${of(it, t1)}-${of(it, t2)}" }.orEmpty()
            val done = legs.all(::finished)
            val agg1 = legs.filter(::finished).sumOf { of(it, t1) }
            val agg2 = legs.filter(::finished).sumOf { of(it, t2) }
            val pen = legs.last().let { if (done && agg1 == agg2) of(it, t1, 6) to of(it, t2, 6) else 0 to 0 }
            val winner = when {
                !done -> 0
                agg1 != agg2 -> if (agg1 > agg2) t1 else t2
                pen.first != pen.second -> if (pen.first > pen.second) t1 else t2
                else -> 0
            }
            val (n1, n2) = team(t1) to team(t2)
            mapOf("stage_id" to stageId, "team1_id" to t1, "team1_name" to n1["name"], "team1_logo" to n1["logo"], "team2_id" to t2,
                "team2_name" to n2["name"], "team2_logo" to n2["logo"], "leg1_score" to leg(legs.first()), "leg2_score" to leg(legs.getOrNull(1)),
                "agg_score" to if (legs.size > 1 && legs.any(::finished)) "$agg1-$agg2" else "", "winner_id" to winner, "finished" to done,
                "match_date" to date(legs.firstOrNull { !finished(it) } ?: legs.last(), "MM/dd HH:mm"))
        }
        mapOf("stage_id" to stageId, "name" to (matches.first()["round"] as Map<String, Any?>).s("stage_name"), "ties" to ties)
    }
    return mapOf("stages" to stages)
}

/** Player lines of a season as seeded; shooters (by goals), players_stats and teams_stats summed per team with its match count. */
private fun BackendServer.stats(sport: String, comp: Int, season: Int): Map<String, Any?> {
    val lines = list("player_stats").filter { it.i("competition_id") == comp && it.i("season_id") == season }.map { p ->
        val t = team(p.i("team_id"))
        p.filterKeys { it != "competition_id" && it != "season_id" } + mapOf("team_name" to t["name"], "team_logo" to t["logo"])
    }
    val played = leagueMatches(sport, comp, season).filter(::finished)
    val teams = lines.groupBy { it.i("team_id") }.map { (id, ps) ->
        val games = played.filter { it.i("home_team_id") == id || it.i("away_team_id") == id }
        val sums = ps.flatMap { it.keys }.toSet().filter { k -> ps.all { it[k] == null || it[k] is Number } && k !in setOf("player_id", "team_id", "matches") }
            .associateWith { k -> ps.sumOf { it.i(k) } }
        // A team has played at least as many games as any of its players.
        sums + mapOf("team_id" to id, "team_name" to ps[0]["team_name"], "team_logo" to ps[0]["team_logo"], "matches" to maxOf(games.size, ps.maxOf { it.i("matches") }),
            "goals_against" to games.sumOf { total(it, if (it.i("home_team_id") == id) "away" else "home") })
    }
    val results = mapOf("players_stats" to lines, "teams_stats" to teams) +
        if (sport == "football") mapOf("shooters" to lines.filter { it.i("goals") > 0 }.sortedByDescending { it.i("goals") }) else emptyMap()
    return mapOf("season" to season, "results" to results)
}

private fun BackendServer.teamPage(sport: String, id: Int): Map<String, Any?> {
    val t = byId("teams", id) ?: throw ApiError("球队不存在")
    return t + byId("team_profiles", id, "team_id").orEmpty().filterKeys { it != "team_id" } + mapOf("name_zh" to t["name"])
}

private fun html(title: String, body: String) = MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
    .setBody("<!doctype html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>")

/** Links the page's JS bridge tyzbWorldCup acts on: openMatch with fid, names and kick-off, openTeam with the team name. */
private fun BackendServer.matchLinks(ms: List<Map<String, Any?>>) = ms.joinToString("") { m ->
    val (h, a) = team(m.i("home_team_id"))["name"] to team(m.i("away_team_id"))["name"]
    "<p><a href=\"#\" data-match='{\"fid\":\"${m["id"]}\",\"homename\":\"$h\",\"awayname\":\"$a\",\"matchtime\":\"${date(m, "yyyy-MM-dd HH:mm")}\"}' " +
        "onclick=\"tyzbWorldCup.openMatch(this.dataset.match)\">$h vs $a ${date(m, "MM-dd HH:mm")}</a></p>"
}
private fun teamLinks(ts: List<Map<String, Any?>>, base: String) = ts.joinToString("") { t ->
    "<p><a href=\"$base/api/football/proxy/page/football/team/${t["id"]}\" data-team='{\"teamname\":\"${t["name"]}\"}' " +
        "onclick=\"tyzbWorldCup.openTeam(this.dataset.team);return false\">${t["name"]}</a></p>"
}

private fun BackendServer.worldCup(tab: String): MockResponse {
    val ms = list("matches").filter { it.i("competition_id") == WORLD_CUP }.sortedBy { it["match_time"] as Long }
    val ts = ms.flatMap { listOf(it.i("home_team_id"), it.i("away_team_id")) }.distinct().map { team(it) }
    val nav = listOf("integral" to "积分", "schedule" to "赛程", "rank" to "球队").joinToString(" ") { (k, v) ->
        "<a href=\"$baseUrl/api/football/proxy/page/main/football/$WORLD_CUP/$k\">$v</a>"
    }
    return html(byId("competitions", WORLD_CUP)?.s("name") ?: throw ApiError("赛事不存在"), "<nav>$nav</nav>" + when (tab) {
        "schedule" -> matchLinks(ms)
        "rank" -> teamLinks(ts, baseUrl)
        else -> teamLinks(ts, baseUrl) + matchLinks(ms)
    })
}

internal fun BackendServer.dataRoutes() {
    for (sport in FINISHED.keys) {
        routes["/api/data/$sport/seasons"] = { r -> seasons(competition(r, sport)) }
        routes["/api/data/$sport/standings"] = { r -> competition(r, sport).let { standings(sport, it, season(r, it)) } }
        routes["/api/data/$sport/matches"] = { r ->
            val c = competition(r, sport)
            page(leagueMatches(sport, c, season(r, c)).map { leagueItem(it) }, r)["list"]
        }
        routes["/api/data/$sport/stats"] = { r -> competition(r, sport).let { stats(sport, it, season(r, it)) } }
        routes["/api/data/$sport/team/{id}"] = { r -> teamPage(sport, r.int("id")!!) }
        routes["/api/data/$sport/team/{id}/squad"] = { r ->
            teamPage(sport, r.int("id")!!)
            list("squads").filter { it.i("team_id") == r.int("id") }
        }
        routes["/api/data/$sport/team/{id}/matches"] = { r ->
            val id = teamPage(sport, r.int("id")!!).i("id")
            val comp = r.int("competition_id")
            val ms = list("matches").filter { m -> m.s("sport") == sport && (m.i("home_team_id") == id || m.i("away_team_id") == id) && (comp == null || m.i("competition_id") == comp) }
            mapOf("matches" to page(ms.sortedByDescending { it["match_time"] as Long }.map { leagueItem(it) }, r)["list"], "total" to ms.size)
        }
    }
    routes["/api/data/football/bracket"] = { r -> competition(r, "football").let { bracket(it, season(r, it)) } }
    routes["/api/football/worldcup/page"] = { worldCup("integral") }
    routes["/api/football/proxy/page/main/football/$WORLD_CUP/{tab}"] = { r -> worldCup(r.p("tab").orEmpty()) }
    routes["/api/football/proxy/page/football/team/{id}"] = { r ->
        val t = teamPage("football", r.int("id") ?: 0)
        html(t.s("name"), matchLinks(list("matches").filter { it.i("competition_id") == WORLD_CUP && (it.i("home_team_id") == t.i("id") || it.i("away_team_id") == t.i("id")) }))
    }
    routes["/api/football/worldcup/match/resolve"] = { r ->
        val day = r.p("match_time").orEmpty().filter(Char::isDigit).take(8)
        val names = listOf(r.p("home").orEmpty().trim(), r.p("away").orEmpty().trim())
        val m = list("matches").filter { it.i("competition_id") == WORLD_CUP }.firstOrNull { it.s("id") == r.p("fid")?.trim() }
            ?: list("matches").filter { it.i("competition_id") == WORLD_CUP }.firstOrNull {
                listOf(team(it.i("home_team_id")).s("name"), team(it.i("away_team_id")).s("name")) == names && date(it, "yyyyMMdd") == day
            } ?: throw ApiError("比赛不存在")
        val (h, a) = team(m.i("home_team_id")) to team(m.i("away_team_id"))
        mapOf("match_id" to m.s("id"), "competition_id" to WORLD_CUP, "league" to byId("competitions", WORLD_CUP)?.get("short_name"),
            "time" to date(m, "MM-dd HH:mm"), "status" to if (finished(m)) "完场" else if (m.i("status_id") == 1) "未开赛" else "进行中",
            "home_team" to h["name"], "away_team" to a["name"], "score" to if (m.i("status_id") > 1) "${score(m, "home")}-${score(m, "away")}" else "",
            "round" to (m["round"] as? Map<String, Any?>)?.s("stage_name").orEmpty(), "match_timestamp" to m["match_time"], "home_logo" to h["logo"],
            "away_logo" to a["logo"], "sport" to "football", "home_team_id" to h["id"], "away_team_id" to a["id"], "venue_name" to m["venue_name"])
    }
    routes["/api/football/worldcup/team/resolve"] = { r ->
        val name = r.p("name")?.trim() ?: throw ApiError("缺少球队名")
        val t = list("teams").firstOrNull { it.s("name") == name } ?: throw ApiError("球队不存在")
        mapOf("team_id" to t["id"], "team_name" to t["name"], "team_logo" to t["logo"], "competition_id" to WORLD_CUP, "sport" to "football")
    }
}

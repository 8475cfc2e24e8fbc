// Working replacement for the app's backend: the Mine pages' endpoints (profile edit, avatars, follows and fans,
// points: sign-in, tasks and record, feedback).
@file:Suppress("UNCHECKED_CAST")

package com.dorvetor.backend

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private val STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private fun now() = System.currentTimeMillis() / 1000
private fun today() = LocalDate.now().toString()
private fun dateOf(sec: Long) = Instant.ofEpochSecond(sec).atZone(ZoneId.systemDefault())

/** The user as the app's UseInfo reads it. */
fun userInfo(u: Map<String, Any?>) = u - "password"

private fun BackendServer.points(uid: Int) = list("points_accounts").firstOrNull { it.i("uid") == uid }
    ?: mutableMapOf<String, Any?>("uid" to uid, "available_points" to 0, "total_points" to 0, "continuous_days" to 0, "last_sign" to "", "done" to ArrayList<String>())
        .also { list("points_accounts").add(it) }

/** Adds [points] to the account and writes the record line. */
private fun BackendServer.reward(acc: MutableMap<String, Any?>, points: Int, type: String, label: String, desc: String) {
    acc["available_points"] = acc.i("available_points") + points
    acc["total_points"] = acc.i("total_points") + points
    val t = now()
    list("points_logs").add(mutableMapOf("id" to list("points_logs").size + 1, "uid" to acc["uid"], "type" to type, "type_label" to label, "source" to type,
        "source_label" to label, "desc" to desc, "points" to points, "points_text" to "+$points", "available_after" to acc["available_points"],
        "total_after" to acc["total_points"], "create_time" to t, "time_text" to dateOf(t).format(STAMP)))
}

/** A task is done for good ("fixed") or for today ("daily"). */
private fun doneKey(task: Map<String, Any?>) = task.s("code") + if (task.s("group_type") == "daily") "@" + today() else ""

/** The points centre of [acc] (null: the logged-out preview). */
private fun BackendServer.center(acc: MutableMap<String, Any?>?): Map<String, Any?> {
    val rule = data["points_rule"] as Map<String, Any?>
    val step = rule.i("level_points")
    val total = acc?.i("total_points") ?: 0
    val level = total / step + 1
    val signedToday = acc?.s("last_sign") == today()
    val yesterday = acc?.s("last_sign") == LocalDate.now().minusDays(1).toString()
    val run = if (signedToday || yesterday) acc!!.i("continuous_days") else 0
    val period = rule.i("period_days")
    // Days signed in the running week; today's tile is the last signed one, or the next one to sign.
    val inCycle = if (run == 0) 0 else if (signedToday) (run - 1) % period + 1 else run % period
    val day = if (signedToday) inCycle else inCycle + 1
    val days = (1..period).map { d ->
        mapOf("day" to d, "points" to rule.i("daily_points") + if (d == period) rule.i("weekly_bonus_points") else 0,
            "completed" to (d <= inCycle), "current" to (d == day))
    }
    val done = (acc?.get("done") as? List<String>).orEmpty()
    val tasks = list("points_tasks").map { it + ("completed" to (doneKey(it) in done)) }
    return mapOf("account" to mapOf("available_points" to (acc?.i("available_points") ?: 0), "total_points" to total, "level" to level,
            "current_level_points" to (level - 1) * step, "next_level_points" to level * step, "need_points" to level * step - total,
            "progress_points" to total - (level - 1) * step),
        "sign" to mapOf("daily_points" to rule.i("daily_points"), "weekly_bonus_points" to rule.i("weekly_bonus_points"), "signed_today" to signedToday,
            "continuous_days" to run, "cycle_day" to day, "period_days" to period, "rule_hint" to rule["rule_hint"], "days" to days),
        "tasks" to tasks, "task_groups" to mapOf("daily" to tasks.filter { it.s("group_type") == "daily" }, "fixed" to tasks.filter { it.s("group_type") == "fixed" }),
        "exchange_entry" to rule["exchange_entry"], "notice" to rule["notice"])
}

/** Completes the task once (per day for daily tasks); answers the points it gave, 0 when it was done before. */
private fun BackendServer.complete(acc: MutableMap<String, Any?>, code: String?): Pair<Map<String, Any?>, Int> {
    val task = list("points_tasks").firstOrNull { it.s("code") == code } ?: throw ApiError("任务不存在")
    val done = acc["done"] as MutableList<String>
    if (!done.add(doneKey(task))) return task to 0
    reward(acc, task.i("points"), "task", "任务奖励", task.s("title"))
    return task to task.i("points")
}

/** A followed or following account as the relation lists carry it: a user, or an anchor with its room. */
private fun BackendServer.relation(id: Int, me: Int): Map<String, Any?>? {
    val live = list("lives").firstOrNull { it.i("uid") == id && it.i("islive") == 1 }
    val followed = list("user_follows").any { it.i("uid") == me && it.i("follow_uid") == id } ||
        list("anchor_follows").any { it.i("uid") == me && it.i("anchor_uid") == id }
    val base = byId("users", id)?.let { mapOf("id" to id, "nickname" to it["nickname"], "avatar_img" to it["avatar_img"]) }
        ?: byId("anchors", id, "uid")?.let { mapOf("id" to id, "nickname" to it["name"], "avatar_img" to it["avatar"]) } ?: return null
    return base + mapOf("islive" to (live?.i("islive") ?: 0), "live_id" to (live?.i("id") ?: 0), "is_follow" to (if (followed) 1 else 0))
}

/** [me] follows or unfollows [id] (an anchor or a user): the follow row, and the counts Mine and the profiles show. */
internal fun BackendServer.setFollow(me: Int, id: Int, on: Boolean) {
    val anchor = byId("anchors", id, "uid")
    val (key, target) = if (anchor != null) "anchor_follows" to "anchor_uid" else "user_follows" to "follow_uid"
    val had = list(key).firstOrNull { it.i("uid") == me && it.i(target) == id }
    if (on == (had != null)) return
    if (on) list(key).add(mutableMapOf("uid" to me, target to id, "create_time" to now())) else list(key).remove(had)
    val step = if (on) 1 else -1
    (anchor ?: byId("users", id))?.let { it["fans_count"] = it.i("fans_count") + step }
    byId("users", me)?.let { it["follows_count"] = it.i("follows_count") + step }
}

internal fun BackendServer.mineRoutes() {
    routes["/api/user/edit"] = { r ->
        val u = user(r)
        val nick = r.params["nickname"]?.trim() ?: u.s("nickname")
        if (nick.isBlank()) throw ApiError("昵称不能为空")
        if (nick.length > 16) throw ApiError("昵称最多16个字")
        val intro = r.params["intro"]?.trim() ?: u.s("intro")
        if (intro.length > 40) throw ApiError("简介最多40个字")
        u["nickname"] = nick
        u["intro"] = intro
        userInfo(u)
    }
    routes["/api/avatar"] = { list("avatars") }
    routes["/api/user/avatar"] = { r ->
        val u = user(r)
        val a = byId("avatars", r.int("id", "avatar_id") ?: throw ApiError("请选择头像")) ?: throw ApiError("头像不存在")
        u["avatar_img"] = a["url"]
        userInfo(u)
    }
    routes["/api/follow"] = { r ->
        val me = user(r).i("id")
        val ids = (list("user_follows").filter { it.i("uid") == me }.map { it.i("follow_uid") to it.i("create_time") } +
            list("anchor_follows").filter { it.i("uid") == me }.map { it.i("anchor_uid") to it.i("create_time") })
        page(ids.sortedByDescending { it.second }.mapNotNull { relation(it.first, me) }, r)
    }
    routes["/api/follow/follower"] = { r ->
        val me = user(r).i("id")
        val ids = (list("user_follows").filter { it.i("follow_uid") == me } + list("anchor_follows").filter { it.i("anchor_uid") == me })
            .sortedByDescending { it.i("create_time") }.map { it.i("uid") }
        page(ids.mapNotNull { relation(it, me) }, r)
    }
    for (add in listOf(true, false)) routes[if (add) "/api/follow/add" else "/api/follow/remove"] = { r ->
        val me = user(r).i("id")
        val id = r.int("uid", "user_id", "id") ?: throw ApiError("缺少用户id")
        if (id == me) throw ApiError("不能关注自己")
        if (byId("anchors", id, "uid") == null && byId("users", id) == null) throw ApiError("用户不存在")
        setFollow(me, id, add)
        mapOf("uid" to id, "is_follow" to (if (add) 1 else 0))
    }
    routes["/api/points/preview"] = { center(null) }
    routes["/api/points/center"] = { r -> center(points(user(r).i("id"))) }
    routes["/api/points/sign"] = { r ->
        val acc = points(user(r).i("id"))
        if (acc.s("last_sign") == today()) throw ApiError("今日已签到")
        val rule = data["points_rule"] as Map<String, Any?>
        val run = if (acc.s("last_sign") == LocalDate.now().minusDays(1).toString()) acc.i("continuous_days") + 1 else 1
        val bonus = if (run % rule.i("period_days") == 0) rule.i("weekly_bonus_points") else 0
        acc["continuous_days"] = run
        acc["last_sign"] = today()
        reward(acc, rule.i("daily_points") + bonus, "sign", "每日签到", "连续签到第${run}天")
        center(acc) + mapOf("reward_points" to rule.i("daily_points") + bonus, "already_signed" to true)
    }
    routes["/api/points/task/complete"] = { r ->
        val acc = points(user(r).i("id"))
        val (task, got) = complete(acc, r.p("code", "task_code"))
        center(acc) + mapOf("reward_points" to got, "already_completed" to (got == 0), "task_code" to task["code"])
    }
    routes["/api/points/task/app-callback"] = { r ->
        val acc = points(user(r).i("id"))
        val task = list("points_tasks").firstOrNull { it.s("code") == r.p("code") } ?: throw ApiError("任务不存在")
        if (task.s("completion_token").isEmpty() || r.p("completion_token") != task.s("completion_token")) throw ApiError("任务凭证无效")
        if (task.s("action_package").isNotEmpty() && r.p("source_package") != task.s("action_package")) throw ApiError("来源应用不符")
        val (_, got) = complete(acc, task.s("code"))
        mapOf("already_completed" to (got == 0), "reward_points" to got, "task_code" to task["code"])
    }
    routes["/api/points/logs"] = { r ->
        val me = user(r).i("id")
        page(list("points_logs").filter { it.i("uid") == me }.sortedByDescending { it.i("id") }, r)
    }
    routes["/api/feedback"] = { r ->
        val me = user(r).i("id")
        list("feedbacks").filter { it.i("uid") == me }.sortedByDescending { it.i("id") }
    }
    routes["/api/feedback/submit"] = { r ->
        val me = user(r).i("id")
        val content = r.p("content")?.trim().orEmpty()
        if (content.isEmpty()) throw ApiError("请输入反馈内容")
        if (content.length > 500) throw ApiError("反馈内容最多500字")
        mutableMapOf<String, Any?>("id" to list("feedbacks").size + 1, "uid" to me, "content" to content, "reply_content" to "", "status" to 0,
            "create_time" to dateOf(now()).format(STAMP)).also { list("feedbacks").add(it) }
    }
}

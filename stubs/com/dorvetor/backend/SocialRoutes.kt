// Working replacement for the app's backend: chat groups (discover, detail, members, history, recall, report, join,
// quit) and the text check of group messages. Members reach the in-process IM replacement on each change.
@file:Suppress("UNCHECKED_CAST")

package com.dorvetor.backend

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage

private val ROLES = listOf("owner", "admin", "member")

internal fun members(g: MutableMap<String, Any?>) = g.getOrPut("members") { ArrayList<Any?>() } as MutableList<MutableMap<String, Any?>>

internal fun syncGroup(g: MutableMap<String, Any?>) = RongIMClient.setGroupMembers(g.s("rong_group_id"), members(g).map { it.s("uid") })

internal fun BackendServer.groupMessages(g: Map<String, Any?>) = list("group_messages").filter { it.i("group_id") == g.i("id") }.sortedBy { it.timeOf("sent_time") }

/** A group as the app reads it (ImGroup), for the user uid (null when logged out). */
internal fun BackendServer.groupView(g: MutableMap<String, Any?>, uid: Int?): Map<String, Any?> {
    val mine = members(g).firstOrNull { it.i("uid") == uid }
    val anchor = g["anchor_uid"]?.let { imPerson((it as Number).toInt()) }?.let { a ->
        val live = list("lives").firstOrNull { it.i("uid") == a.i("uid") && it.i("islive") == 1 }
        mapOf("uid" to a["uid"], "nickname" to a["nickname"], "avatar" to a["avatar"], "living" to (live != null), "live_id" to (live?.i("id") ?: 0))
    }
    return g.filterKeys { it != "members" && it != "anchor_uid" } + mapOf("member_count" to members(g).size, "joined" to (mine != null),
        "my_muted_until" to (mine?.timeOf("muted_until") ?: 0L), "anchor" to anchor)
}

private fun BackendServer.memberView(m: Map<String, Any?>): Map<String, Any?> {
    val p = imPerson(m.i("uid")).orEmpty()
    return mapOf("uid" to m["uid"], "nickname" to p["nickname"], "avatar" to p["avatar"], "role" to m["role"], "tag" to m.s("tag"), "muted_until" to m.timeOf("muted_until"))
}

private fun BackendServer.group(r: Req) = imReady().byId("groups", r.int("id") ?: throw ApiError("缺少群id")) ?: throw ApiError("群不存在")

private fun BackendServer.sortedMembers(g: MutableMap<String, Any?>) = members(g).sortedBy { ROLES.indexOf(it.s("role")).let { i -> if (i < 0) 9 else i } }.map { memberView(it) }

internal fun BackendServer.socialRoutes() {
    routes["/api/social/groups/discover"] = { r ->
        val me = tokens[r.token]
        val category = r.p("category") ?: "all"
        page(imReady().list("groups").filter { category == "all" || it.s("category") == category }.map { groupView(it, me) }, r, "hasMore")
    }
    routes["/api/social/groups/{id}"] = { r -> groupView(group(r), tokens[r.token]) }
    routes["/api/social/groups/{id}/members"] = { r -> page(sortedMembers(group(r)), r, "hasMore") }
    routes["/api/social/groups/{id}/legacy-members"] = { r -> sortedMembers(group(r)).let { mapOf("list" to it, "total" to it.size, "hasMore" to false) } }
    routes["/api/social/groups/{id}/messages"] = { r ->
        val g = group(r)
        val me = tokens[r.token]
        members(g).firstOrNull { it.i("uid") == me }?.set("read_at", System.currentTimeMillis())
        groupMessages(g).takeLast((r.int("limit") ?: 50).coerceIn(1, 200)).map { it + mapOf("is_mine" to if (it.i("sender_uid") == me) 1 else 0) }
    }
    routes["/api/social/groups/{id}/messages/recall"] = { r ->
        val g = group(r)
        val me = user(r).i("id")
        val uid = r.p("message_uid") ?: throw ApiError("缺少消息id")
        val m = list("group_messages").firstOrNull { it.i("group_id") == g.i("id") && it.s("message_uid") == uid } ?: throw ApiError("消息不存在")
        val role = members(g).firstOrNull { it.i("uid") == me }?.s("role")
        if (m.i("sender_uid") != me && role != "owner" && role != "admin") throw ApiError("无权撤回该消息")
        list("group_messages").remove(m)
        RongIMClient.sendAs("$me", Message.obtain(g.s("rong_group_id"), Conversation.ConversationType.GROUP, RecallNotificationMessage(uid, m.timeOf("sent_time"))))
        mapOf("recalled" to true)
    }
    routes["/api/social/groups/{id}/report"] = { r ->
        val g = group(r)
        val reason = r.p("reason")?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError("请输入举报原因")
        list("group_reports").add(mutableMapOf("group_id" to g["id"], "uid" to user(r)["id"], "reason" to reason, "time" to System.currentTimeMillis()))
        mapOf("reported" to true)
    }
    routes["/api/social/groups/{id}/join"] = { r ->
        val g = group(r)
        val me = user(r).i("id")
        val now = System.currentTimeMillis()
        if (members(g).none { it.i("uid") == me }) members(g).add(mutableMapOf("uid" to me, "role" to "member", "joined_at" to now, "read_at" to now))
        syncGroup(g)
        groupView(g, me)
    }
    routes["/api/social/groups/{id}/quit"] = { r ->
        val g = group(r)
        val me = user(r).i("id")
        val m = members(g).firstOrNull { it.i("uid") == me } ?: throw ApiError("你不在该群中")
        if (m.s("role") == "owner") throw ApiError("群主不能退出群聊")
        members(g).remove(m)
        syncGroup(g)
        mapOf("quit" to true)
    }
    /** Words of text_rules.block refuse the text; words of text_rules.mask are starred out. */
    routes["/api/social/groups/check-text"] = { r ->
        val text = r.p("text")?.trim() ?: throw ApiError("内容不能为空")
        val rules = data["text_rules"] as? Map<String, List<String>> ?: emptyMap()
        val block = rules["block"].orEmpty().firstOrNull { it in text }
        val mask = rules["mask"].orEmpty().filter { it in text }
        when {
            block != null -> mapOf("ok" to 0, "hit" to block, "action" to "block", "text" to text, "reason" to "包含违规内容：$block")
            mask.isNotEmpty() -> mapOf("ok" to 1, "hit" to mask.joinToString(","), "action" to "mask",
                "text" to mask.fold(text) { t, w -> t.replace(w, "*".repeat(w.length)) }, "reason" to "")
            else -> mapOf("ok" to 1, "hit" to "", "action" to "allow", "text" to text, "reason" to "")
        }
    }
}

// Working replacement for the app's backend: the live room's own endpoints (chat room key and history, content
// reports, end-of-live feedback, the anchor's schedule). Chat room messages reach the history through the IM's router.
@file:Suppress("UNCHECKED_CAST")

package com.dorvetor.backend

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.security.SecureRandom
import java.util.Base64
import java.util.function.Consumer
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

private fun BackendServer.roomOf(r: Req) = byId("lives", r.int("live_id", "id") ?: 0)
    ?: list("lives").firstOrNull { it.s("chatroom_id").isNotEmpty() && it.s("chatroom_id") == r.p("room_id", "chatroom_id") }
    ?: throw ApiError("直播不存在")

/** The chat room's AES-256-GCM key, issued on first request and renewed an hour later. */
private fun BackendServer.chatKey(roomId: String): MutableMap<String, Any?> {
    val now = System.currentTimeMillis() / 1000
    list("chat_keys").removeAll { it.s("chatroom_id") == roomId && (it["expire_at"] as Number).toLong() <= now }
    return list("chat_keys").firstOrNull { it.s("chatroom_id") == roomId } ?: mutableMapOf<String, Any?>("enabled" to true, "alg" to "AES-256-GCM",
        "chatroom_id" to roomId, "key_version" to "v$now", "key" to Base64.getEncoder().encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) }),
        "expire_at" to now + 3600).also { list("chat_keys").add(it) }
}

/** The plain text of a chat room message: an encrypted one is opened with the room key of its version. */
private fun BackendServer.plainChatText(roomId: String, t: TextMessage, extra: JsonObject?): String {
    if (extra?.get("enc")?.jsonPrimitive?.content != "1") return t.content
    val key = list("chat_keys").firstOrNull { it.s("chatroom_id") == roomId && it.s("key_version") == extra["key_version"]?.jsonPrimitive?.content } ?: return ""
    return runCatching {
        val d = Base64.getMimeDecoder()
        Cipher.getInstance("AES/GCM/NoPadding").run {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(d.decode(key.s("key")), "AES"), GCMParameterSpec(128, d.decode(extra["iv"]!!.jsonPrimitive.content)))
            String(doFinal(d.decode(extra["cipher"]!!.jsonPrimitive.content)))
        }
    }.getOrDefault("")
}

/** Keeps a text sent to a live room's chat room (entry notices aside) for the room's history. */
private fun BackendServer.recordChat(m: Message) {
    val t = m.content as? TextMessage ?: return
    synchronized(this) {
        val room = list("lives").firstOrNull { it.s("chatroom_id") == m.targetId } ?: return
        val extra = runCatching { Json.parseToJsonElement(t.extra.orEmpty()).jsonObject }.getOrNull()
        if (extra?.get("type")?.jsonPrimitive?.content.orEmpty().isNotEmpty()) return
        val text = plainChatText(m.targetId, t, extra).ifBlank { return }
        list("chat_messages").add(mutableMapOf("id" to (list("chat_messages").maxOfOrNull { it.i("id") } ?: 0) + 1, "live_id" to room["id"],
            "chatroom_id" to m.targetId, "sender_user_id" to m.senderUserId, "sender_name" to (t.userInfo?.name ?: m.senderUserId),
            "sender_role" to (extra?.get("role")?.jsonPrimitive?.content ?: "USER"), "level" to (extra?.get("level")?.jsonPrimitive?.content?.toIntOrNull() ?: 0),
            "content" to text, "message_uid" to m.uId, "sent_time_ms" to m.sentTime))
    }
}

internal fun BackendServer.liveRoomRoutes() {
    RongIMClient.chatRoomRouter = Consumer { if (it.conversationType == Conversation.ConversationType.CHATROOM) recordChat(it) }
    routes["/api/live/chat/key"] = { r ->
        val roomId = r.p("chatroom_id", "room_id") ?: throw ApiError("缺少聊天室id")
        if (list("lives").none { it.s("chatroom_id") == roomId }) throw ApiError("聊天室不存在")
        chatKey(roomId)
    }
    routes["/api/live/chat/history"] = { r ->
        val room = roomOf(r)
        val now = System.currentTimeMillis()
        list("chat_messages").filter { it.i("live_id") == room.i("id") }
            .onEach { m -> (m.remove("ago") as? Number)?.let { m["sent_time_ms"] = now - it.toLong() * 60_000L } }
            .sortedBy { (it["sent_time_ms"] as Number).toLong() }.takeLast((r.int("limit") ?: 50).coerceIn(1, 200))
    }
    routes["/api/live/{id}/report"] = { r ->
        val uid = user(r).i("id")
        val room = byId("lives", r.int("id") ?: 0) ?: throw ApiError("直播不存在")
        val type = r.p("report_type") ?: throw ApiError("缺少举报类型")
        if (type !in setOf("message", "anchor", "room")) throw ApiError("举报类型错误")
        if (type == "message" && r.p("message_uid", "content_snapshot") == null) throw ApiError("缺少被举报的消息")
        val report = mutableMapOf<String, Any?>("id" to (list("live_reports").maxOfOrNull { it.i("id") } ?: 0) + 1, "uid" to uid, "live_id" to room["id"],
            "report_type" to type, "time" to System.currentTimeMillis())
        for (k in listOf("chatroom_id", "message_uid", "message_sent_time", "sender_id", "sender_name", "content_snapshot", "reason")) report[k] = r.p(k).orEmpty()
        list("live_reports").add(report)
        mapOf("id" to report["id"], "reported" to true)
    }
    routes["/api/live/feedback"] = { r ->
        val room = byId("lives", r.int("live_id") ?: 0) ?: throw ApiError("直播信息有误")
        val scores = listOf("anchor_score", "watch_score").associateWith { r.int(it) ?: 0 }
        if (scores.values.any { it !in 1..5 }) throw ApiError("请为主播和观看体验打分")
        val fb = mutableMapOf<String, Any?>("id" to (list("live_feedback").maxOfOrNull { it.i("id") } ?: 0) + 1, "uid" to (tokens[r.token] ?: 0),
            "live_id" to room["id"], "time" to System.currentTimeMillis())
        fb.putAll(scores)
        for (k in listOf("anchor_reasons", "watch_reasons", "remark", "match_id", "sport")) fb[k] = r.p(k).orEmpty()
        list("live_feedback").add(fb)
        mapOf("id" to fb["id"])
    }
    /** The anchor's coming matches: those its rooms cover and those it scheduled, not yet started, soonest first. */
    routes["/api/live/anchor-schedule"] = { r ->
        val anchorUid = r.int("anchor_uid")?.takeIf { it > 0 } ?: r.int("live_id")?.let { byId("lives", it)?.i("uid") }
            ?: r.p("anchor_name")?.let { n -> list("anchors").firstOrNull { it.s("name") == n }?.i("uid") } ?: throw ApiError("主播不存在")
        val uid = tokens[r.token] ?: 0
        val planned = list("lives").filter { it.i("uid") == anchorUid }.map { it.s("sport") to it.i("match_id") } +
            list("anchor_schedule").filter { it.i("anchor_uid") == anchorUid }.map { it.s("sport") to it.i("match_id") }
        val sport = r.p("sport")?.lowercase()
        planned.distinct().mapNotNull { (s, id) -> list("matches").firstOrNull { it.i("id") == id && it.s("sport") == s } }
            .filter { it.i("status_id") == 1 && (sport == null || it.s("sport") == sport) }.sortedBy { (it["match_time"] as Number).toLong() }
            .take((r.int("limit") ?: 50).coerceIn(1, 100))
            .map { m -> reservable(m, list("reservations").firstOrNull { it.i("uid") == uid && it.i("match_id") == m.i("id") && it.s("sport") == m.s("sport") }) }
    }
}

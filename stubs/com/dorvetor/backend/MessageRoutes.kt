// Working replacement for the app's backend: the message tab (home, conversations, notices) and the app server's
// side of the in-process IM replacement (its message routing fills the private and group histories; group members).
@file:Suppress("UNCHECKED_CAST")

package com.dorvetor.backend

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Base64
import java.util.function.Consumer
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

internal fun Map<String, Any?>.timeOf(k: String) = (this[k] as? Number)?.toLong() ?: 0L

/** A user, anchor or IM account as chat shows them: uid, nickname, avatar, official. */
internal fun BackendServer.imPerson(uid: Int): Map<String, Any?>? =
    byId("users", uid)?.let { mapOf("uid" to uid, "nickname" to it["nickname"], "avatar" to it["avatar_img"], "official" to 0) }
        ?: (byId("anchors", uid, "uid") ?: byId("im_accounts", uid, "uid"))
            ?.let { mapOf("uid" to uid, "nickname" to it["name"], "avatar" to it["avatar"], "official" to it.i("official")) }

internal fun BackendServer.nextId(key: String) = (list(key).maxOfOrNull { it.i("id") } ?: 0) + 1

/** Once per start: seed times ("ago", minutes before now) become ms and the seeded groups' members reach the IM. */
internal fun BackendServer.imReady(): BackendServer {
    if (data["im_ready"] == true) return this
    data["im_ready"] = true
    val now = System.currentTimeMillis()
    for (k in listOf("group_messages", "private_messages", "notices")) for (m in list(k)) {
        val ago = m.remove("ago") as? Number ?: continue
        m[if (k == "notices") "updated_at" else "sent_time"] = now - ago.toLong() * 60_000L
    }
    for (g in list("groups")) {
        members(g).forEach { it.putIfAbsent("joined_at", now - 86_400_000L); it.putIfAbsent("read_at", now) }
        syncGroup(g)
    }
    return this
}

/** The private conversation key of two users, made on first use. */
internal fun BackendServer.pairKey(a: Int, b: Int): MutableMap<String, Any?> {
    val pair = "${minOf(a, b)}_${maxOf(a, b)}"
    return list("private_keys").firstOrNull { it.s("pair") == pair } ?: mutableMapOf<String, Any?>("pair" to pair, "key_version" to "v1",
        "key" to Base64.getEncoder().encodeToString(ByteArray(32).also { java.security.SecureRandom().nextBytes(it) })).also { list("private_keys").add(it) }
}

/** The plain text of a private message: an encrypted one ({enc, key_version, iv, cipher} in extra) is opened with the pair's key. */
private fun BackendServer.plainText(m: Message, t: TextMessage): String {
    val extra = runCatching { Json.parseToJsonElement(t.extra.orEmpty()).jsonObject }.getOrNull() ?: return t.content
    if (extra["enc"]?.jsonPrimitive?.content != "1") return t.content
    val key = pairKey(m.senderUserId.toInt(), m.targetId.toInt())
    if (extra["key_version"]?.jsonPrimitive?.content != key.s("key_version")) return ""
    val d = Base64.getMimeDecoder()
    return runCatching {
        val c = Cipher.getInstance("AES/GCM/NoPadding")
        c.init(Cipher.DECRYPT_MODE, SecretKeySpec(d.decode(key.s("key")), "AES"), GCMParameterSpec(128, d.decode(extra["iv"]!!.jsonPrimitive.content)))
        String(c.doFinal(d.decode(extra["cipher"]!!.jsonPrimitive.content)), Charsets.UTF_8)
    }.getOrDefault("")
}

/** Message routing: each private or group text or image sent over the IM is kept in the server's history. */
private fun BackendServer.route(m: Message) = synchronized(this) {
    imReady()
    val from = m.senderUserId?.toIntOrNull() ?: return@synchronized
    val image = (m.content as? ImageMessage)?.let { (it.remoteUri ?: it.localUri)?.toString() }
    val text = (m.content as? TextMessage)?.let { if (m.conversationType == Conversation.ConversationType.PRIVATE) plainText(m, it) else it.content }
    if (image == null && text == null) return@synchronized
    val base = mapOf("content" to text.orEmpty(), "media_url" to image.orEmpty(), "sent_time" to m.sentTime, "message_uid" to m.uId)
    when (m.conversationType) {
        Conversation.ConversationType.PRIVATE -> list("private_messages").add((base + mapOf("id" to nextId("private_messages"),
            "from_uid" to from, "to_uid" to m.targetId.toInt(), "message_type" to if (image != null) "image" else "text", "read_time" to 0L)).toMutableMap())
        Conversation.ConversationType.GROUP -> {
            val g = list("groups").firstOrNull { it.s("rong_group_id") == m.targetId } ?: return@synchronized
            val p = imPerson(from)
            list("group_messages").add((base + mapOf("id" to nextId("group_messages"), "group_id" to g["id"], "sender_uid" to from,
                "sender_name" to (p?.get("nickname") ?: m.content.userInfo?.name.orEmpty()), "sender_avatar" to (p?.get("avatar") ?: ""),
                "media_type" to if (image != null) "image" else "text")).toMutableMap())
        }
        else -> Unit
    }
}

private fun preview(m: Map<String, Any?>) = if (m.s("media_url").isNotEmpty()) "[图片]" else m.s("content")

/** The user's conversations (type "private", "group" or all), newest first; deleted ones come back with a newer message. */
internal fun BackendServer.conversations(uid: Int, type: String?): List<Map<String, Any?>> {
    val out = ArrayList<Map<String, Any?>>()
    if (type != "group") list("private_messages").filter { it.i("from_uid") == uid || it.i("to_uid") == uid }
        .groupBy { if (it.i("from_uid") == uid) it.i("to_uid") else it.i("from_uid") }.forEach { (peer, ms) ->
            val last = ms.maxBy { it.timeOf("sent_time") }
            val p = imPerson(peer) ?: return@forEach
            out += mapOf("id" to peer, "type" to "private", "target_id" to "$peer", "title" to p["nickname"], "avatar" to p["avatar"],
                "preview" to preview(last), "unread" to ms.count { it.i("to_uid") == uid && it.timeOf("read_time") == 0L },
                "updated_at" to last.timeOf("sent_time"), "is_official" to p["official"], "is_fan_group" to 0)
        }
    if (type != "private") for (g in list("groups")) {
        val me = members(g).firstOrNull { it.i("uid") == uid } ?: continue
        val ms = groupMessages(g)
        val last = ms.lastOrNull()
        out += mapOf("id" to g["id"], "type" to "group", "target_id" to g["rong_group_id"], "title" to g["name"], "avatar" to g["icon"],
            "preview" to (last?.let { it.s("sender_name") + ": " + preview(it) } ?: ""),
            "unread" to ms.count { it.i("sender_uid") != uid && it.timeOf("sent_time") > me.timeOf("read_at") },
            "updated_at" to (last ?: me).timeOf(if (last == null) "joined_at" else "sent_time"), "is_official" to g.i("is_official"),
            "is_fan_group" to if (g["is_fan_group"] == true) 1 else 0)
    }
    val hidden = list("hidden_conversations").filter { it.i("uid") == uid }
    return out.filter { c -> hidden.none { it.s("type") == c["type"] && it.s("target_id") == c.s("target_id") && it.timeOf("at") >= c.timeOf("updated_at") } }
        .sortedByDescending { it.timeOf("updated_at") }
}

/** Notice categories are read singular or plural (fan/fans); "all" or none takes every category. */
private fun BackendServer.notices(uid: Int, type: String?) = list("notices")
    .filter { it.i("uid") == uid && (type.isNullOrEmpty() || type == "all" || it.s("category").removeSuffix("s") == type.removeSuffix("s")) }
    .sortedByDescending { it.timeOf("updated_at") }

private fun notice(n: Map<String, Any?>, unread: Int = if (n["read"] == true) 0 else 1) = mapOf("id" to n["id"], "category" to n["category"],
    "title" to n["title"], "preview" to n["preview"], "unread" to unread, "updated_at" to n["updated_at"], "target" to n["target"])

/** A new notice for [uid]: kept for the message centre and sent to the user over the IM as a SYSTEM site notice. */
internal fun BackendServer.addNotice(uid: Int, category: String, title: String, preview: String, target: Map<String, Any?>) {
    val n = mutableMapOf<String, Any?>("id" to imReady().nextId("notices"), "uid" to uid, "category" to category, "title" to title, "preview" to preview,
        "updated_at" to System.currentTimeMillis(), "read" to false, "target" to target)
    list("notices").add(n)
    val text = TextMessage.obtain(preview).apply { extra = toJson(mapOf("type" to "site_notice", "notice_id" to "${n["id"]}", "title" to title,
        "target_type" to target["type"], "target_url" to target["url"], "message_id" to "notice_${n["id"]}_${n["updated_at"]}")).toString() }
    RongIMClient.sendAs("system", Message.obtain("$uid", Conversation.ConversationType.SYSTEM, text))
}

internal fun BackendServer.messageRoutes() {
    RongIMClient.router = Consumer { route(it) }
    routes["/api/message/home"] = { r ->
        val me = user(r).i("id")
        imReady()
        mapOf("conversations" to conversations(me, null).take(50),
            "notices" to notices(me, null).groupBy { it.s("category") }.map { (_, ns) -> notice(ns.first(), ns.count { it["read"] != true }) },
            "discoverGroups" to list("groups").sortedByDescending { members(it).size }.take(6).map { groupView(it, me) })
    }
    routes["/api/message/conversations"] = { r -> page(imReady().conversations(user(r).i("id"), r.p("type")), r, "hasMore") }
    routes["/api/message/conversations/delete"] = { r ->
        val me = user(r).i("id")
        val type = r.p("type")?.takeIf { it == "private" || it == "group" } ?: throw ApiError("会话类型错误")
        val target = r.p("targetId") ?: throw ApiError("缺少会话id")
        list("hidden_conversations").add(mutableMapOf("uid" to me, "type" to type, "target_id" to target, "at" to System.currentTimeMillis()))
        mapOf("deleted" to true)
    }
    routes["/api/message/notices"] = { r -> page(imReady().notices(user(r).i("id"), r.p("type")).map { notice(it) }, r, "hasMore") }
    routes["/api/message/notices/read"] = { r ->
        val ids = r.p("ids").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
        val read = imReady().notices(user(r).i("id"), r.p("type")).filter { it["read"] != true && (ids.isEmpty() || it.i("id") in ids) }
        read.forEach { it["read"] = true }
        mapOf("count" to read.size)
    }
}

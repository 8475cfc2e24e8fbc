// Working replacement for the app's backend: private chat (allowance, send checks, history, read, mute, conversation
// key, report). The messages themselves travel over the in-process IM; its routing keeps them (MessageRoutes.kt).
package com.dorvetor.backend

private fun BackendServer.peer(r: Req, me: Int): Int {
    val to = r.int("toUid", "uid") ?: throw ApiError("缺少对方id")
    if (to == me) throw ApiError("不能给自己发私信")
    imPerson(to) ?: throw ApiError("用户不存在")
    return to
}

private fun BackendServer.between(a: Int, b: Int) = imReady().list("private_messages")
    .filter { it.i("from_uid") == a && it.i("to_uid") == b || it.i("from_uid") == b && it.i("to_uid") == a }.sortedBy { it.timeOf("sent_time") }

/** Free once the peer has written (or is an official account); before that, private_quota messages (3 by default). */
private fun BackendServer.allowance(me: Int, to: Int): Map<String, Any?> {
    val p = imPerson(to)!!
    val ms = between(me, to)
    val free = p.i("official") == 1 || ms.any { it.i("from_uid") == to }
    val used = ms.count { it.i("from_uid") == me }
    val max = (data["private_quota"] as? Number)?.toInt() ?: 3
    val allowed = free || used < max
    return mapOf("to_uid" to to, "to_nickname" to p["nickname"], "reason" to if (allowed) "" else "对方回复前最多发送${max}条私信",
        "expired_at" to 0L, "allowed" to allowed, "mode" to if (free) "free" else "quota", "quota_used" to used, "quota_max" to max)
}

internal fun BackendServer.privateRoutes() {
    routes["/api/social/private/allow"] = { r -> user(r).i("id").let { allowance(it, peer(r, it)) } }
    /** The check before a send over the IM; empty content is an image's (the app refuses blank text itself). */
    routes["/api/social/private/send"] = { r -> user(r).i("id").let { allowance(it, peer(r, it)) } }
    /** The image went over the IM already; this keeps its remote URL in the history unless the routing did. */
    routes["/api/social/private/send-image"] = { r ->
        val me = user(r).i("id")
        val to = peer(r, me)
        val url = r.p("imageUrl") ?: throw ApiError("缺少图片地址")
        val allow = allowance(me, to)
        if (allow["allowed"] == true && between(me, to).none { it.i("from_uid") == me && it.s("media_url") == url })
            list("private_messages").add(mutableMapOf("id" to nextId("private_messages"), "from_uid" to me, "to_uid" to to, "content" to "",
                "message_type" to "image", "media_url" to url, "sent_time" to System.currentTimeMillis(), "message_uid" to "", "read_time" to 0L))
        allow
    }
    routes["/api/social/private/messages"] = { r ->
        val me = user(r).i("id")
        between(me, peer(r, me)).takeLast((r.int("limit") ?: 50).coerceIn(1, 200)).map {
            mapOf("id" to it["id"], "message_uid" to it["message_uid"], "from_peer" to if (it.i("from_uid") == me) 0 else 1, "content" to it["content"],
                "message_type" to it["message_type"], "media_url" to it["media_url"], "sent_time" to it["sent_time"], "read_time" to it["read_time"],
                "is_read" to if (it.timeOf("read_time") > 0) 1 else 0)
        }
    }
    routes["/api/social/private/read"] = { r ->
        val me = user(r).i("id")
        val to = peer(r, me)
        val read = between(me, to).filter { it.i("from_uid") == to && it.timeOf("read_time") == 0L }
        read.forEach { it["read_time"] = System.currentTimeMillis() }
        mapOf("count" to read.size)
    }
    routes["/api/social/private/mute"] = { r ->
        val me = user(r).i("id")
        val to = peer(r, me)
        val muted = r.p("muted") == "1" || r.p("muted") == "true"
        list("private_mutes").removeAll { it.i("uid") == me && it.i("to_uid") == to }
        if (muted) list("private_mutes").add(mutableMapOf("uid" to me, "to_uid" to to))
        mapOf("muted" to muted)
    }
    /** The conversation's AES-256-GCM key, the same for both users; private_crypto false hands out a disabled one. */
    routes["/api/social/private/key"] = { r ->
        val me = user(r).i("id")
        val to = peer(r, me)
        if (data["private_crypto"] == false) mapOf("enabled" to false, "peer_uid" to to)
        else pairKey(me, to).let {
            mapOf("enabled" to true, "alg" to "AES-256-GCM", "peer_uid" to to, "conversation_key" to it["pair"], "key_version" to it["key_version"],
                "key" to it["key"], "expire_at" to 0L)
        }
    }
    routes["/api/social/private/{uid}/report"] = { r ->
        val me = user(r).i("id")
        val to = peer(r, me)
        val reason = r.p("reason")?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError("请输入举报原因")
        list("private_reports").add(mutableMapOf("uid" to me, "to_uid" to to, "reason" to reason, "time" to System.currentTimeMillis()))
        mapOf("reported" to true)
    }
}

// Working replacement for the app's backend: the live room's endpoints (room view, watch heartbeat).
package com.dorvetor.backend

private fun BackendServer.room(r: Req) = byId("lives", r.int("id", "live_id") ?: throw ApiError("缺少直播id")) ?: throw ApiError("直播不存在")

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
}

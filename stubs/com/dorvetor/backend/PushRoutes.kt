// Working replacement for the backend's push endpoints (routes of BackendServer): reg-id upload, push switch, app download.
@file:Suppress("UNCHECKED_CAST")

package com.dorvetor.backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/** The push state of a user: `reg_ids` (latest last) and `channels` (channel -> enabled). */
fun BackendServer.pushState(uid: Int) = (data.getOrPut("push") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)
    .getOrPut(uid.toString()) { linkedMapOf("reg_ids" to ArrayList<String>(), "channels" to LinkedHashMap<String, Boolean>()) } as MutableMap<String, Any?>

internal fun BackendServer.pushRoutes() {
    routes["/api/push/register"] = { r ->
        val uid = user(r).i("id")
        val regId = r.p("regId", "reg_id")?.trim() ?: throw ApiError("regId 不能为空")
        val ids = pushState(uid)["reg_ids"] as MutableList<String>
        ids.remove(regId)
        ids.add(regId)
        mapOf("uid" to uid, "reg_id" to regId)
    }
    routes["/api/push/state"] = { r ->
        val uid = user(r).i("id")
        val enabled = when (r.p("enabled")?.lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> throw ApiError("enabled 无效")
        }
        val channel = r.p("channel") ?: "all"
        (pushState(uid)["channels"] as MutableMap<String, Boolean>)[channel] = enabled
        mapOf("uid" to uid, "channel" to channel, "enabled" to enabled)
    }
    // The update's package: a small file of the size the seed data gives, so a download completes.
    routes["/download/app.apk"] = {
        val size = (data["app_update"] as Map<String, Any?>).i("apk_size").takeIf { it > 0 } ?: 4096
        MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(Buffer().write(ByteArray(size) { (it % 251).toByte() }))
    }
}

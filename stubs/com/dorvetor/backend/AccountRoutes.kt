// Working replacement for the app's backend: the account endpoints (SMS codes, login, user, IM token, password, cancel, logout).
@file:Suppress("UNCHECKED_CAST")

package com.dorvetor.backend

import io.rong.imlib.RongCoreClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

private val PHONE = Regex("1[3-9]\\d{9}")

private fun BackendServer.userByPhone(phone: String) = list("users").firstOrNull { it.s("phone") == phone }

/** With the captcha switched on in the config, a request must carry a captcha result for the configured id. */
private fun BackendServer.checkCaptcha(r: Req) {
    val c = data["config"] as Map<String, Any?>
    if (c.s("login_geetest_enabled") != "1" && c.s("login_geetest_enabled") != "true") return
    if (r.p("geetest_captcha_id") != c.s("login_geetest_captcha_id") || r.p("geetest_pass_token") == null) throw ApiError("请先完成安全验证")
}

/** Takes the code issued for [phone]: a code works once. */
private fun BackendServer.takeCode(phone: String, code: String?) {
    if (code == null || codes[phone] != code) throw ApiError("验证码错误")
    codes.remove(phone)
}

private fun BackendServer.login(u: Map<String, Any?>) = mapOf("token" to issueToken(u.i("id")))

internal fun BackendServer.accountRoutes() {
    routes["/api/sms/sendcode"] = { r ->
        val phone = r.p("phone")?.trim().orEmpty()
        if (!PHONE.matches(phone)) throw ApiError("手机号格式错误")
        checkCaptcha(r)
        issueCode(phone)
        null
    }
    routes["/api/login/phonecode"] = { r ->
        val phone = r.p("phone").orEmpty()
        takeCode(phone, r.p("code"))
        login(userByPhone(phone) ?: run {
            val id = (list("users").maxOfOrNull { it.i("id") } ?: 10000) + 1
            mutableMapOf<String, Any?>("id" to id, "phone" to phone, "password" to "", "nickname" to "球迷$id", "avatar_img" to "", "bg_img" to "",
                "intro" to "", "is_active" to 1, "level" to 1, "fans_count" to 0, "follows_count" to 0,
                "create_time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())).also { list("users").add(it) }
        })
    }
    routes["/api/login/phonepass"] = { r ->
        checkCaptcha(r)
        val u = userByPhone(r.p("phone").orEmpty())
        if (u == null || u.s("password").isEmpty() || u.s("password") != r.p("password")) throw ApiError("手机号或密码错误")
        login(u)
    }
    routes["/api/login/onekey"] = { throw ApiError("一键登录不可用") }
    routes["/api/user"] = { r -> user(r).filterKeys { it != "password" } }
    routes["/api/im/gettoken"] = { r ->
        val uid = user(r).i("id")
        val token = "im_" + UUID.randomUUID().toString().replace("-", "")
        RongCoreClient.registerToken(token, uid.toString())
        mapOf("token" to token, "user_id" to uid.toString())
    }
    routes["/api/user/setpassword"] = { r ->
        val phone = r.p("phone").orEmpty()
        val password = r.p("password").orEmpty()
        if (password.length < 6) throw ApiError("密码至少6位")
        val u = userByPhone(phone) ?: throw ApiError("该手机号未注册")
        takeCode(phone, r.p("code"))
        u["password"] = password
        null
    }
    routes["/api/user/delete"] = { r ->
        val u = user(r)
        takeCode(u.s("phone"), r.p("code"))
        list("users").remove(u)
        tokens.entries.removeIf { it.value == u.i("id") }
        null
    }
    routes["/api/login/out"] = { r -> tokens.remove(r.token); null }
}

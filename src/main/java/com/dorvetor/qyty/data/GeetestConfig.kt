/*
 * Holds Geetest captcha settings for two scenes, login and sms, each with its own captcha id and
 * API server.
 */
package com.dorvetor.qyty.data

data class GeetestConfig(
    val enabled: Boolean = false,
    val loginCaptchaId: String = "",
    val loginApiServer: String = "",
    val smsCaptchaId: String = "",
    val smsApiServer: String = ""
) {
    /**
     * Only SCENE_SMS selects the sms id; any other scene string, unknown ones included, falls back
     * to the login id.
     */
    fun captchaId(scene: String): String {
        return if (scene == SCENE_SMS) smsCaptchaId else loginCaptchaId
    }

    /**
     * Uses the same rule: only SCENE_SMS picks the sms server.
     */
    fun apiServer(scene: String): String {
        return if (scene == SCENE_SMS) smsApiServer else loginApiServer
    }

    companion object {
        const val SCENE_LOGIN = "login"
        const val SCENE_SMS = "sms"
    }
}

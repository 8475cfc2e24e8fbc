/*
 * Fetches the server config text once and derives two login settings from it. A Geetest captcha
 * config goes to `refreshState` and a one-key login flag goes to `pageState`. Both parsers accept
 * a nullable string and return defaults on null, blank or unparsable input. Each setting is
 * resolved by trying several JSON keys in a fixed priority order.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.GeetestConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import org.json.JSONObject

internal class LoginConfigLoader(private val viewModel: ErrorViewModel) {
    suspend fun load(scope: CoroutineScope) {
        val configUrl = "${HostManager.getCurrentHost()}/api/config"
        val config = NetDeferred(
            scope.async(Dispatchers.IO + SupervisorJob()) {
                GetStringRequest(configUrl, null, null)
            }
        ).await()
        viewModel.refreshState.setValue(config.toGeetestConfig())
        viewModel.pageState.setValue(config.isOnekeyLoginEnabled())
    }

    private fun String?.toGeetestConfig(): GeetestConfig {
        if (isNullOrBlank()) return GeetestConfig()
        // `JSONObject` throws on malformed text. `runCatching` turns that, or any other failure,
        // into a default `GeetestConfig()`.
        return runCatching {
            val json = JSONObject(this)
            // The presence of a key decides, not its value. If `login_geetest_enabled` exists,
            // `geetest_enabled` is never read, even when the first value is unusable.
            val enabledRaw = when {
                json.has("login_geetest_enabled") -> json.opt("login_geetest_enabled")
                json.has("geetest_enabled") -> json.opt("geetest_enabled")
                else -> null
            }
            // Values are normalized to a Boolean: `true`, the number 1 (also 1.7, since it is
            // truncated), "1" or "TRUE" mean enabled. Anything else, including a missing key,
            // means disabled.
            val enabled = when (enabledRaw) {
                is Boolean -> enabledRaw
                is Number -> enabledRaw.toInt() == 1
                is String -> enabledRaw == "1" || enabledRaw.equals("true", ignoreCase = true)
                else -> false
            }
            // `optString` returns an empty string for a missing key, so each blank result falls
            // through to the next, more generic key.
            var captchaId = json.optString("login_geetest_login_captcha_id")
            if (captchaId.isBlank()) captchaId = json.optString("login_geetest_captcha_id")
            if (captchaId.isBlank()) captchaId = json.optString("geetest_captcha_id")
            if (captchaId.isBlank()) captchaId = json.optString("captcha_id")
            var apiServer = json.optString("login_geetest_login_api_server")
            if (apiServer.isBlank()) apiServer = json.optString("login_geetest_api_server")
            if (apiServer.isBlank()) apiServer = json.optString("geetest_api_server")
            if (apiServer.isBlank()) apiServer = json.optString("api_server")
            // The SMS chains share their last three fallbacks with the login chains. A single
            // `login_geetest_captcha_id` therefore serves both when no flow-specific key is set.
            var smsCaptchaId = json.optString("login_geetest_sms_captcha_id")
            if (smsCaptchaId.isBlank()) smsCaptchaId = json.optString("login_geetest_captcha_id")
            if (smsCaptchaId.isBlank()) smsCaptchaId = json.optString("geetest_captcha_id")
            if (smsCaptchaId.isBlank()) smsCaptchaId = json.optString("captcha_id")
            var smsApiServer = json.optString("login_geetest_sms_api_server")
            if (smsApiServer.isBlank()) smsApiServer = json.optString("login_geetest_api_server")
            if (smsApiServer.isBlank()) smsApiServer = json.optString("geetest_api_server")
            if (smsApiServer.isBlank()) smsApiServer = json.optString("api_server")
            GeetestConfig(
                enabled,
                captchaId,
                apiServer,
                smsCaptchaId,
                smsApiServer
            )
        }.getOrDefault(GeetestConfig())
    }

    /**
     * Uses the same key-priority and value rules as the Geetest enabled flag, but defaults to
     * false for blank or malformed config.
     */
    private fun String?.isOnekeyLoginEnabled(): Boolean {
        if (isNullOrBlank()) return false
        return runCatching {
            val json = JSONObject(this)
            val raw = when {
                json.has("login_onekey_enabled") -> json.opt("login_onekey_enabled")
                json.has("onekey_login_enabled") -> json.opt("onekey_login_enabled")
                else -> null
            }
            when (raw) {
                is Boolean -> raw
                is Number -> raw.toInt() == 1
                is String -> raw == "1" || raw.equals("true", ignoreCase = true)
                else -> false
            }
        }.getOrDefault(false)
    }
}

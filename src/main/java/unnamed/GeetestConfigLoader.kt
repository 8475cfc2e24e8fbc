/*
 * Fetches the host's config JSON and publishes a GeetestConfig built from it into the view model's
 * geetestConfig state. A blank or unparsable body publishes the default config.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.GeetestConfig
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

suspend fun CancelAccountViewModel.loadGeetestConfig() {
    val url = "${HostManager.getCurrentHost()}/api/config"
    // A failed request throws here, outside runCatching, so the state stays unchanged.
    val body = coroutineScope {
        Get<String>(url).await()
    }
    val config = if (!body.isNullOrBlank()) {
        runCatching {
            val json = JSONObject(body)
            // The login key wins over the generic one. A value of 1, "1" or "true" in any case
            // enables it, and anything else disables it.
            val enabled = when (val raw = json.opt("login_geetest_enabled") ?: json.opt("geetest_enabled")) {
                is Boolean -> raw
                is Number -> raw.toInt() == 1
                is String -> raw == "1" || raw.equals("true", ignoreCase = true)
                else -> false
            }
            // optString gives an empty string for missing keys, so a blank SMS-specific value
            // falls back to the general one.
            val captchaId = json.optString("login_geetest_sms_captcha_id").takeIf { it.isNotBlank() } ?: json.optString("login_geetest_captcha_id")
            val apiServer = json.optString("login_geetest_sms_api_server").takeIf { it.isNotBlank() } ?: json.optString("login_geetest_api_server")
            GeetestConfig(
                enabled = enabled,
                smsCaptchaId = captchaId,
                smsApiServer = apiServer
            )
        }.getOrDefault(GeetestConfig())
    } else {
        GeetestConfig()
    }
    geetestConfig.value = config
}

class GeetestConfigLoader(val viewModel: CancelAccountViewModel, val continuation: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = viewModel.loadGeetestConfig()
}

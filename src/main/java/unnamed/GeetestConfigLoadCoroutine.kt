/*
 * Fetches the server config on the IO dispatcher, reads the Geetest settings from it, and
 * publishes them through owner.errorData. An empty body or any JSON failure publishes a default
 * GeetestConfig() instead, so a value is set whenever the request returns. The class implements
 * suspend (CoroutineScope) -> Unit, so it can be passed wherever such a block is expected.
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

/** Geetest 配置加载 */
internal class GeetestConfigLoadCoroutine(
    private val owner: ChatViewModel,
    private val continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = MiscUtils.concatThree(HostManager.currentHost, "/api", "/config")
        // Adding SupervisorJob() replaces the scope's job in this context. The async is therefore
        // not a child of scope: cancelling scope does not cancel it, and its failure does not
        // cancel scope.
        val result = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            GetStringRequest(url, null, null)
        }).await()

        val config = if (!result.isNullOrBlank()) {
            runCatching {
                val json = JSONObject(result)
                fun geetestFlag(node: JSONObject): Boolean {
                    // The login_geetest_enabled key wins, and geetest_enabled is read only when
                    // that key is absent.
                    val raw = node.opt("login_geetest_enabled") ?: node.opt("geetest_enabled")
                    // The flag accepts a boolean, a number whose integer part is 1, "1", or "true"
                    // in any case. Anything else, such as "yes" or an explicit JSON null, counts
                    // as false.
                    return when (raw) {
                        is Boolean -> raw
                        is Number -> raw.toInt() == 1
                        is String -> raw == "1" ||
                            raw.equals("true", ignoreCase = true)
                        else -> false
                    }
                }
                // Each SMS value falls back to its non-SMS key when blank or missing, because
                // optString returns "" for a missing key.
                GeetestConfig(
                    enabled = geetestFlag(json),
                    smsCaptchaId = json.optString("login_geetest_sms_captcha_id")
                        .takeIf { !StringUtils.isBlank(it) }
                        ?: json.optString("login_geetest_captcha_id"),
                    smsApiServer = json.optString("login_geetest_sms_api_server")
                        .takeIf { !StringUtils.isBlank(it) }
                        ?: json.optString("login_geetest_api_server"),
                )
            }.getOrElse { GeetestConfig() }
        } else {
            GeetestConfig()
        }
        owner.errorData.value = config
    }
}

/*
 * Starts Xiaomi push registration, but only in the app's main process and on devices that report a
 * Xiaomi, Redmi or POCO brand (or a Xiaomi manufacturer) and that MiPushClient accepts.
 * onCommandResult handles the register result: it caches the regId in MMKV and uploads it.
 * refreshRegId uploads again later, using the SDK's id or the cached one. A failed register, a
 * blank id, or a missing login or token sets the "xiaomi" flag in BrandPushSwitch to false.
 * uploadRegId skips an upload whose token and regId pair matches the last stored signature, unless
 * told to ignore that check.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.MMKVUtil
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 小米推送启动编排
 *
 * - 仅在小米/MIUI 环境触发 MiPush 初始化与 register
 */
object XiaomiPushManager {

    /** 上传 regId 使用的协程作用域 */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ---------------- 配置 ----------------

    private const val XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID"
    private const val XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY"

    // ---------------- init ----------------

    fun initPush(context: Context) {
        if (!shouldUseMiPush(context)) return
        // Only the main process registers; any other process of the same app returns here.
        if (!isMainProcess(context)) return
        configureLogging(XIAOMI_APP_ID)
        configureLogging(XIAOMI_APP_KEY)
        val brand = android.os.Build.BRAND
        val model = android.os.Build.MODEL
        // Blank credentials skip registration without touching the brand flag.
        if (XIAOMI_APP_ID.isBlank() || XIAOMI_APP_KEY.isBlank()) {
            Log.w("XiaomiPush", "init: skip, APP_ID or APP_KEY is empty")
            return
        }
        // Exceptions from registerPush are logged and not thrown, so reaching the success log only
        // means the call returned.
        runCatching {
            MiPushClient.registerPush(context.applicationContext, XIAOMI_APP_ID, XIAOMI_APP_KEY)
            Log.d("XiaomiPush", "init: registerPush called")
        }.onFailure { t ->
            Log.e("XiaomiPush", "init: registerPush failed", t)
        }
    }

    fun configureLogging(value: String) {
        if (value.isBlank()) return
        if (value.length <= 6) return
        value.take(3)
        value.takeLast(3)
    }

    /**
     * The main process is the one whose name equals the package name. From API 28 the name comes
     * from Application.getProcessName(). Older versions look up the current pid among the running
     * processes, and an unmatched pid gives an empty name, which counts as not main.
     */
    private fun isMainProcess(context: Context): Boolean {
        val pid = android.os.Process.myPid()
        val processName = if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName()
        } else {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            am?.runningAppProcesses
                ?.firstOrNull { it.pid == pid }
                ?.processName
                .orEmpty()
        }
        return processName == context.packageName
    }

    // ---------------- onCommandResult ----------------

    @JvmStatic
    fun onCommandResult(context: Context, message: MiPushCommandMessage?) {
        // A null message gives an empty command and then returns at the resultCode check; only
        // "register" is acted on.
        val command = message?.command.orEmpty()
        val resultCode = message?.resultCode ?: return

        // A result code of 0 counts as success.
        val ok = resultCode == 0L

        when (command) {

            "register" -> {
                if (!ok) {
                    // On failure, the SDK and cached ids are read only to log whether each one is
                    // present, never their values.
                    val sdkRegId = runCatching { MiPushClient.getRegId(context.applicationContext) }.getOrNull().orEmpty()
                    val cachedRegId = MMKVUtil.getString("push_xiaomi_cached_reg_id", "").orEmpty()
                    BrandPushSwitch.setBrandFlag("xiaomi", false)
                    Log.w(
                        "XiaomiPush",
                        "onRegisterResult: register failed code=${message.resultCode}, sdkPresent=${sdkRegId.isNotBlank()}, cachedPresent=${cachedRegId.isNotBlank()}"
                    )
                    return
                }

                // The regId is the first command argument; if it is absent or blank, the flag is
                // set to false.
                val regId = message.commandArguments?.firstOrNull().orEmpty()
                if (regId.isBlank()) {
                    BrandPushSwitch.setBrandFlag("xiaomi", false)
                    return
                }
                // The id is cached before the upload, so refreshRegId can fall back to it when the
                // SDK returns no id.
                MMKVUtil.putString("push_xiaomi_cached_reg_id", regId)
                // Passing true uploads even when the signature matches the last stored one.
                uploadRegId(regId, true)
            }

            else -> {
                // 不处理
            }
        }
    }

    // ---------------- shouldUseMiPush ----------------

    fun shouldUseMiPush(context: Context): Boolean {
        // Both values are lowercased so the substring checks ignore case; for example, the brand
        // "Redmi" becomes "redmi" and matches.
        val brand = android.os.Build.BRAND.orEmpty().lowercase()
        val manufacturer = android.os.Build.MANUFACTURER.orEmpty().lowercase()

        val buildMatch =
            brand.contains("xiaomi") ||
                    brand.contains("redmi") ||
                    brand.contains("poco") ||
                    manufacturer.contains("xiaomi")

        if (!buildMatch) return false

        // MiPushClient makes the final decision, and any exception it throws counts as not
        // supported.
        return runCatching {
            MiPushClient.shouldUseMIUIPush(context.applicationContext)
        }.getOrDefault(false)
    }

    fun refreshRegId(context: Context, ignoreUnchanged: Boolean) {
        if (!shouldUseMiPush(context)) return
        // Without a login, no upload is attempted and the flag is set to false.
        if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
            BrandPushSwitch.setBrandFlag("xiaomi", false)
            return
        }
        val sdkRegId = runCatching { MiPushClient.getRegId(context.applicationContext) }.getOrNull().orEmpty()
        val cachedRegId = MMKVUtil.getString("push_xiaomi_cached_reg_id", "").orEmpty()
        // The SDK's id wins when present; for example, an empty SDK id and a cached "abc" upload
        // "abc".
        val effectiveRegId = if (sdkRegId.isNotBlank()) sdkRegId else cachedRegId
        if (effectiveRegId.isBlank()) {
            BrandPushSwitch.setBrandFlag("xiaomi", false)
            return
        }
        uploadRegId(effectiveRegId, ignoreUnchanged)
    }

    fun uploadRegId(regId: String, ignoreUnchanged: Boolean) {
        val token = UserCache.getInstance().token.orEmpty()
        if (token.isBlank()) {
            BrandPushSwitch.setBrandFlag("xiaomi", false)
            return
        }
        // The signature joins the hash codes of the token and the regId, so changing either one
        // normally produces a different signature.
        val uploadSign = "${token.hashCode()}#${regId.hashCode()}"
        // When unchanged ids are not ignored, a match with the stored signature sets the flag to
        // true and skips the network call.
        if (!ignoreUnchanged) {
            val lastSign = MMKVUtil.getString("push_xiaomi_last_upload_sign", "").orEmpty()
            if (lastSign == uploadSign) {
                BrandPushSwitch.setBrandFlag("xiaomi", true)
                return
            }
        }

        // The upload runs on the supervisor IO scope, so this call returns at once and one failed
        // launch does not cancel the others.
        scope.launch {
            FetchPushTokenCoroutine(regId, uploadSign)
        }
    }

}

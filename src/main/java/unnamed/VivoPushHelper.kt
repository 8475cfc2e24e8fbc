/*
 * Manages vivo push registration. init turns push on only in the app's main process, on devices
 * whose brand contains "vivo" or "iqoo" or whose manufacturer is "vivo". syncRegId uploads a
 * cached regId or asks the SDK for one. uploadRegId skips an upload whose token and regId
 * signature matches the last stored one. Uploads run on a shared IO scope, and delayed requests
 * are posted to the main looper.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.MMKVUtil
import com.vivo.push.PushClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** vivo push: turned on in the main process of vivo devices; the regId is cached and uploaded. */
object VivoPushHelper {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failed upload from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun isVivoDevice(context: Context) =
        Build.BRAND.orEmpty().lowercase().let { "vivo" in it || "iqoo" in it } || Build.MANUFACTURER.orEmpty().lowercase() == "vivo"

    /**
     * Application.getProcessName requires API 28 or later.
     */
    @JvmStatic
    fun currentProcessName(context: Context): String = Application.getProcessName()

    fun init(context: Context) {
        // On other processes or brands, init returns without touching the vivo SDK.
        if (!isVivoDevice(context) || currentProcessName(context) != context.packageName) return
        // SDK failures are logged, not thrown, so startup carries on.
        runCatching {
            PushClient.getInstance(context.applicationContext).initialize()
            PushClient.getInstance(context.applicationContext).turnOnPush(MultiEventListener(this, context, 0))
        }.onFailure { Log.e("VivoPush", "init failed", it) }
    }

    fun requestRegId(context: Context, reason: String) {
        PushClient.getInstance(context).getRegId(VivoPushRegIdListener().also { it.regId = reason })
    }

    /** Asks for the regId again after [delayMs], as MainThreadTask's default kind does. */
    @JvmStatic
    fun postDelayedRun(context: Context, reason: String, delayMs: Long) {
        handler.postDelayed(MainThreadTask(context, reason, -1), delayMs)
    }

    fun syncRegId(context: Context, manual: Boolean) {
        if (!isVivoDevice(context)) return
        val cached = MMKVUtil.getString("push_vivo_cached_reg_id", "").orEmpty()
        // A blank cache leads to a fresh regId request instead of uploading an empty id.
        if (cached.isBlank()) requestRegId(context, "sync") else uploadRegId(cached, manual)
    }

    /** Uploads unless the same token and regId were uploaded before ([manual] always uploads). */
    @JvmStatic
    fun uploadRegId(regId: String, manual: Boolean) {
        val token = UserCache.getInstance().token
        // Without a login token nothing is uploaded, and the vivo flag is cleared.
        if (token.isBlank()) {
            BrandPushSwitch.setBrandFlag("vivo", false)
            return
        }
        // Hash codes stand in for the values; for example, hashes 12 and 34 give "12#34".
        // Different strings can share a hash.
        val sign = "${token.hashCode()}#${regId.hashCode()}"
        // A manual call bypasses this duplicate check.
        if (!manual && MMKVUtil.getString("push_vivo_last_upload_sign", "") == sign) {
            BrandPushSwitch.setBrandFlag("vivo", true)
            return
        }
        scope.launch { VivoPushRegIdUploader.uploadRegId(regId, sign) }
    }
}

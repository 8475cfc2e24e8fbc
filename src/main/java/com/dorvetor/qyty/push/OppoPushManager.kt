/*
 * Registers the device with the HeytapPushManager SDK when the SDK reports push support, and
 * uploads the registration ID to the backend for the signed-in user. syncRegIdIfNeeded takes the
 * SDK's current ID, falls back to a locally cached one, and passes it to uploadRegId. uploadRegId
 * skips an upload whose token and ID signature matches the last stored one. It then records the
 * outcome through BrandPushSwitch.
 */
package com.dorvetor.qyty.push

import android.content.Context
import android.util.Log
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.MMKVUtil
import com.drake.net.Post
import com.heytap.msp.push.HeytapPushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.BrandPushSwitch
import unnamed.CallbackAdapter

/** OPPO (HeyTap) push: registered where the SDK supports it; the regId is cached and uploaded. */
object OppoPushManager {
    private const val APP_KEY = "YOUR_OPPO_APP_KEY"
    private const val APP_SECRET = "YOUR_OPPO_APP_SECRET"
    /**
     * SupervisorJob keeps one failed upload from cancelling the scope for later ones. Uploads run
     * on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Any exception from init or from the support query counts as unsupported, which makes both
     * init and syncRegIdIfNeeded return at once.
     */
    private fun supported(context: Context) = runCatching {
        HeytapPushManager.init(context.applicationContext, false)
        HeytapPushManager.isSupportPush(context.applicationContext)
    }.getOrDefault(false)

    fun init(context: Context) {
        if (!supported(context)) return
        runCatching { HeytapPushManager.register(context.applicationContext, APP_KEY, APP_SECRET, CallbackAdapter(this)) }
            .onFailure { Log.e("OppoPush", "register failed", it) }
    }

    fun syncRegIdIfNeeded(context: Context, manual: Boolean) {
        if (!supported(context)) return
        val regId = HeytapPushManager.getRegisterID().orEmpty().ifBlank { MMKVUtil.getString("push_oppo_cached_reg_id", "").orEmpty() }
        if (regId.isNotBlank()) uploadRegId(regId, manual)
    }

    /** Uploads unless the same token and regId were uploaded before ([manual] always uploads). */
    fun uploadRegId(regId: String, manual: Boolean) {
        val token = UserCache.getInstance().token
        // With no login there is nothing to upload, and the brand flag is cleared.
        if (token.isBlank()) {
            BrandPushSwitch.setBrandFlag("oppo", false)
            return
        }
        // For example, token hash 12 and regId hash 34 give "12#34". A new login or a new regId
        // changes the signature and so triggers an upload.
        val sign = "${token.hashCode()}#${regId.hashCode()}"
        // A matching signature counts as already registered, and the flag is set without a
        // request.
        if (!manual && MMKVUtil.getString("push_oppo_last_upload_sign", "") == sign) {
            BrandPushSwitch.setBrandFlag("oppo", true)
            return
        }
        scope.launch {
            // The signature is stored only after a successful request, so a failed upload is
            // retried on the next call. The flag follows the result either way.
            runCatching { Post<String>(HostManager.authenticatedHostOrCurrent + "/api/push/register") { json("regId" to regId) }.await() }
                .onSuccess { MMKVUtil.putString("push_oppo_last_upload_sign", sign) }
                .also { BrandPushSwitch.setBrandFlag("oppo", it.isSuccess) }
        }
    }
}

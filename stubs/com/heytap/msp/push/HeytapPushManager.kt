// Stand-in for the HeyTap (OPPO) push SDK's HeytapPushManager: the calls OppoPushManager makes. Push is supported on
// HeyTap's brands (OPPO, OnePlus, realme: Build's brand or manufacturer); register keeps the app's callback, which gets
// only the registration id a caller hands it; the SDK reports no id of its own.
package com.heytap.msp.push

import android.content.Context
import android.os.Build
import com.heytap.msp.push.callback.ICallBackResultService

object HeytapPushManager {
    @JvmStatic var callback: ICallBackResultService? = null
        private set

    @JvmStatic fun init(context: Context, debug: Boolean) {}
    @JvmStatic fun isSupportPush(context: Context) =
        listOf(Build.BRAND, Build.MANUFACTURER).any { it.orEmpty().lowercase() in setOf("oppo", "oneplus", "realme") }
    @JvmStatic fun register(context: Context, appKey: String, appSecret: String, callback: ICallBackResultService) { this.callback = callback }
    @JvmStatic fun getRegisterID(): String? = null
}

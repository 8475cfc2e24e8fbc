// Stand-in for the HeyTap (OPPO) push SDK's HeytapPushManager: the calls OppoPushManager makes; push is not supported here.
package com.heytap.msp.push

import android.content.Context
import com.heytap.msp.push.callback.ICallBackResultService

object HeytapPushManager {
    @JvmStatic fun init(context: Context, debug: Boolean) {}
    @JvmStatic fun isSupportPush(context: Context) = false
    @JvmStatic fun register(context: Context, appKey: String, appSecret: String, callback: ICallBackResultService) {}
    @JvmStatic fun getRegisterID(): String? = null
}

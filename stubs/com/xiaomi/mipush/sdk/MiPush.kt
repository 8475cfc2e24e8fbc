// Stand-in for the Xiaomi push SDK: MIUI push is used on a Xiaomi device (Build's brand or manufacturer); registration
// does nothing and reports no push id (the app's receiver takes the id a caller hands it).
package com.xiaomi.mipush.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

object MiPushClient {
    fun registerPush(context: Context, appId: String, appKey: String) {}
    fun getRegId(context: Context): String? = null
    fun shouldUseMIUIPush(context: Context) =
        listOf(Build.BRAND, Build.MANUFACTURER).any { it.orEmpty().lowercase() in setOf("xiaomi", "redmi", "poco") }
}

class MiPushMessage(val messageId: String?, val extra: Map<String, String>?)

class MiPushCommandMessage(val command: String?, val resultCode: Long, val commandArguments: List<String>?)

open class PushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
    open fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {}
    open fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {}
    open fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {}
    open fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {}
    open fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {}
}

// Stand-in for the vivo push SDK's PushClient: the calls VivoPushHelper makes; it never reports a push id.
package com.vivo.push

import android.content.Context
import com.vivo.push.listener.IPushQueryActionListener

class PushClient private constructor() {
    fun initialize() {}
    fun turnOnPush(listener: IPushActionListener) {}
    fun getRegId(listener: IPushQueryActionListener<*, *>) {}

    companion object {
        @JvmStatic fun getInstance(context: Context) = PushClient()
    }
}

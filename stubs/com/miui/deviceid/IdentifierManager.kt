// Stand-in for MIUI's device id provider: no OAID is supported here.
package com.miui.deviceid

import android.content.Context

object IdentifierManager {
    val a: Any? = null
    @JvmStatic fun isSupported() = false
    @JvmStatic fun getOAID(context: Context): String? = null
}

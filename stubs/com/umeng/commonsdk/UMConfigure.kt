// Stand-in for Umeng's UMConfigure: settings and init are accepted and do nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1
    private var shouldCollectOaid = true

    fun enableImeiCollection(b: Boolean) {}
    fun enableImsiCollection(b: Boolean) {}
    fun enableIccidCollection(b: Boolean) {}
    fun enableWiFiMacCollection(b: Boolean) {}
    fun enableAplCollection(b: Boolean) {}
    fun enableInstallReferrerCollection(b: Boolean) {}
    fun submitPolicyGrantResult(context: Context, granted: Boolean) {}
    fun setLogEnabled(b: Boolean) {}
    fun init(context: Context, appkey: String?, channel: String?, deviceType: Int, pushSecret: String?) {}
}

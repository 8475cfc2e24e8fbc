package unnamed

import com.tencent.mmkv.MMKV

/** The WebView tunnel policy written from the app config. */
object WebViewTunnelStore {
    @JvmStatic
    fun storage(): MMKV = MMKV.mmkvWithID("restricted_web_policy")
}

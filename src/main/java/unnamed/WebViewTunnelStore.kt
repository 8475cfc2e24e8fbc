/*
 * Reads an enabled flag and a comma-separated host list from a dedicated MMKV store. Blank entries
 * are dropped, so an unset list gives an empty set.
 */
package unnamed

import com.tencent.mmkv.MMKV

/** The WebView tunnel policy written from the app config. */
object WebViewTunnelStore {
    @JvmStatic
    fun storage(): MMKV = MMKV.mmkvWithID("restricted_web_policy")

    class AccessPolicy(private val enabled: Boolean, val allowedHosts: Set<String>) {
        fun isEnabled() = enabled
    }

    fun getAccessPolicy() = storage().let { kv ->
        AccessPolicy(kv.decodeBool("enabled", false), kv.decodeString("allowed_hosts", "").orEmpty().split(',').filter { it.isNotBlank() }.toSet())
    }
}

/*
 * Loads the app configuration from ApiFactory.api.getAppConfig, keeps the last successful result
 * in memory for 60 seconds, and pushes each config it returns into the chat-style, world-cup,
 * login, host and WebView tunnel stores through applyConfig. loadConfig first checks the cache
 * without locking, then checks it again inside fetchMutex, so callers that queue behind one
 * request reuse its result instead of fetching again. When a request fails, the last cached config
 * is returned whatever its age, or null if nothing was ever fetched.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveChatStyleStore
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import com.dorvetor.tybase.model.AppConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.net.URI

object AppConfigRepository {
    /**
     * Serializes network requests; the cache fast path outside it does not wait on the lock.
     */
    private val fetchMutex = Mutex()
    private const val TAG = "AppConfigRepository"
    private var cachedConfig: AppConfig? = null
    /**
     * Stamped with SystemClock.elapsedRealtime(); 0 means no successful fetch yet.
     */
    private var cacheTimestamp = 0L
    private const val CACHE_TTL_MS = 60_000L

    @JvmStatic
    suspend fun fetch(): AppConfig? = loadConfig(false)

    /**
     * forceRefresh skips both cache checks but still takes the lock, and on failure it still falls
     * back to the cached config.
     */
    suspend fun loadConfig(forceRefresh: Boolean): AppConfig? {
        if (!forceRefresh) {
            cachedConfig?.let { cached ->
                if (isCacheWarm()) {
                    // A cached hit is re-applied, so the stores receive it on every call, not only
                    // after a fetch.
                    applyConfig(cached)
                    return cached
                }
            }
        }
        fetchMutex.withLock {
            // Another caller may have refreshed the cache while we waited for the lock
            if (!forceRefresh) {
                cachedConfig?.let { cached ->
                    if (isCacheWarm()) {
                        applyConfig(cached)
                        return cached
                    }
                }
            }
            val result = runCatching { coroutineScope { ApiFactory.api.getAppConfig() } }
            result.onSuccess { config ->
                cachedConfig = config
                cacheTimestamp = SystemClock.elapsedRealtime()
                applyConfig(config)
            }
            result.onFailure {
                // runCatching also catches cancellation; rethrowing keeps a cancelled caller from
                // getting the cached fallback instead.
                if (it is CancellationException) throw it
                Log.w(TAG, "request app config failed: ${it.message}")
            }
            // On failure fall back to the last cached config, even if it is stale
            return result.getOrElse {
                // Null when no fetch has ever succeeded.
                cachedConfig?.also { cached -> applyConfig(cached) }
            }
        }
    }

    private fun isCacheWarm(): Boolean {
        if (cacheTimestamp <= 0L) return false
        // Example: stored at 10,000 ms, the cache is warm through 70,000 ms (difference 60,000)
        // and cold from 70,001 ms.
        return SystemClock.elapsedRealtime() - cacheTimestamp <= CACHE_TTL_MS
    }

    @JvmStatic
    fun applyConfig(config: AppConfig) {
        LiveChatStyleStore.INSTANCE.setPrivilegedCardEnabled(config.chatNoticeStyleEnabled == "1")
        WorldCupVisibilityStore.INSTANCE.apply(config)
        // Either field enables one-key login when it is "1" or "true" in any letter case.
        val oneKeyEnabled = config.loginOneKeyEnabled == "1" ||
            config.onekeyLoginEnabled == "1" ||
            config.loginOneKeyEnabled.equals("true", ignoreCase = true) ||
            config.onekeyLoginEnabled.equals("true", ignoreCase = true)
        LoginPageHelper.setOneKeyEnabled(oneKeyEnabled)
        // An empty list leaves HostManager's current hosts unchanged.
        if (config.apiHosts.isNotEmpty()) {
            HostManager.updateFromBackend(config.apiHosts)
        }
        if (config.webViewTunnelConfigured != "1") {
            // Without this flag the tunnel store is not written at all, so its earlier values
            // stay.
            return
        }
        val allowedHosts = HostValidatorKt.toHostSet(config.webViewTunnelAllowedHosts)
        // A string that URI cannot parse yields null, leaving entryUrl empty and the tunnel
        // disabled.
        val entryUri = runCatching { URI(config.webViewTunnelEntryUrl.trim()) }.getOrNull()
        // Only an https entry URL without user info and with a usable host is accepted
        var entryUrl = ""
        if (entryUri != null && entryUri.scheme.equals("https", ignoreCase = true) && entryUri.userInfo == null) {
            val host = entryUri.host
            if (!HostValidatorKt.normalizeHost(host ?: "").isBlank()) {
                entryUrl = entryUri.normalize().toString()
            }
        }
        // All three must hold: the flag is "1", the entry URL survived the checks above, and its
        // host is in the allowed set.
        val tunnelEnabled = config.webViewTunnelEnabled == "1" &&
            !entryUrl.isBlank() &&
            HostValidatorKt.isAllowedHost(entryUrl, allowedHosts)
        // Every key is rewritten even when the tunnel ends up disabled, so entry_url may be stored
        // empty.
        WebViewTunnelStore.storage().encode("configured", true)
        WebViewTunnelStore.storage().encode("enabled", tunnelEnabled)
        WebViewTunnelStore.storage().encode("entry_url", entryUrl)
        WebViewTunnelStore.storage().encode("allowed_hosts", allowedHosts.joinToString(","))
        WebViewTunnelStore.storage().encode("version", config.webViewTunnelConfigVersion.trim())
    }
}

/*
 * Reports a push channel's enabled state to the server and mirrors the outcome into
 * BrandPushSwitch.enabled.
 */
package unnamed

import android.util.Log
import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.setEnabled(channel: String, enabled: Boolean) {
    runCatching {
        // Posts to the host plus "/api/push/state", sending a blank channel as "all".
        Post<String>((HostManager.getAuthenticatedHostOrCurrent() + "/api") + "/push/state") {
            json(
                "channel" to (if (channel.isBlank()) "all" else channel),
                "enabled" to enabled,
            )
        }.await()
    }.onSuccess {
        // 仅白名单机型上才真正视为开启
        BrandPushSwitch.enabled.set(enabled && setOf("xiaomi", "vivo", "oppo").contains(BrandPushSwitch.getRomBrand()))
    }.onFailure {
        // A failed enable clears the flag, but a failed disable leaves it as it was; runCatching
        // keeps the error from reaching the caller.
        if (enabled) BrandPushSwitch.enabled.set(false)
        Log.w("PushStateManager", "setEnabled failed: enabled=$enabled, channel=${if (channel.isBlank()) "all" else channel}, err=${it.message}")
    }
}

/** Reports the brand's push state ([setEnabled]) for [BrandPushSwitch.refreshBrandState]. */
suspend fun CoroutineScope.PushStateSetEnabled(channel: String, systemEnabled: Boolean) = setEnabled(channel, systemEnabled)

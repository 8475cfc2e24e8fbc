/*
 * Reloads app config into the live login prompt policy, using the default policy when config is
 * null.
 */
package unnamed

import android.os.SystemClock
import com.dorvetor.qyty.data.LiveLoginPromptPolicy

suspend fun LiveViewModel.updateLoginPolicy(force: Boolean) {
    try {
        val config = AppConfigRepository.loadConfig(force)
        loginPromptPolicy.value = config?.let { LiveLoginPromptPolicy.from(it.liveLoginPrompt) }
            ?: LiveLoginPromptPolicy()
        listLoadedAt = SystemClock.elapsedRealtime()
    } finally {
        listLoading = false
    }
}

/*
 * Disconnects a cast renderer on the IO dispatcher, then reports the result back on the caller's
 * context. The UI step is skipped once the activity is no longer alive.
 */
package unnamed

import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveCastDisconnectTask(
    private val controller: LiveCastController,
    private val device: RendererService,
) {
    suspend fun run() {
        val ok = withContext(Dispatchers.IO) {
            controller.disconnectDevice(device)
        }
        if (!controller.isActivityAlive()) return

        if (ok) {
            // The session and cast button are reset only if the disconnected device is the current
            // session, and the subtitle and toast update either way.
            if (ObjectUtils.areEqual(controller.castSession, device)) {
                controller.castSession = null
                controller.updateCastButton()
            }
            controller.subtitleView.invoke()
            val text = controller.activity.getString(R.string.live_cast_disconnected)
            showToast(text)
        } else {
            val text = controller.activity.getString(R.string.live_cast_disconnect_failed)
            showToast(text)
        }
    }
}

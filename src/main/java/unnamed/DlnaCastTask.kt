/*
 * Sends media to a renderer device on the IO dispatcher. On success it records the device as the
 * cast session, refreshes the cast UI and shows a toast naming the device; on failure it shows a
 * failure toast.
 */
package unnamed

import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DlnaCastTask(private val liveCast: LiveCastController, private val device: RendererService, private val media: MediaTarget) {
    suspend fun run() {
        val success = withContext(Dispatchers.IO) {
            liveCast.dlnaDiscovery.castMedia(device, media)
        }
        // The cast can finish after the activity is gone, so the task stops before touching its
        // views.
        if (!liveCast.isActivityAlive()) return
        if (success) {
            liveCast.castSession = device
            liveCast.updateCastButton()
            liveCast.titleView()
            showToast(liveCast.activity.getString(R.string.live_cast_dlna_sent, device.name))
        } else {
            showToast(liveCast.activity.getString(R.string.live_cast_dlna_failed))
        }
    }
}

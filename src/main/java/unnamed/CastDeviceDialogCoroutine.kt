/*
 * Builds a coroutine block that discovers DLNA devices on the IO dispatcher, then shows a picker
 * dialog if the activity is still alive. With no devices, the dialog offers only the system cast
 * method. Choosing a device stores it as castSession, refreshes the cast button and casts the
 * stream URL and title in playJob.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.dorvetor.qytyxm.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 设备选择对话框。 */
fun LiveCastController.showCastDeviceDialog(): suspend CoroutineScope.() -> Unit = show@{
    // Discovery runs on the IO dispatcher.
    val fetched = withContext(Dispatchers.IO) { dlnaDiscovery.discover() }
    // The pending castRequest is dismissed before the liveness check, so it closes even when no
    // new dialog appears.
    castRequest?.dismiss()
    castRequest = null
    if (!isActivityAlive()) return@show
    if (fetched.isEmpty()) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.live_cast_no_device_title)
            .setMessage(R.string.live_cast_no_device_message)
            .setPositiveButton(R.string.live_cast_method_system, DialogActionListener(2, this@showCastDeviceDialog))
            .setNegativeButton(R.string.fragment_hot_match_text_1, null)
            .create()
            .show()
        return@show
    }
    val deviceNames = fetched.map { it.name }.toTypedArray()
    AlertDialog.Builder(activity)
        .setTitle(R.string.live_cast_select_device)
        .setItems(deviceNames) { _, which ->
            val device = fetched[which]
            castSession = device
            updateCastButton()
            playJob = liveRoom.launch {
                withContext(Dispatchers.IO) { dlnaDiscovery.castMedia(device, MediaTarget(castInfo.streamUrl, castInfo.title)) }
            }
        }
        .setPositiveButton(R.string.live_cast_method_system, DialogActionListener(1, this@showCastDeviceDialog))
        .setNegativeButton(R.string.fragment_hot_match_text_1, null)
        .create()
        .show()
}

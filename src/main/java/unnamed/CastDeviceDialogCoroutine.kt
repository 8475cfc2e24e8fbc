package unnamed

import com.dorvetor.qytyxm.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 设备选择对话框。 */
@Suppress("UNCHECKED_CAST")
fun LiveCastController.showCastDeviceDialog(): suspend CoroutineScope.() -> Unit = show@{
    // Discovery runs on the IO dispatcher, and its result is cast to a list of RendererService.
    val fetched = withContext(Dispatchers.IO, DeviceDiscoveryTask(this@showCastDeviceDialog, null)) as List<RendererService>
    // The previous cast request is dismissed and cleared before any new dialog is shown.
    castRequest?.dismiss()
    castRequest = null
    // The activity may have ended during discovery, so no dialog is shown then.
    if (!isActivityAlive()) return@show
    // With no devices found, offers the system cast method instead of an empty list.
    if (fetched.isEmpty()) {
        val builder = DialogBuilder(activity)
        val params = builder.params
        params.title = params.context.getText(R.string.live_cast_no_device_title)
        params.message = params.context.getText(R.string.live_cast_no_device_message)
        builder.setPositiveButton(R.string.live_cast_method_system, DialogActionListener(2, this@showCastDeviceDialog))
            .setNegativeButton(R.string.fragment_hot_match_text_1, null)
            .create()
            .show()
        return@show
    }
    val builder = DialogBuilder(activity)
    val params = builder.params
    params.title = params.context.getText(R.string.live_cast_select_device)
    val deviceNames = fetched.map { it.name }.toTypedArray()
    val itemListener = DeviceClickListener(fetched, this@showCastDeviceDialog)
    // The names follow fetched's order, so list position i matches fetched[i].
    params.items = deviceNames
    params.itemClickListener = itemListener
    val positiveListener = DialogActionListener(1, this@showCastDeviceDialog)
    params.positiveButtonText = params.context.getText(R.string.live_cast_method_system)
    params.positiveButtonListener = positiveListener
    builder.setNegativeButton(R.string.fragment_hot_match_text_1, null)
        .create()
        .show()
}

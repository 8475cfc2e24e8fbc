/*
 * Asks a DLNA renderer to stop by sending a Stop SOAP action to its control URL, tries Pause if
 * that fails, and returns false on any failure.
 */
package unnamed

import java.net.URI
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.checkDeviceStop(controller: LiveCastController, device: RendererService): Boolean {
    return try {
        val serviceType = device.serviceType
        // An unparsable control URL becomes null, which yields false.
        val url = try {
            URI(device.controlUrl)
        } catch (e: Throwable) {
            null
        }
        url != null && (DlnaDiscovery.sendSoapAction(url, serviceType, "Stop", "<InstanceID>0</InstanceID>") || DlnaDiscovery.sendSoapAction(url, serviceType, "Pause", "<InstanceID>0</InstanceID>"))
    } catch (e: Throwable) {
        false
    }
}

/*
 * Casts media to a renderer device on the IO dispatcher and returns false when casting throws,
 * instead of passing the error on.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveCastController.castMediaOnDeviceIO(
    device: RendererService,
    media: MediaTarget
): Boolean = withContext(Dispatchers.IO) {
    runCatching {
        dlnaDiscovery.castMedia(device, media)
    }.getOrDefault(false)
}

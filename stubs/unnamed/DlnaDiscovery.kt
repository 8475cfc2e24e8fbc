package unnamed

import android.content.Context
import java.net.URI

/**
 * Stand-in for casting to a TV (a device that can't be had here): no renderer is ever found and every command
 * to one fails, so the live room's cast button reports that no device is available.
 */
class DlnaDiscovery(private val context: Context) {

    suspend fun stop(device: RendererService): Boolean = false

    fun castMedia(device: RendererService, media: MediaTarget): Boolean = false

    fun discover(timeoutMs: Int = 3000): List<RendererService> = discoverRenderers(context, timeoutMs)

    companion object {
        @JvmStatic
        fun discoverRenderers(context: Context, timeoutMs: Int = 3000): List<RendererService> = emptyList()

        @JvmStatic
        fun sendSoapAction(url: URI, serviceType: String, action: String, body: String): Boolean = false
    }
}

package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.DatagramPacket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.SocketTimeoutException
import java.net.URI
import java.net.URL

/** Finds DLNA renderers by SSDP and drives their AVTransport service with SOAP actions. */
class DlnaDiscovery(private val context: Context) {

    /** Stops playback on the renderer, on the IO dispatcher. */
    suspend fun stop(device: RendererService): Boolean = withContext(Dispatchers.IO) {
        sendSoapAction(URI(device.controlUrl), device.serviceType, "Stop", "<InstanceID>0</InstanceID>")
    }

    /** Sends the stream to the renderer and starts it; blocking. */
    fun castMedia(device: RendererService, media: MediaTarget): Boolean {
        val url = URI(device.controlUrl)
        val metadata = escape("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"0\" parentID=\"-1\" restricted=\"1\"><dc:title>${escape(media.title)}</dc:title><upnp:class>object.item.videoItem</upnp:class><res protocolInfo=\"http-get:*:video/*:*\">${escape(media.url)}</res></item></DIDL-Lite>")
        return sendSoapAction(url, device.serviceType, "SetAVTransportURI", "<InstanceID>0</InstanceID><CurrentURI>${escape(media.url)}</CurrentURI><CurrentURIMetaData>$metadata</CurrentURIMetaData>") &&
            sendSoapAction(url, device.serviceType, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>")
    }

    /** Searches the network for renderers for [timeoutMs]; blocking. */
    fun discover(timeoutMs: Int = 3000): List<RendererService> = discoverRenderers(context, timeoutMs)

    companion object {
        private const val AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1"

        @JvmStatic
        fun discoverRenderers(context: Context, timeoutMs: Int = 3000): List<RendererService> {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val lock = wifi.createMulticastLock("dlna").apply { setReferenceCounted(false); acquire() }
            val locations = LinkedHashSet<String>()
            try {
                MulticastSocket().use { socket ->
                    socket.soTimeout = timeoutMs
                    val search = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: $AV_TRANSPORT\r\n\r\n".toByteArray()
                    socket.send(DatagramPacket(search, search.size, InetAddress.getByName("239.255.255.250"), 1900))
                    val buffer = ByteArray(2048)
                    val end = System.currentTimeMillis() + timeoutMs
                    while (System.currentTimeMillis() < end) {
                        val packet = DatagramPacket(buffer, buffer.size)
                        try { socket.receive(packet) } catch (_: SocketTimeoutException) { break }
                        String(packet.data, 0, packet.length).lineSequence()
                            .firstOrNull { it.startsWith("LOCATION:", true) }
                            ?.let { locations.add(it.substringAfter(':').trim()) }
                    }
                }
            } finally {
                lock.release()
            }
            return locations.mapNotNull { location -> runCatching { describe(location) }.getOrNull() }
        }

        private fun describe(location: String): RendererService? {
            val xml = URL(location).readText()
            val name = tag(xml, "friendlyName").ifBlank { URI(location).host }
            val service = Regex("<service>(.*?)</service>", RegexOption.DOT_MATCHES_ALL).findAll(xml)
                .map { it.groupValues[1] }.firstOrNull { tag(it, "serviceType").startsWith("urn:schemas-upnp-org:service:AVTransport") }
                ?: return null
            val base = tag(xml, "URLBase").ifBlank { location }
            return RendererService(name, base, tag(service, "serviceType"), URI(base).resolve(tag(service, "controlURL")).toString())
        }

        private fun tag(xml: String, name: String): String =
            Regex("<$name>(.*?)</$name>", RegexOption.DOT_MATCHES_ALL).find(xml)?.groupValues?.get(1)?.trim().orEmpty()

        private fun escape(text: String): String =
            text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

        /** Posts one SOAP action; true when the renderer answers 2xx. */
        @JvmStatic
        fun sendSoapAction(url: URI, serviceType: String, action: String, body: String): Boolean {
            val connection = url.toURL().openConnection() as HttpURLConnection
            return try {
                connection.requestMethod = "POST"
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"")
                connection.setRequestProperty("SOAPACTION", "\"$serviceType#$action\"")
                val envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:$action xmlns:u=\"$serviceType\">$body</u:$action></s:Body></s:Envelope>"
                connection.outputStream.use { it.write(envelope.toByteArray()) }
                connection.responseCode in 200..299
            } finally {
                connection.disconnect()
            }
        }
    }
}

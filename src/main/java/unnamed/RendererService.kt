package unnamed

/** A DLNA media renderer found on the local network: its AVTransport service and where to reach it. */
data class RendererService(
    val name: String,
    val baseUrl: String,
    val serviceType: String,
    val controlUrl: String,
)

/** What the live room offers to a cast: the stream and how to label it on the TV. */
data class CastInfo(val streamUrl: String, val title: String, val anchorName: String, val coverUrl: String)

/** A stream sent to a renderer. */
data class MediaTarget(val url: String, val title: String)

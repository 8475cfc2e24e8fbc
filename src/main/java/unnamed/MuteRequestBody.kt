package unnamed

import com.drake.net.request.BodyRequest

/** Body of /private/mute: the peer's uid and 1 (muted) or 0, as LiveDetailViewModel2.syncPrivateMute sends them. */
class MuteRequestBody(private val toUid: Long, private val muted: Boolean) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("toUid", toUid)
        request.param("muted", if (muted) 1 else 0)
    }
}

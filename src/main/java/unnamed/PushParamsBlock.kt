package unnamed

import com.drake.net.request.BodyRequest

/** The push upload body: `{"regId": regId}`; [kind] is the request block's number in the upload family. */
class PushParamsBlock(val regId: String, val kind: Int) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json("regId" to regId)
    }
}

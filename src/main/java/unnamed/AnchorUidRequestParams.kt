package unnamed

import com.drake.net.request.BaseRequest

/** One int request parameter; [kind] (the caller's) names it. */
class AnchorUidRequestParams(private val anchorUid: Int, private val kind: Int = -1) : (BaseRequest) -> Unit {
    override fun invoke(request: BaseRequest) = request.param(
        when (kind) {
            0, 10, 11 -> "limit"
            1 -> "competitionId"
            8, 12, 13, 17 -> "id"
            else -> "uid"
        },
        anchorUid,
    )
}

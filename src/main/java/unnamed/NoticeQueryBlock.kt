package unnamed

import com.drake.net.request.BaseRequest

/** The query of /api/message/notices: type, page and limit. */
class NoticeQueryBlock(private val type: String, private val page: Int, private val limit: Int, private val kind: Int) : (BaseRequest) -> Unit {
    override fun invoke(request: BaseRequest) {
        request.param("type", type)
        request.param("page", page)
        request.param("limit", limit)
    }
}

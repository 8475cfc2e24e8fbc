/*
 * Sets the query parameters of one /api/live page on the request it is given.
 */
package unnamed

import com.drake.net.request.BaseRequest

/** The /api/live query of one page. */
class LiveListRequest(
    private val classId: Int,
    private val keyword: String,
    private val page: Int,
    private val limit: Int,
    private val recScene: String,
) : (BaseRequest) -> Unit {
    override fun invoke(request: BaseRequest) {
        request.param("class_id", classId)
        request.param("keyword", keyword)
        request.param("page", page)
        request.param("limit", limit)
        // A blank recScene leaves rec_scene out of the query, while an empty keyword is still
        // sent.
        if (recScene.isNotBlank()) request.param("rec_scene", recScene)
    }
}

package unnamed

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

/** POSTs to url and gives the body text. */
class RecallPostRequest(private val url: String, private val tag: Any?, private val block: (BodyRequest) -> Unit) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope) = scope.Post<String>(url, tag, block).await()
}

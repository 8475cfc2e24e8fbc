/*
 * Packages a path, tag and optional body callback as a suspend function object that runs
 * postRequest in the given scope and returns its result.
 */
package unnamed

import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

class PostRequestJob(
    private val path: String,
    private val tag: Any? = null,
    private val dynamicParam: ((BodyRequest) -> Unit)? = null
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = scope.postRequest(path, tag, dynamicParam)
}

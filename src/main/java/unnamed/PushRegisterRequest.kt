package unnamed

import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Posts [block]'s body to [path] and answers the response text (the push registration upload). */
class PushRegisterRequest(
    private val path: String,
    private val tag: Any?,
    private val block: ((BodyRequest) -> Unit)?,
    continuation: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = PostStringRequest(path, tag) { block?.invoke(this) }.run(scope)
}

package unnamed

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.data.ImPrivateAllow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * GET 请求，结果解析为 ImPrivateAllow。
 */
fun CoroutineScope.fetchPrivateAllow(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): Deferred<ImPrivateAllow> = Get(path, tag, block)

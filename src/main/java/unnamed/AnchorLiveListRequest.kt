/*
 * Sends a GET for the given path on the calling coroutine and converts the body to a list of
 * AnchorLiveBrief. The request is bound to the scope, given its group and tag, then passed to the
 * caller's block and then to any global interceptor, and only then typed and executed.
 * Cancellation and NetException failures from conversion are rethrown unchanged. Any other
 * conversion failure is passed to throwConvertException, and null is returned only if that call
 * returns.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.AnchorLiveBrief
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * GET request for the anchor live list, executed on the calling coroutine and
 * converted to a list of [AnchorLiveBrief].
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalStdlibApi::class)
private suspend fun CoroutineScope.anchorLiveListRequest(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null,
): List<AnchorLiveBrief>? {
    val request = newUrlRequest(this@anchorLiveListRequest)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(this@anchorLiveListRequest.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    // The caller's block runs after path, method and tag are set, so it can override any of them.
    block?.invoke(request)
    // The interceptor runs last, so it sees the caller's changes as well.
    NetConfig.requestInterceptor?.interceptor(request)

    val okHttpRequest = request.okHttpRequest
    // The expected list type is stored on the request before it is built, so the type is known
    // when the request is built and executed.
    okHttpRequest.setKType(typeOf<List<AnchorLiveBrief>>())
    val response = executeRequest(request, request.buildRequest())
    return@anchorLiveListRequest try {
        response.request.converter()
            .onConvert<Any>(typeOf<List<AnchorLiveBrief>>().javaType, response) as List<AnchorLiveBrief>
    } catch (e: Throwable) {
        // Rethrown so that coroutine cancellation still propagates instead of becoming a
        // conversion error.
        if (e is CancellationException) throw e
        if (e is NetException) throw e
        throwConvertException(response, "An unexpected error occurred in the converter", e)
        null
    }
}

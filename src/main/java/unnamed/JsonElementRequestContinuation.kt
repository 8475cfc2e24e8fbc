/*
 * Runs a GET request and converts its response body to a JsonElement. The request gets its path
 * and method, then a group and tag from the scope's coroutine context, then the caller's block,
 * and finally the global interceptor. The built request is executed and the response is passed
 * through the converter attached to its request. Cancellation and NetException pass through
 * unchanged, and every other throwable goes to throwConvertException.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import java.util.concurrent.CancellationException

suspend fun jsonElementRequest(
    scope: CoroutineScope,
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): JsonElement? {
    val request = newUrlRequest(scope)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, request, tag)

    block?.invoke(request)
    // The interceptor runs after the caller's block, so it sees and can override whatever the
    // block set.
    NetConfig.requestInterceptor?.interceptor(request)

    val okRequest = buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request)
    val response = executeRequest(request, okRequest)

    return try {
        val type = TypeUtils.toJavaType(ClassRefs.typeOf(JsonElement::class.java), false)
        // A null result fails the non-null cast and is reported as a convert error
        response.request.converter().onConvert<JsonElement>(type, response) as JsonElement
    } catch (e: CancellationException) {
        // Rethrown first so that coroutine cancellation is not reported as a converter failure by
        // the catch-all below.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

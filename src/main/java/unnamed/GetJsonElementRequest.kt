/*
 * Builds a GET request for path, lets the caller's block and then the global interceptor adjust
 * it, executes it, and converts the response body to a JsonElement with the request's converter.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import okhttp3.Response

/**
 * - GET 请求 返回 JsonElement
 *
 * [block] 请求体进行配置,用于追加参数等操作
 **/
public suspend fun CoroutineScope.getJsonElementRequest(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): JsonElement? {
    val request = newUrlRequest()
    request.path = path
    request.method = Method.GET
    coroutineContext.setUrlGroupAndTag(CoroutineExceptionHandler, request, tag)
    // The block runs after group and tag are set, and the interceptor runs after the block, so the
    // interceptor sees the caller's parameters.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val response: Response = executeCall(request, prepareCall(JsonElement::class.java, request.okHttpRequest, request))
    // Cancellation and NetException propagate; any other converter failure is passed to
    // handleConvertError, after which null is returned.
    return try {
        response.request.converter().onConvert<JsonElement>(typeOf<JsonElement>(), response) as JsonElement
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        handleConvertError(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

/*
 * Performs a GET and converts the response to a JsonElement. It builds a URL request bound to the
 * calling scope, sets the path and method, and attaches the scope's context and tag. Then it
 * applies the caller's block and the global request interceptor, runs the call and converts the
 * response.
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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.requestJson(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): JsonElement? {
    val newUrlRequest = newUrlRequest(this)
    newUrlRequest.setPath(path)
    newUrlRequest.method = Method.GET
    attachUrlRequestContext(this.coroutineContext, CoroutineExceptionHandler.Key, newUrlRequest, tag)
    block?.invoke(newUrlRequest)
    // The interceptor runs after the caller's block, so it sees the final parameters.
    NetConfig.requestInterceptor?.interceptor(newUrlRequest)
    val response = executeJsonCall(
        newUrlRequest,
        buildJsonCall(JsonElement::class.java, newUrlRequest.okHttpRequest, newUrlRequest)
    )
    try {
        return response.request.converter()
            .onConvert<JsonElement>(typeOf<JsonElement>().javaType, response) as JsonElement
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
        return null
    }
}

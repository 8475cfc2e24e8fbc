/*
 * Issues a GET to a path and turns the response into a JsonElement with the request's own
 * converter. The request is created for the calling scope, bound to its context and then adjusted
 * by the caller's optional block.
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
suspend fun CoroutineScope.getJsonRequest(path: String, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null): JsonElement? {
    val request = NetRequests.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    NetRequests.bindUrlRequest(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    // The global interceptor runs after the block, so it sees the caller's settings and may
    // override them.
    NetConfig.requestInterceptor?.interceptor(request)
    val response = UrlRequestCalls.executeRequest(request, UrlRequestCalls.prepareRequest(JsonElement::class.java, request.okHttpRequest, request))
    return try {
        response.request.converter.onConvert<Any>(typeOf<JsonElement>().javaType, response) as JsonElement
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the coroutine still cancels normally.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other converter failure is reported as a conversion error
        ConvertFailures.onConvertFailure(response, "An unexpected error occurred in the converter", e, 8)
        // A null result means conversion failed; the failure has already been reported.
        null
    }
}

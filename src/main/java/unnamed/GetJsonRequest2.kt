/*
 * Performs a GET that returns a JsonElement through the Net library. A URL request is created in
 * the calling scope and given its path, method, group and tag. The caller's block and then the
 * global interceptor customize it before it is executed and its body converted.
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
suspend fun CoroutineScope.getJsonRequest2(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): JsonElement? {
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(
        this.coroutineContext,
        CoroutineExceptionHandler.Key,
        request,
        tag
    )
    // The caller's block runs before the global interceptor, so the interceptor sees, and may
    // change, whatever the block set.
    request.apply { block?.invoke(this) }
    NetConfig.requestInterceptor?.apply { interceptor(request) }
    val response = executeRequest(
        request,
        buildTypedRequest(
            JsonElement::class.java,
            request.okHttpRequest,
            request
        )
    )
    // Cancellation and NetException pass through unchanged; any other converter failure goes to
    // throwConvertException, and null is returned only if that call returns.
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

/*
 * Sends a GET request through the Net library and converts the reply body into a kotlinx
 * JsonElement. The internal function builds the request, sets group and tag, runs the caller's
 * block and then the global interceptor, executes the request and converts the reply.
 * getJsonElementCall passes an empty block when none is given.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonElement

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun getJsonElementCallInternal(
    path: String,
    tag: Any? = null,
    block: UrlRequest.() -> Unit
): JsonElement? = coroutineScope {
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET

    setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)

    val type = typeOf<JsonElement>()

    // The block runs after the tag is set, so it can change it, and before the interceptor, which
    // sees the final request.
    request.block()

    NetConfig.requestInterceptor?.interceptor(request)

    val response = executeUrlRequest(
        request,
        buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request)
    )

    // Cancellation and NetException pass through unchanged; any other converter error is handed to
    // throwConvertException, and the null after it is reached only if that call returns.
    try {
        val convert = response.request.converter
        convert.onConvert<JsonElement>(type.javaType, response) as JsonElement
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (throwable: Throwable) {
        response.throwConvertException(
            "An unexpected error occurred in the converter",
            throwable
        )
        null
    }
}

suspend fun getJsonElementCall(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
):JsonElement? {
    return getJsonElementCallInternal(path, tag,block ?: {})
}

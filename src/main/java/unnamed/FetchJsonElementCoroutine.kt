/*
 * Sends a GET request to the given path and suspends until the response is converted into a
 * JsonElement. Request setup, interceptor order and error handling work the same way as in the
 * other fetch coroutines.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

/// Coroutine for fetching JSON element
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.fetchJsonElementCoroutine(
    path: String,
    tag: Any?,
    block: Function1<UrlRequest, Unit>?,
): JsonElement {
    val request = MiscUtils.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    MiscUtils.setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    // The interceptor runs last, after the caller's block, so it sees the final path, method and
    // tag.
    NetConfig.requestInterceptor?.interceptor(request)
    val call = AppUtils.executeRequest(
        request,
        AppUtils.buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request),
    )
    return try {
        call.request.converter().onConvert<JsonElement>(
            typeOf<JsonElement>().javaType,
            call,
        ) as JsonElement
    } catch (e: CancellationException) {
        // Cancellation is rethrown as is, so the catch-all branch never turns it into a conversion
        // error.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any failure other than cancellation or NetException, including a failed non-null cast,
        // is wrapped with the call for context.
        throwConvertException(call, "An unexpected error occurred in the converter", e, 8)
    }
}

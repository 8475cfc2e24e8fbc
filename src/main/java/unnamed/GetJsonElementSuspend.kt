/*
 * Issues a GET request and returns its body decoded as a kotlinx.serialization JsonElement, in the
 * same order as getHotMatch: the caller block, then the global interceptor, then execution and
 * conversion.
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

/** Performs a GET request on [path] and converts the response body to a [JsonElement]. */
@OptIn(ExperimentalStdlibApi::class)
suspend inline fun CoroutineScope.getJsonElement(
    path: String,
    tag: Any?,
    noinline block: (UrlRequest.() -> Unit)?,
): JsonElement? {
    val request = newUrlRequest()
    request.path = path
    request.method = Method.GET
    setTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)

    NetConfig.requestInterceptor?.interceptor(request)

    // Unlike getHotMatch, the target type is passed to buildTypedRequest as
    // JsonElement::class.java instead of being set as a KType.
    val response = execute(request, buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request))

    try {
        // The cast is to non-null JsonElement, so a null converter result throws at the cast and
        // is routed through the Throwable branch to throwConvertException.
        return response.request.converter()
            .onConvert(typeOf<JsonElement>().javaType, response) as JsonElement
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (throwable: Throwable) {
        ConverterErrorLogger.throwConvertException(response, "An unexpected error occurred in the converter", throwable)
    }
    return null
}

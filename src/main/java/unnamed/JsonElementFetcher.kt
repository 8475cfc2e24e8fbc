/*
 * Uses the same request pipeline as the token fetch, but converts the body to a JsonElement, so
 * callers get raw JSON and parse it themselves. The caller's block runs before the global request
 * interceptor, so the interceptor can override what the block set.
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
import kotlin.reflect.typeOf

/**
 * Generic: fetch a generic JSON element.
 */
internal suspend fun CoroutineScope.fetchJsonElement(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?,
): JsonElement? {
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler, request, tag)
    // A null block leaves the request as built above: a GET to path with group and tag.
    block?.invoke(request)
    val interceptor = NetConfig.requestInterceptor
    if (interceptor != null) interceptor.interceptor(request)
    val response = executeRequest(request, buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request))
    return try {
        val kType = typeOf<JsonElement>()
        response.request.converter().onConvert<Any>(kType, response) as JsonElement
    } catch (e: CancellationException) { throw e } catch (e: NetException) { throw e } catch (e: Throwable) {
        response.throwConvertException("An unexpected error occurred in the converter", e)
        null
    }
}

/*
 * Sends a GET request for a path and converts the response to a JsonElement using the converter
 * attached to the request. The caller's block runs after path, method, group and tag are set, so
 * it can override any of them. The global interceptor runs after the block and sees its changes.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

/**
 * Builds and runs a GET request for [path] and converts the response to a [JsonElement].
 */
suspend fun CoroutineScope.fetchJson(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): JsonElement? {
    val request = MiscUtils.newUrlRequest(this)
    request.path = path
    request.method = Method.GET
    MiscUtils.setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val response = AppUtils.executeRequest(request, AppUtils.buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request))
    return try {
        val ci = response.request
        ci.converter().onConvert<Any>(TypeUtils.createType(ClassRefs.getKotlinClass(JsonElement::class.java), false), response) as JsonElement
    } catch (e: java.util.concurrent.CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as a conversion failure.
        throw e
    } catch (e: com.drake.net.exception.NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other converter failure is passed to throwConvertException, and null is returned
        // only if that call comes back.
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

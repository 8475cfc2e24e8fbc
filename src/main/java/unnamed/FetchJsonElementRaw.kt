/*
 * Sends a GET request and converts the response into a JsonElement, with the same steps as the
 * other JsonElement fetch. The caller's block adjusts the request before the global interceptor
 * sees it.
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
suspend fun CoroutineScope.fetchJsonElementRaw(path: String?, tag: Any?, block: ((UrlRequest) -> Unit)?): JsonElement? {
    val request = MiscUtils.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    MiscUtils.applyUrlRequestContext(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // The request is tagged with JsonElement as its result class before it is sent.
    val urlRequest = AppUtils.buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request)
    val response = AppUtils.executeRequest(request, urlRequest)
    val type = typeOf<JsonElement>().javaType
    // Cancellation and network exceptions are rethrown. Other converter failures are reported
    // through throwConvertException, with the response attached.
    return try {
        response.request.converter().onConvert<Any>(type, response) as JsonElement
    } catch (t: CancellationException) {
        throw t
    } catch (t: NetException) {
        throw t
    } catch (t: Throwable) {
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", t, 8)
        null
    }
}

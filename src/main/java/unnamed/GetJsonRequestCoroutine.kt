/*
 * Builds a GET request for path, tags it from the coroutine context and tag, and lets the caller's
 * block and then the global request interceptor adjust it. It then executes the request and
 * converts the body to a JsonElement with the request's own converter.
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
suspend fun CoroutineScope.getJsonRequestCoroutine(
    path: String,
    tag: Any?,
    block: ((UrlRequest) -> Unit)?,
): JsonElement? {
    var request: UrlRequest = MiscUtils.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET // GET

    MiscUtils.setUrlGroupAndTag(
        coroutineContext,
        CoroutineExceptionHandler.Key,
        request,
        tag
    )
    // The block runs before the interceptor, so the interceptor sees every parameter the block
    // set.
    block?.invoke(request)

    val requestInterceptor = NetConfig.requestInterceptor
    requestInterceptor?.interceptor(request)

    val response = AppUtils.executeRequest(
        request,
        AppUtils.buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request),
    )

    // Cancellation and NetException are rethrown unchanged. Any other converter failure goes to
    // throwConvertException, and null is returned only if that call comes back normally.
    try {
        val bodyConverter = response.request.converter()
        val converted = bodyConverter.onConvert<Any>(
            typeOf<JsonElement>().javaType,
            response,
        )
        return converted as JsonElement
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (t: Throwable) {
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", t)
        return null
    }
}

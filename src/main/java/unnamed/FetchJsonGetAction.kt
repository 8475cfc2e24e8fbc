/*
 * Builds a GET request for path under the calling scope, executes it, and converts the response
 * body to a JsonElement. The group and tag come from the coroutine context before the caller's
 * builder runs, so the builder can still override path, method or tag. The global NetConfig
 * interceptor then sees the finished request. Cancellation and NetException pass through
 * unchanged; any other converter failure goes to MediaCallbackHub.throwConvertException, and null
 * is returned only if that call returns.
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

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.fetchJsonGetAction(
    path: String,
    tag: Any?,
    requestBuilder: ((UrlRequest) -> Unit)?
): JsonElement? {
    val request = MiscUtils.newUrlRequest(this).apply {
        this.path = path
        this.method = Method.GET
        MiscUtils.setUrlGroupAndTag(
            coroutineContext,
            CoroutineExceptionHandler.Key,
            this,
            tag,
        )
    }
    requestBuilder?.invoke(request)
    val interceptor = NetConfig.requestInterceptor
    // Runs after requestBuilder, so it may still change anything the caller set.
    interceptor?.interceptor(request)
    val response = executeRequest(
        request,
        buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request),
    )
    return try {
        response.request.converter()
            .onConvert<JsonElement>(typeOf<JsonElement>().javaType, response) as JsonElement
    } catch (error: CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as a conversion error.
        throw error
    } catch (error: NetException) {
        throw error
    } catch (error: Throwable) {
        MediaCallbackHub.throwConvertException(
            response,
            "An unexpected error occurred in the converter",
            error,
        )
        null
    }
}

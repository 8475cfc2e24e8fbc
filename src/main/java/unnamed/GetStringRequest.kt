/*
 * Issues a GET request on a path and returns the response body converted to a String. It returns
 * null if the converter throws an unexpected error.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Builds and executes a GET request, converting the response body to a String.
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.GetStringRequest(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): String? {
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    tagUrlRequest(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // The nullable String type is set on the OkHttp request before it is built, and the same type
    // is passed to the converter below.
    request.okHttpRequest.setKType(typeOf<String?>())
    val response = executeUrlRequest(request, request.buildRequest())
    return try {
        response.request.converter().onConvert<String>(typeOf<String?>().javaType, response)
    } catch (e: CancellationException) {
        // Cancellation and network exceptions are rethrown, so callers can still tell them apart
        // from a null body.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Other failures are reported together with the response instead of being thrown, and the
        // caller receives null.
        reportConverterError(response, "An unexpected error occurred in the converter", e)
        null
    }
}

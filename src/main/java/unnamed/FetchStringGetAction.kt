/*
 * Performs a GET on path within the calling scope and returns the response body as a String. It
 * follows the same sequence as fetchJsonGetAction: group and tag from the coroutine context, then
 * the caller's builder, then the global interceptor, then execution and conversion. Errors are
 * handled the same way. Cancellation and NetException propagate, and any other converter error is
 * passed to MediaCallbackHub.throwConvertException, which yields null only if it returns.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.fetchStringGetAction(
    path: String,
    tag: Any?,
    requestBuilder: ((UrlRequest) -> Unit)?
): String? {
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
    interceptor?.interceptor(request)
    // Records String as the expected type on the request before buildRequest runs, because this
    // path does not go through buildTypedRequest.
    request.okHttpRequest.setKType(typeOf<String>())
    val response = executeRequest(request, request.buildRequest())
    return try {
        response.request.converter()
            .onConvert<String>(typeOf<String>().javaType, response)
    } catch (error: CancellationException) {
        // Rethrown so cancellation keeps stopping the coroutine instead of becoming a converter
        // error.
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

/*
 * Sends a GET for path in the calling coroutine's context and returns the body converted to String
 * by the request's converter. The caller's block runs before the global interceptor. The String
 * type is attached to the built request only after both, just before it is executed.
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

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.getStringRequest2(
    path: String,
    tag: Any?,
    block: ((UrlRequest) -> Unit)?
): String? {
    val request = newUrlRequest()
    request.setPath(path)
    request.method = Method.GET
    bindRequest(
        this.coroutineContext,
        CoroutineExceptionHandler,
        request,
        tag
    )
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val response = runUrlRequest(request, request.buildRequest())
    // Cancellation and NetException pass through unchanged; any other converter error goes to
    // throwConvertException with the response, and null is returned only if that call returns
    // normally.
    return try {
        response.request.converter().onConvert<String>(typeOf<String>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e)
        null
    }
}

/*
 * Sends a POST to a path and converts the response into a map of string keys to integers. The body
 * request is created for the calling scope and bound to its context. It is then adjusted by the
 * optional block, then by the global interceptor, and finally built and executed.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postMapRequest(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): Map<String, Int>? {
    val request = NetRequests.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    NetRequests.bindBodyRequest(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Records the full generic map type on the OkHttp request before the request is built.
    request.okHttpRequest.setKType(typeOf<Map<String, Int>>())
    val response = NetRequests.executeRequest(request, request.buildRequest())
    return try {
        response.request.converter.onConvert<Any>(typeOf<Map<String, Int>>().javaType, response) as Map<String, Int>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        // Network errors reach the caller unchanged instead of becoming null.
        throw e
    } catch (e: Throwable) {
        // Any other converter failure is reported as a conversion error
        ConvertFailures.onConvertFailure(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

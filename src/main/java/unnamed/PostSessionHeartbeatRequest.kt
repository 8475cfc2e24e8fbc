/*
 * Sends a POST to a path and returns the response body as a string. It returns null if the
 * converter yields nothing or fails. The request is bound to the scope, then adjusted by the
 * caller's block, then passed through the global interceptor, then executed.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postSessionHeartbeatRequest(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): String? {
    val request = NetRequests.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    NetRequests.bindBodyRequest(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Prepares the OkHttp request for a String result before executing it.
    val response = NetRequests.executeRequest(request, NetRequests.prepareRequest(String::class.java, request.okHttpRequest, request))
    return try {
        // The cast is to a nullable String, so a null conversion passes through as null.
        response.request.converter.onConvert<Any>(typeOf<String>().javaType, response) as String?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other converter failure is reported as a conversion error
        ConvertFailures.onConvertFailure(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

/*
 * Sends a POST BodyRequest for path and returns the response body converted to a String. The
 * request is set up in the order path, method, group and tag, the caller's block, then the global
 * interceptor, before it is executed.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/** Runs a POST request on [path] and converts the response body to a String. */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.postStringRequestCoroutine2(
    path: String? = null,
    tag: Any? = null,
    block: ((BodyRequest) -> Unit)? = null
): String? {
    val request = newBodyRequest()
    request.setPath(path)
    request.method = Method.POST
    coroutineContext.setUrlGroupAndTag(CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val okRequest = String::class.java.buildRequestWithType(request.okHttpRequest, request)
    val response = request.executeBodyCall(okRequest)
    try {
        // Cancellation and NetException are rethrown as they are; only other Throwables from the
        // converter are wrapped through throwConvertException together with the response.
        return response.request.converter().onConvert<String>(typeOf<String?>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e)
    }
    // Reached only if throwConvertException returns normally.
    return null
}

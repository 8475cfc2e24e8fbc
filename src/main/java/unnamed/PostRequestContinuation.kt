/*
 * Runs a POST request and returns its response body converted to a String. Path, method, then
 * group and tag from the scope's context, then the caller's block, and last the global interceptor
 * are applied in that order before the request is built and executed. Cancellation and
 * NetException propagate, and any other converter throwable goes to throwConvertException.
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

suspend fun postRequest(
    scope: CoroutineScope,
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String? {
    val request = newBodyRequest(scope)
    request.setPath(path)
    request.method = Method.POST
    setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, request, tag)

    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)

    val okRequest = buildRequestWithType(String::class.java, request.okHttpRequest, request)
    val response = executeCall(request, okRequest)

    return try {
        // The type is nullable, so a null converted body is returned as null instead of being
        // treated as an error.
        val type = TypeUtils.toJavaType(ClassRefs.nullableTypeOf(String::class.java), false)
        response.request.converter().onConvert<String>(type, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

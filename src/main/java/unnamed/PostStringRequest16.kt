/*
 * Sends a POST for path in the calling coroutine's context and returns the body converted to
 * String by the request's converter. The caller's block runs first, then the global interceptor.
 * After both, buildRequestWithType builds the request with String as the expected type.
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
internal suspend fun CoroutineScope.postStringRequest16(
    path: String,
    tag: Any?,
    block: ((BodyRequest) -> Unit)?
): String? {
    val request = newBodyRequest()
    request.setPath(path)
    request.method = Method.POST
    setRequestGroupAndTag(
        this.coroutineContext,
        CoroutineExceptionHandler,
        request,
        tag,
    )
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val response = runBodyRequest(
        request,
        buildRequestWithType(String::class.java, request.okHttpRequest, request),
    )
    // Cancellation and NetException are rethrown unchanged; any other converter failure is passed
    // with the response to throwConvertException, and null results only if that returns.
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

/*
 * Sends a GET request for path and returns its body converted to a String. The request is set up
 * in a fixed order: path, method, group and tag, the caller's block, then the global interceptor.
 * It is then executed, and its converter is asked for String?; converter errors other than
 * cancellation and NetException go to throwConvertException.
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

/** Runs a GET request on [path] and converts the response body to a String. */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.getStringRequestCoroutine(
    path: String? = null,
    tag: Any? = null,
    block: ((UrlRequest) -> Unit)? = null
): String? {
    val request = newUrlRequest()
    request.setPath(path)
    request.method = Method.GET
    coroutineContext.setUrlGroupAndTag(CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // The target KType is stored on the OkHttp request builder before buildRequest, so it is
    // attached to the request that gets executed.
    request.okHttpRequest.setKType(typeOf<String?>())
    val response = request.executeCall(request.buildRequest())
    try {
        return response.request.converter().onConvert<String>(typeOf<String?>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e)
    }
    return null
}

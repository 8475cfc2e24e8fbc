/*
 * Runs a GET for path inside a suspend function and returns the converted body as a String.
 * Request setup follows the same order as the other request helpers: context tag, then caller
 * block, then interceptor, then KType. Cancellation and NetException escape the converter
 * unchanged.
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
suspend fun CoroutineScope.stringRequest(path: String, tag: Any?, block: (UrlRequest.() -> Unit)?): String? {
    val urlRequest = newUrlRequest()
    urlRequest.setPath(path)
    urlRequest.method = Method.GET
    setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, urlRequest, tag)
    // Runs before the interceptor, so caller settings such as parameters or headers are visible to
    // it.
    block?.invoke(urlRequest)
    NetConfig.requestInterceptor?.interceptor(urlRequest)
    // The String type is recorded before the request is built, and the converter reads it back.
    urlRequest.okHttpRequest.setKType(typeOf<String>())
    val response = executeRequest(urlRequest, urlRequest.buildRequest())
    return try {
        response.request.converter().onConvert<String>(typeOf<String>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (t: Throwable) {
        // Other converter failures go to Dispatcher with the response attached; null is returned
        // only if that call returns.
        Dispatcher.throwConvertException(response, "An unexpected error occurred in the converter", t, 8)
        null
    }
}

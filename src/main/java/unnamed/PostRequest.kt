/*
 * Sends a POST through the Net library and converts the response body to a String. It uses the
 * same order as the GET helpers: create, set path and method, group and tag, caller block, global
 * interceptor, execute, convert.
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
suspend fun CoroutineScope.postRequest(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): String? {
    val request = newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    setMediaGroupAndTag(
        this.coroutineContext,
        CoroutineExceptionHandler.Key,
        request,
        tag
    )
    request.apply { block?.invoke(this) }
    NetConfig.requestInterceptor?.apply { interceptor(request) }
    val response = executeCall(request, buildRequestWithType(String::class.java, request.okHttpRequest, request))
    // Cancellation and NetException propagate unchanged; other converter errors go to
    // throwConvertException, with null returned only if that call returns.
    try {
        return response.request.converter().onConvert<String>(typeOf<String?>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
        return null
    }
}

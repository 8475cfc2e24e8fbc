/*
 * Sends a POST and returns the response body converted to a String. A body request bound to the
 * calling scope gets its path, the POST method, the scope's context and the tag. It then takes the
 * caller's block and the global interceptor before the call runs.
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
suspend fun CoroutineScope.postString(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): String? {
    val request = newBodyRequest(this).apply {
        setPath(path)
        method = Method.POST
    }
    attachBodyRequestContext(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)

    // The interceptor runs last, so it sees everything the caller's block set.
    NetConfig.requestInterceptor?.interceptor(request)
    val response = executeStringCall(request, buildStringCall(String::class.java, request.okHttpRequest, request))
    try {
        return response.request.converter().onConvert<String>(typeOf<String>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
        return null
    }
}

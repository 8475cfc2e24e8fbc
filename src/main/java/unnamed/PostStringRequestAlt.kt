/*
 * Creates a POST BodyRequest tied to the calling scope, setting path, method, group and tag first
 * so the caller's block can still override them. After block, the global request interceptor, if
 * present, gets the finished request, and only then is the call built and executed.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter

import java.util.concurrent.CancellationException

import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

import okhttp3.Response

// Sends a POST request to path and converts the response body to a String.
suspend fun CoroutineScope.postStringRequestAlt(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String? {
    val request = MiscUtils.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    MiscUtils.setRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    val interceptor: RequestInterceptor? = NetConfig.requestInterceptor
    if (interceptor != null) interceptor.interceptor(request)
    val requestCall = MiscUtils.newCall(String::class.java, request.okHttpRequest, request)
    val response: Response = MiscUtils.executeCall(request, requestCall)

    // Cancellation and NetException are rethrown as they are; every other converter error is
    // passed to throwConvertException together with the response, and null results only if that
    // call returns.
    return try {
        response.request.converter().onConvert<String>(typeOf<String>(), response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(
            response,
            "An unexpected error occurred in the converter",
            e
        )
        null
    }
}

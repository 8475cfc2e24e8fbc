/*
 * Builds a POST request in the calling coroutine scope with an optional path, then lets the
 * caller's block and the global request interceptor adjust it. It runs the request and converts
 * the response body into a nullable String.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

suspend inline fun CoroutineScope.postStringRequest5(
    path: String? = null,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): String? {
    val body = newBodyRequest(this)
    body.setPath(path)
    body.method = Method.POST
    setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler, body, tag)
    // The block runs after the group and tag are set and before the interceptor, so the
    // interceptor sees whatever the block changed.
    block?.let { it(body) }
    NetConfig.requestInterceptor?.interceptor(body)
    // Here the String target type goes into buildRequestWithType instead of being set on the
    // OkHttp request beforehand.
    val response: Response = executeCall(body, buildRequestWithType(String::class.java, body.okHttpRequest, body))
    // CancellationException and NetException propagate unchanged. Other converter failures go to
    // throwConvertError together with the response.
    return try {
        response.request.converter().onConvert(typeOf<String>(), response) as String?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertError(response, "An unexpected error occurred in the converter", e)
        null
    }
}

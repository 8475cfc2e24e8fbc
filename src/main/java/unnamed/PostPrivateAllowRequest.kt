/*
 * Sends a POST request on a path, with the body and settings supplied by the caller's block, and
 * converts the response into ImPrivateAllow. An unexpected converter error yields null instead of
 * an exception.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.ImPrivateAllow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Builds and executes a POST request, converting the response body to ImPrivateAllow.
@OptIn(ExperimentalStdlibApi::class)
private suspend fun CoroutineScope.PostPrivateAllowRequest(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): ImPrivateAllow? {
    val request = newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    tagBodyRequest(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    // The block runs after the path, method and tag are set, so it can add the body or override
    // them. The global interceptor then sees the final request.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // The non-null ImPrivateAllow type is set on the OkHttp request before it is built.
    request.okHttpRequest.setKType(typeOf<ImPrivateAllow>())
    val response = executeRequest(request, request.buildRequest())
    return try {
        response.request.converter()
            .onConvert<ImPrivateAllow>(typeOf<ImPrivateAllow>().javaType, response) as ImPrivateAllow
    } catch (e: CancellationException) {
        // Cancellation and network errors are rethrown unchanged. Any other converter failure is
        // reported with the response and returns null.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        reportConverterError(response, "An unexpected error occurred in the converter", e)
        null
    }
}

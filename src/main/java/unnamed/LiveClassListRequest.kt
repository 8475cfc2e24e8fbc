/*
 * Builds and runs a GET request for a list of LiveClassItem and converts the response. The
 * UrlRequest is created for this scope and given its path, its method and the scope's context and
 * tag, then passed to the optional builder and the global interceptor. The expected type is
 * recorded on the OkHttp request before it is built and executed. Cancellation and network errors
 * are rethrown, while any other converter failure goes to throwConvertException, and null comes
 * back if that call returns.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.LiveClassItem
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.requestLiveClassList(
    url: String,
    tag: Any?,
    builder: (UrlRequest.() -> Unit)? = null,
): List<LiveClassItem>? {
    val request = MiscUtils.newUrlRequest(this)
    request.setPath(url)
    request.method = Method.GET
    MiscUtils.applyCoroutineContext(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    if (builder != null) {
        builder(request)
    }
    // The interceptor runs after the builder, so it sees any changes the caller made.
    NetConfig.requestInterceptor?.interceptor(request)
    val okHttpRequest = request.okHttpRequest
    okHttpRequest.setKType(typeOf<List<LiveClassItem>>())
    val networkRequest = request.buildRequest()
    val transformedRequest = AppUtils.executeRequest(request, networkRequest)
    try {
        return transformedRequest.request.converter()
            .onConvert<List<LiveClassItem>>(
                typeOf<List<LiveClassItem>>().javaType,
                transformedRequest,
            ) as List<LiveClassItem>
    } catch (ex: Throwable) {
        when (ex) {
            is CancellationException, is NetException -> throw ex
            else -> {
                throwConvertException(transformedRequest, "An unexpected error occurred in the converter", ex)
                return null
            }
        }
    }
}

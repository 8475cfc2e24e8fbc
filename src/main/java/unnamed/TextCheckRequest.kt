/*
 * Builds and runs a GET request whose response is converted to a TextCheckResult. The request is
 * given its path, method, scope context and tag, then passed to the optional builder and the
 * global interceptor before AppUtils builds it for that class and executes it. The converter's
 * result is cast to TextCheckResult. Cancellation and network errors are rethrown to the caller.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.TextCheckResult
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.requestTextCheck(
    url: String,
    tag: Any?,
    builder: (UrlRequest.() -> Unit)? = null,
): TextCheckResult? {
    val interceptorRequest = MiscUtils.newUrlRequest(this)
    interceptorRequest.setPath(url)
    interceptorRequest.method = Method.GET
    MiscUtils.applyCoroutineContext(this.coroutineContext, CoroutineExceptionHandler.Key, interceptorRequest, tag)
    if (builder != null) {
        builder(interceptorRequest)
    }
    NetConfig.requestInterceptor?.interceptor(interceptorRequest)
    val networkRequest =
        AppUtils.buildTypedRequest(TextCheckResult::class.java, interceptorRequest.okHttpRequest, interceptorRequest)
    val transformedRequest =
        AppUtils.executeRequest(interceptorRequest, networkRequest)
    try {
        return transformedRequest.request.converter()
            .onConvert<TextCheckResult>(
                typeOf<TextCheckResult>().javaType,
                transformedRequest,
            ) as TextCheckResult
    } catch (ex: Throwable) {
        // Any other converter failure is reported to MediaCallbackHub.onConverterError along with
        // the executed request, and the function then returns null instead of throwing.
        when (ex) {
            is CancellationException, is NetException -> throw ex
            else -> {
                MediaCallbackHub.onConverterError(transformedRequest, "An unexpected error occurred in the converter", ex)
                return null
            }
        }
    }
}

/*
 * Issues a GET request on a path and turns the response into ImTokenData. It returns null when the
 * converter fails with an unexpected error.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.tybase.model.ImTokenData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Builds and executes a GET request, converting the response body to ImTokenData.
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.getImTokenRequest(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): ImTokenData? {
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    tagUrlRequest(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    // The caller's block runs after the path, method and tag are set, so it can change them. The
    // global interceptor runs after the block, so it sees the final request.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // The request is built for ImTokenData before execution.
    val response = executeUrlRequest(request, buildTypedRequest(ImTokenData::class.java, request.okHttpRequest, request))
    return try {
        response.request.converter()
            .onConvert<ImTokenData>(typeOf<ImTokenData>().javaType, response) as ImTokenData
    } catch (e: CancellationException) {
        // Cancellation and network exceptions propagate unchanged to the caller.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other converter failure is reported with the response and swallowed, so the caller
        // gets null.
        reportConverterError(response, "An unexpected error occurred in the converter", e)
        null
    }
}

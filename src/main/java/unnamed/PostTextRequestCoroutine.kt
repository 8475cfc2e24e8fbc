/*
 * Posts to url under the given group and returns the response body as a String, or null. The steps
 * are the same: tag with the context and group, run block, apply the interceptor, execute, and
 * convert through the request's converter.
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
suspend fun CoroutineScope.postTextRequestCoroutine(
    url: String,
    group: Any?,
    block: ((BodyRequest) -> Unit)?,
): String? {
    var request: BodyRequest = MiscUtils.newBodyRequest(this)
    request.setPath(url)
    request.method = Method.POST // POST

    MiscUtils.setRequestGroupAndTag(
        coroutineContext,
        CoroutineExceptionHandler.Key,
        request,
        group
    )
    // The caller's block edits the request after tagging, so it can still change what tagging set.
    block?.invoke(request)

    // 拦截器
    val requestInterceptor = NetConfig.requestInterceptor
    requestInterceptor?.interceptor(request)

    val response = MiscUtils.executeCall(
        request,
        MiscUtils.buildRequestWithType(String::class.java, request.okHttpRequest, request),
    )

    try {
        val bodyConverter = response.request.converter()
        // The converter is asked for a String type although onConvert is typed as Any; the cast
        // below does the narrowing, and a null body stays null.
        val converted = bodyConverter.onConvert<Any>(
            typeOf<String>().javaType,
            response,
        )
        return converted as String?
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the coroutine still stops, and NetException keeps its
        // own type for the caller. Any other error is wrapped by throwConvertException.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (t: Throwable) {
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", t)
        return null
    }
}

/*
 * Performs a GET and converts the response body into a list of FeedbackItem. A URL request is
 * built from the receiver scope and given the path and method. It is then grouped and tagged from
 * the coroutine context, handed to the caller's block and then to the global request interceptor,
 * and finally typed before it runs. Conversion uses the converter bound to the response's request.
 * Cancellation and network exceptions pass through unchanged, while any other converter failure
 * goes to throwConvertException.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.FeedbackItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.FetchFeedbackListContinuation(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): List<FeedbackItem>? {
    val request = MiscUtils.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    MiscUtils.setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    // Runs after group and tag are set, so the caller can change anything set above; a null block
    // is skipped.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val okHttpRequest = request.okHttpRequest
    val marker = TypeRefs.marker
    val reifiedList =
        ClassRefs.listTypeOf(MiscUtils2.invariantProjection(ClassRefs.typeOf(FeedbackItem::class.java)))
    // Attaches the List<FeedbackItem> type to the OkHttp request before it is executed.
    okHttpRequest.setKType(reifiedList)
    val response = AppUtils.executeRequest(request, request.buildRequest())
    // CancellationException and NetException are caught first and rethrown as they are, so the
    // generic handler never relabels them as conversion errors.
    try {
        val listType = ClassRefs.listTypeOf(MiscUtils2.invariantProjection(ClassRefs.typeOf(FeedbackItem::class.java)))
        val convertType = TypeUtils.toJavaType(listType, false)
        val result = response.request.converter()
            .onConvert<Any>(convertType, response) as List<FeedbackItem>?
        return result
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (throwable: Throwable) {
        // Any other converter failure is reported as a conversion error
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", throwable, 8)
        // Reached only if throwConvertException returns instead of throwing, in which case the
        // caller gets null.
        return null
    }
}

/*
 * Runs a GET for path and converts the response into PageData<MessageConversation>. The request
 * takes its group and tag from the coroutine context, then the caller's block, then the global
 * interceptor. The target type is attached before the request is built. Cancellation and
 * NetException pass through unchanged.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.MessageConversation
import com.dorvetor.qyty.data.PageData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed for typeOf(...).javaType used in the conversion.
 */
@OptIn(ExperimentalStdlibApi::class)
fun CoroutineScope.conversationPageRequest(path: String, tag: Any?, block: (UrlRequest.() -> Unit)?): PageData<MessageConversation>? {
    val urlRequest = newUrlRequest()
    urlRequest.setPath(path)
    urlRequest.method = Method.GET
    setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, urlRequest, tag)
    // The block runs before the interceptor, so the interceptor sees every change the caller made.
    block?.invoke(urlRequest)
    NetConfig.requestInterceptor?.interceptor(urlRequest)
    // Must be set before buildRequest so the built request carries the expected generic type.
    urlRequest.okHttpRequest.setKType(typeOf<PageData<MessageConversation>>())
    val response = executeRequest(urlRequest, urlRequest.buildRequest())
    return try {
        response.request.converter()
            .onConvert<PageData<MessageConversation>>(typeOf<PageData<MessageConversation>>().javaType, response) as PageData<MessageConversation>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (t: Throwable) {
        // Other failures, including a result that fails the cast, are wrapped together with the
        // response; null is reached only if this call returns normally.
        Dispatcher.throwConvertException(response, "An unexpected error occurred in the converter", t, 8)
        null
    }
}

/*
 * Performs a GET for group message history and converts the body to a list of GroupHistoryMessage.
 * The request is built from the calling scope and tagged with its context. The optional block and
 * the global interceptor then adjust it before it runs, and conversion uses the converter attached
 * to the response's request.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.GroupHistoryMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.groupHistoryRequest(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): List<GroupHistoryMessage>? {
    val request = MiscUtils.newUrlRequest(this).apply {
        setPath(path)
        method = Method.GET
        MiscUtils.setUrlGroupAndTag(this@groupHistoryRequest.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
    }
    // Attaches the generic list type to the OkHttp request before the request is built.
    request.okHttpRequest.setKType(typeOf<List<GroupHistoryMessage>>())
    val response = RequestCalls.executeRequest(request, request.buildRequest())
    return try {
        @Suppress("UNCHECKED_CAST")
        response.request.converter()
            .onConvert<Any>(typeOf<List<GroupHistoryMessage>>().javaType, response) as List<GroupHistoryMessage>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        ConvertErrors.handle(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

/*
 * Builds a GET request for the path, lets the caller's block and then the global request
 * interceptor adjust it, executes it and converts the response into a list of live chat history
 * items. requestList wraps a plain-function block so it can be passed as the receiver-style block.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.LiveChatHistoryItem
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.chatHistoryFetcher(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): List<LiveChatHistoryItem>? {
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // The list type is attached to the OkHttp request after the caller and interceptor have had
    // their turn, just before execution.
    request.okHttpRequest.setKType(typeOf<List<LiveChatHistoryItem>>())
    val response = executeRequest(request, request.buildRequest())
    return try {
        response.request.converter().onConvert<List<LiveChatHistoryItem>>(
            typeOf<List<LiveChatHistoryItem>>().javaType,
            response
        ) as List<LiveChatHistoryItem>
    } catch (e: CancellationException) {
        // Cancellation and network exceptions propagate unchanged; only other converter errors are
        // handled below.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other converter error goes with the response to converterFailure, after which the
        // result is null.
        converterFailure(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

/** The chat history request in the form the room's history load calls it. */
internal suspend fun CoroutineScope.requestList(path: String, tag: Any?, block: (UrlRequest) -> Unit) =
    chatHistoryFetcher(path, tag) { block(this) }

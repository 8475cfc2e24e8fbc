/*
 * Sends a GET request to the given path and suspends until the response is converted into a
 * LiveChatCryptoKey. The request is built and tagged from the coroutine context, then passed to
 * the optional caller block and the global interceptor before it runs. Cancellation and
 * NetException pass through unchanged, and any other converter failure goes to
 * throwConvertException.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.LiveChatCryptoKey
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/// Coroutine for fetching chat crypto key
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.fetchChatCryptoKeyCoroutine(
    path: String,
    tag: Any?,
    block: Function1<UrlRequest, Unit>?,
): LiveChatCryptoKey {
    val request = MiscUtils.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    MiscUtils.setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    // The caller's block runs after path and method are set, so it can override them, and before
    // the interceptor, which therefore sees its changes.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val call = AppUtils.executeRequest(
        request,
        AppUtils.buildTypedRequest(LiveChatCryptoKey::class.java, request.okHttpRequest, request),
    )
    return try {
        // A null converter result fails this non-null cast and lands in the Throwable branch
        // below.
        call.request.converter().onConvert<LiveChatCryptoKey>(
            typeOf<LiveChatCryptoKey>().javaType,
            call,
        ) as LiveChatCryptoKey
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(call, "An unexpected error occurred in the converter", e, 8)
    }
}

/*
 * Fetches a private-chat crypto key by GET and converts the response into a PrivateChatCryptoKey.
 * The request is built, tagged from the coroutine context, edited by the optional block, then
 * passed through the global NetConfig interceptor before it is executed, so the interceptor sees
 * the caller's edits.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.PrivateChatCryptoKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

suspend fun CoroutineScope.fetchPrivateChatCryptoKey(
    url: String,
    context: Any?,
    block: ((UrlRequest) -> Unit)? = null
): PrivateChatCryptoKey? {
    val request = newUrlRequest(this)
    request.setPath(url)
    request.method = Method.GET
    setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, context)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val response: Response = executeRequest(request, buildTypedRequest(PrivateChatCryptoKey::class.java, request.okHttpRequest, request))
    try {
        // The target type is given as a non-nullable Kotlin type built from the key class.
        val c = response.request.converter().onConvert<Any>(TypeUtils.createType(ClassRefs.getKotlinClass(PrivateChatCryptoKey::class.java), false), response)
        return c as PrivateChatCryptoKey
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e)
        return null
    }
}

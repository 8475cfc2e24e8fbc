/*
 * Builds a GET request for the given path in the calling coroutine scope, lets the caller and the
 * global request interceptor adjust it, runs it and converts the response body into a nullable
 * list of AvatarItem.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.tybase.model.AvatarItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

suspend inline fun CoroutineScope.getAvatarListRequest(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): List<AvatarItem>? = newUrlRequest(this).let {
    it.setPath(path)
    it.method = Method.GET
    setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler, it, tag)
    // The caller's block runs after the group and tag are set and before the global interceptor,
    // so the interceptor sees the caller's changes.
    block?.let { lambda -> it.lambda() }
    NetConfig.requestInterceptor?.interceptor(it)
    it.okHttpRequest.setKType(typeOf<List<AvatarItem>>())
    val response: Response = executeRequest(it, it.buildRequest())
    // Cancellation and NetException are rethrown as they are. Any other throwable from the
    // converter is passed to throwConvertError along with the response.
    try {
        response.request.converter().onConvert(typeOf<List<AvatarItem>>(), response) as List<AvatarItem>?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertError(response, "An unexpected error occurred in the converter", e)
        null
    }
}

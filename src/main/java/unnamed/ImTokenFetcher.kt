/*
 * Builds a GET request for an IM token, runs it, and converts the response into ImTokenData
 * through the request's converter. Group and tag are set first, then the caller's block runs, then
 * the global interceptor, so the interceptor sees every caller parameter.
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
import kotlin.reflect.typeOf

/**
 * Fetch IM token.
 */
internal suspend fun CoroutineScope.fetchImToken(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?,
): ImTokenData? {
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler, request, tag)
    block?.invoke(request)
    val interceptor = NetConfig.requestInterceptor
    if (interceptor != null) interceptor.interceptor(request)
    val response = executeRequest(request, buildTypedRequest(ImTokenData::class.java, request.okHttpRequest, request))
    return try {
        val kType = typeOf<ImTokenData>()
        response.request.converter().onConvert<Any>(kType, response) as ImTokenData
    } catch (e: CancellationException) { throw e } catch (e: NetException) { throw e } catch (e: Throwable) {
        response.throwConvertException("An unexpected error occurred in the converter", e)
        null
    }
}

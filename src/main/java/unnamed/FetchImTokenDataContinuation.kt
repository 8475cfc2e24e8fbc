/*
 * Performs a GET and converts the response into one ImTokenData. Setup follows the same order as
 * the other fetch helpers: path, GET method, group and tag from the coroutine context, the
 * caller's block, then the global interceptor. Here the built request is typed by passing the
 * ImTokenData class to buildTypedRequest rather than through setKType.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.tybase.model.ImTokenData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.FetchImTokenDataContinuation(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): ImTokenData? {
    val request = MiscUtils.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    MiscUtils.setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val response = AppUtils.executeRequest(
        request,
        AppUtils.buildTypedRequest(ImTokenData::class.java, request.okHttpRequest, request)
    )
    try {
        val type = ClassRefs.typeOf(ImTokenData::class.java)
        val convertType = TypeUtils.toJavaType(type, false)
        // A null conversion result fails the non-null cast on the next line. The generic catch
        // below then reports that failure as a conversion error.
        val result = response.request.converter()
            .onConvert<Any>(convertType, response) as ImTokenData
        return result
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (throwable: Throwable) {
        // Any other converter failure is reported as a conversion error
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", throwable, 8)
        return null
    }
}

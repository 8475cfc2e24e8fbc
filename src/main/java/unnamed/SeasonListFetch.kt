/*
 * Runs a GET request that yields a list of SeasonItem, or null when conversion fails with an
 * unexpected error. The request is built in order: path, method, group and tag from the coroutine
 * context, the caller's configs, then the global interceptor, so the interceptor sees the final
 * setup. The expected type is attached before execution so the converter can decode the body.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.SeasonItem
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.SeasonListFetch(path: String, tag: Any?, configs: (UrlRequest.() -> Unit)?): List<SeasonItem>? {
    val rawRequest = getUrlRequest()
    rawRequest.setPath(path)
    rawRequest.method = Method.GET
    setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, rawRequest, tag)
    configs?.invoke(rawRequest)
    NetConfig.requestInterceptor?.interceptor(rawRequest)
    rawRequest.okHttpRequest.setKType(typeOf<List<SeasonItem>>())
    val rawResponse = ResultUtils.executeRequest(rawRequest, rawRequest.buildRequest())
    try {
        return rawResponse.request.converter()
            .onConvert<List<SeasonItem>>(typeOf<List<SeasonItem>>().javaType, rawResponse) as List<SeasonItem>
    } catch (e: CancellationException) {
        throw e
    } catch (throwable: NetException) {
        throw throwable
    } catch (throwable: Throwable) {
        KLog.onConvertError(rawResponse, "An unexpected error occurred in the converter", throwable)
    }
    return null
}

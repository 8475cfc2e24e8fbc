/*
 * Sends a GET to the given path and converts the response body to MessageHomeData. The caller's
 * block runs before the global NetConfig interceptor, so the interceptor sees the caller's
 * settings. Cancellation and NetException pass through unchanged, and any other converter error
 * goes to throwConvertException.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.MessageHomeData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

suspend fun CoroutineScope.FetchMessageHomeRequest(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): MessageHomeData? {
    val job: UrlRequest = newUrlRequest(this)

    job.setPath(path)
    job.method = Method.GET
    setRequestKey(coroutineContext, CoroutineExceptionHandler.Key, job, tag)
    block?.invoke(job)

    val requestInterceptor: RequestInterceptor? = NetConfig.requestInterceptor

    if (requestInterceptor != null) {
        requestInterceptor.interceptor(job)
    }
    val buildRequest = buildTypedRequest(MessageHomeData::class.java, job.okHttpRequest, job)
    val response: Response = executeRequest(job, buildRequest)
    // The cast is to a non-null type, so a null conversion result throws here and is routed to
    // throwConvertException. Null is returned only if that call returns.
    return try {
        (response.request.converter().onConvert<Any>(TypeUtils.typeOf(ClassRefs.kClassOf(MessageHomeData::class.java), false), response)
                as MessageHomeData)

    } catch (e: CancellationException) {
        throw e

    } catch (convertE: NetException) {
        throw convertE

    } catch(throwable: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", throwable)
        null

    }
}

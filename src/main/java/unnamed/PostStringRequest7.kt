/*
 * Sends a POST to the given path and returns the response body converted to String. Setup runs in
 * a fixed order: path and method, group and tag, the caller's block, then the global interceptor,
 * then build and execute.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

suspend fun CoroutineScope.PostStringRequest7(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String? {
    val job: BodyRequest = newBodyRequest(this)

    job.setPath(path)
    job.method = Method.POST
    setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, job, tag)
    block?.invoke(job)

    val requestInterceptor: RequestInterceptor? = NetConfig.requestInterceptor

    if (requestInterceptor != null) {
        requestInterceptor.interceptor(job)
    }
    val buildRequest = buildRequestWithType(String::class.java, job.okHttpRequest, job)
    val response: Response = executeCall(job, buildRequest)
    // Casting to String? lets a null conversion result be returned as null. Other converter errors
    // go to throwConvertException, while cancellation and NetException are rethrown as they are.
    return try {
        (response.request.converter().onConvert<Any>(TypeUtils.typeOf(ClassRefs.kClass(String::class.java), false), response)
                as String?)

    } catch (e: CancellationException) {
        throw e

    } catch (convertE: NetException) {
        throw convertE

    } catch(throwable: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", throwable)
        null

    }
}

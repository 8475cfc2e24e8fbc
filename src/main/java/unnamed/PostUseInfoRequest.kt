/*
 * Sends a POST to the given path and converts the response to UseInfo. Setup follows a fixed
 * order: path, method, group and tag, the caller's block, the global interceptor, then build and
 * execute.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.dorvetor.tybase.model.UseInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

suspend fun CoroutineScope.PostUseInfoRequest(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): UseInfo? {
    val job: BodyRequest = newBodyRequest(this)

    job.setPath(path)
    job.method = Method.POST
    setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, job, tag)
    block?.invoke(job)

    val requestInterceptor: RequestInterceptor? = NetConfig.requestInterceptor

    if (requestInterceptor != null) {
        // Runs after the caller's block, so it can read or override anything the block set.
        requestInterceptor.interceptor(job)
    }
    val buildRequest = buildRequestWithType(UseInfo::class.java, job.okHttpRequest, job)
    val response: Response = executeCall(job, buildRequest)
    // A null conversion passes the UseInfo? cast and is returned. Cancellation and NetException
    // propagate, while other errors are handed to throwConvertException, and null follows only if
    // that call returns.
    return try {
        (response.request.converter().onConvert<Any>(TypeUtils.typeOf(ClassRefs.kClass(UseInfo::class.java), false), response)
                as UseInfo?)

    } catch (e: CancellationException) {
        throw e

    } catch (convertE: NetException) {
        throw convertE

    } catch(throwable: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", throwable)
        null

    }
}

/*
 * Sends a POST request through the Net library and converts the reply into
 * PointExternalTaskCompleteData. The internal function sets path, method, group and tag, runs the
 * caller's block and then the global interceptor, records the target type, executes the request
 * and converts the reply. The public function and the suspend-function class are thinner entry
 * points to the same call.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.PointExternalTaskCompleteData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope

/**
 * Post 请求 - 内部方法
 *
 * @param path 请求路径或完整 URL
 * @param tag 请求标签，用于取消请求
 * @param block 请求配置块
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun postPointExternalTaskCompleteCallInternal(
    path: String,
    tag: Any?,
    block: BodyRequest.() -> Unit
): PointExternalTaskCompleteData? = coroutineScope {
    val request = newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST

    setRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)

    request.block()
    NetConfig.requestInterceptor?.interceptor(request)

    val type = typeOf<PointExternalTaskCompleteData>()
    // The KType is stored on the OkHttp request before buildRequest, so the converter can read the
    // target type from response.request later.
    request.okHttpRequest.setKType(type)

    val response = executeCall(request, request.buildRequest())

    // Cancellation and NetException are rethrown as they are; other converter failures go to
    // throwConvertException, and null is returned only if that call does not throw.
    try {
        val convert = response.request.converter
        convert.onConvert<PointExternalTaskCompleteData>(
            type.javaType,
            response,
        ) as PointExternalTaskCompleteData
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (throwable: Throwable) {
        response.throwConvertException(
            "An unexpected error occurred in the converter",
            throwable
        )
        null
    }
}

/**
 * Post 请求
 *
 * @param path 请求路径或完整 URL
 * @param tag 请求标签，用于取消请求
 * @param block 请求配置块
 */
suspend fun postPointExternalTaskCompleteCall(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)?=null
):PointExternalTaskCompleteData? {
    return postPointExternalTaskCompleteCallInternal(path, tag, block ?: {})
}

/** The async block that reports an external points task as done (TaskCompleteSuspendLambda). */
class PostPointExternalTaskCompleteCall(val path: String, val tag: Any?, val block: (BodyRequest.() -> Unit)?, val continuation: Any?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> PointExternalTaskCompleteData? {
    /**
     * The scope argument is ignored; each invocation sends a new request with the stored path, tag
     * and block.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = postPointExternalTaskCompleteCall(path, tag, block)
}

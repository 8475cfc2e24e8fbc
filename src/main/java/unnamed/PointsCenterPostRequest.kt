/*
 * Sends a POST to a path and converts the response into PointsCenterData. The request is built
 * from this scope, and its group and tag are set from the coroutine context. The caller's block
 * runs next, then the global request interceptor, and the target type is recorded so the converter
 * knows what to produce. Cancellation and NetException pass through unchanged; any other converter
 * failure goes to throwConvertException with the response.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.PointsCenterData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.postPointsCenter(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)? = null,
): PointsCenterData {
    val url = path
    val r = createBodyRequest(this)
    r.setPath(url)
    r.method = Method.POST
    setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, r, tag)
    // The block runs before the interceptor, so the interceptor sees the caller's final
    // parameters.
    block?.invoke(r)

    val interceptRequest = NetConfig.requestInterceptor
    // Without a configured requestInterceptor this step does nothing.
    interceptRequest?.interceptor(r)

    // 智能类型转换器
    r.okHttpRequest.setKType(typeOf<PointsCenterData>())

    val response = executeCall(r, r.buildRequest())  // 发送请求并返回 okhttp3.Response
    return try {
        response.request.converter()
            .onConvert<PointsCenterData>(typeOf<PointsCenterData>().javaType, response) as PointsCenterData
    } catch (e: Throwable) {
        when (e) {
            // 透传取消异常
            is CancellationException -> throw e
            // 透传 NetException 异常
            is NetException -> throw e
            // 其他所有未预料异常交由转换异常处理
            else -> throwConvertException(
                response,
                "An unexpected error occurred in the converter",
                e,
            )

        }
    }
}

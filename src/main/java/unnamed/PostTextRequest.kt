/*
 * Follows the same steps as postPrivateReportRequest, except that the converter receives the Java
 * Type from typeOf<String>().javaType. Failures from executeCall are not wrapped, since only the
 * conversion sits inside the try.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 以字符串形式获取 HTTP 响应体的 POST 请求。
 *
 * 创建/配置/发送请求，执行请求，并通过转换器将主体转换为字符串。
 *
 * @param path 请求 URL 路径。
 * @param tag 网络请求标签。
 * @param block [BodyRequest] 配置 lambda，可为空。
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postTextRequest(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?,
): String? {
    val request = this.newBodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // Runs before block, so whatever block sets is applied on top of it.
    setRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)

    // A null block is allowed and just skips caller configuration.
    block?.invoke(request)

    // 请求拦截器
    NetConfig.requestInterceptor?.interceptor(request)

    val req = request.okHttpRequest
    // Built with String as the target, the same type the converter is asked for below.
    val call = buildRequestWithType(String::class.java, req, request)
    val response = request.executeCall(call)
    try {
        return response.request
            .converter()
            .onConvert<String>(typeOf<String>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        response.throwConvertException("An unexpected error occurred in the converter", e)
    }
    return null
}

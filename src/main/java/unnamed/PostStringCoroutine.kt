/*
 * Builds a coroutine block that sends a POST through a BodyRequest and returns the converted body
 * as a String. Path, method, group and tag are set before the caller's block runs. The global
 * interceptor runs last, so it sees the caller's body and parameters.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * 创建发起 POST 字符串请求的协程代码块
 *
 * @param path URL 路径
 * @param tag TAG 标签
 * @param block 请求配置
 * @return 返回字符串响应的协程代码块
 */
fun postString(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): suspend CoroutineScope.() -> String? = {
    val request = MiscUtils.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    MiscUtils.setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val response = MiscUtils.execute(request, MiscUtils.newCall(String::class.java, request.okHttpRequest, request))
    try {
        // The converted value is returned without a cast. Converter failures other than
        // cancellation and NetException are routed to ConvertErrors.raise, giving null if that
        // returns.
        response.request.converter().onConvert<String>(
            TypeFactory.createType(TypeReflection.kotlinClass(String::class.java), false),
            response
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        ConvertErrors.raise(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

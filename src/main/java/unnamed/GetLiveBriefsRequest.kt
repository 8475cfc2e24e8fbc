/*
 * Sends a GET request and converts the response into a list of AnchorLiveBrief. Setup matches the
 * other request helpers: path, GET, group and tag, then the caller's block, then the global
 * interceptor. The list's KType is attached to the OkHttp request before buildRequest produces the
 * call that is executed.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

//协程内嵌函数
@OptIn(ExperimentalStdlibApi::class)
public  suspend fun CoroutineScope.getLiveBriefs(
    path: String? = null,
    tag: Any? = null,
    block: (com.drake.net.request.UrlRequest.() -> Unit)? = null
): List<com.dorvetor.qyty.data.AnchorLiveBrief>? {

    //创建请求并配置
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag((coroutineContext), CoroutineExceptionHandler, request, tag)
    block?.invoke(request)
    //把请求传递给全局拦截器，进行拦截和修改
    NetConfig.requestInterceptor?.interceptor(request)

    val mOKHttpRequest = request.okHttpRequest
    val mKType: KType = typeOf<kotlin.collections.List<com.dorvetor.qyty.data.AnchorLiveBrief>>()

    mOKHttpRequest.setKType(mKType)
    val response = request.executeUrlCall(request.buildRequest())
    try {
        //使用kotlin反射获取泛型的type 返回的KType包含泛型信息
        val type = typeOf<kotlin.collections.List<com.dorvetor.qyty.data.AnchorLiveBrief>>().javaType
        val result = response.request.converter().onConvert<Any>(
            type,
            response
        )
        // This cast checks only that the result is a List, because element types are erased at
        // runtime.
        return result as kotlin.collections.List<com.dorvetor.qyty.data.AnchorLiveBrief>
    } catch (e: Throwable) {
        when (e) {
            is CancellationException, is NetException -> throw e
            else -> {
                response.throwConvertException(
                    "An unexpected error occurred in the converter",
                    e
                )
                // Only reached if throwConvertException returns normally.
                return null
            }
        }
    }
}

/*
 * Sends a GET request from a coroutine scope and converts the response body to a JsonElement. The
 * request gets its path, method, group and tag first. Then the caller's block and the global
 * interceptor may change it, in that order, so the interceptor sees the block's edits.
 * Cancellation and NetException from conversion are rethrown, and other errors go to
 * throwConvertException.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
public  suspend inline  fun CoroutineScope.getJson(
    path: String? = null,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): JsonElement? {

    //创建请求并配置
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag((coroutineContext), CoroutineExceptionHandler, request, tag)
    block?.invoke(request)
    //把请求传递给全局拦截器，进行拦截和修改
    NetConfig.requestInterceptor?.interceptor(request)

    val mOKHttpRequest = buildUrlRequest(JsonElement::class.java, request.okHttpRequest, request)

    val response = request.executeUrlCall(mOKHttpRequest)
    return try {
        //创建一个 Type 类型的对象，该对象代表了 JsonElement 类的类型。
        val type: Type = typeOf<JsonElement>().javaType
        // The converter comes from the request carried by the response, the one actually executed.
        val result = response.request.converter().onConvert<Any>(
            type,
            response
        )
        result as JsonElement
    } catch (e: Throwable) {
        when (e) {
            is CancellationException, is NetException -> throw e
            else -> {
                response.throwConvertException(
                    "An unexpected error occurred in the converter",
                    e
                )
                // Reached only if throwConvertException returns instead of throwing.
                null
            }
        }
    }
}

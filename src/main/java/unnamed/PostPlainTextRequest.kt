/*
 * Sends a POST with a body from a coroutine scope and converts the response to a String. Path,
 * POST, group and tag are set first. The caller's block and then the global interceptor may adjust
 * the request before buildTypedRequest prepares it for String and executeCall runs it.
 * Cancellation and NetException propagate, and other conversion errors go to
 * throwConvertException.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
public suspend inline fun CoroutineScope.postPlainText(
    path: String? = null,
    tag: Any? = null,
    noinline block: (com.drake.net.request.BodyRequest.() -> Unit)? = null
): String? {

    //创建请求并配置
    val request = newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    setRequestGroupAndTag((coroutineContext), CoroutineExceptionHandler, request, tag)
    block?.invoke(request)
    //把请求传递给全局拦截器，进行拦截和修改
    NetConfig.requestInterceptor?.interceptor(request)

    val mOKHttpRequest = buildTypedRequest(String::class.java, request.okHttpRequest, request)

    val response = request.executeCall(mOKHttpRequest)
    return try {
        //创建一个类型对象，表示 String 类 就是创建了一个 Type 类型的对象，该对象代表了 String 类的类型。
        val type: Type = typeOf<String?>().javaType
        val result = response.request.converter().onConvert<Any>(
            type,
            response
        )
        // Casting to String? lets a null converter result come back as null instead of failing the
        // cast.
        result as String?
    } catch (e: Throwable) {
        when (e) {
            is CancellationException, is NetException -> throw e
            else -> {
                response.throwConvertException(
                    "An unexpected error occurred in the converter",
                    e
                )
                null
            }
        }
    }
}

/*
 * Sends a POST with a body to path and passes the reply through the configured converter. Setup
 * follows a fixed order: path and method, then group and tag from the coroutine context, then the
 * caller's block, and last the global interceptor. The interceptor therefore sees the caller's
 * changes.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * 从服务器的 response 中以 [String] 类型获取数据。
 */
class PostStringRequest8(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.post(): String? {
        val scope = this
        val request = MiscUtils.newBodyRequest(this)
        request.apply {
            setPath(this@PostStringRequest8.path)
            method = Method.POST
            MiscUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, this, this@PostStringRequest8.tag)
            block?.invoke(request)
            NetConfig.requestInterceptor?.interceptor(this)
        }
        // The request is built with String as its target type before it is executed.
        val response = MiscUtils.executeBodyRequest(
            request,
            MiscUtils.buildTypedBodyRequest(String::class.java, request.okHttpRequest, request)
        )
        return try {
            response.request.converter()
                .onConvert<String>(typeOf<String?>().javaType, response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            ConverterErrors.raise(response, "An unexpected error occurred in the converter", e, 8)
            null
        }
    }
}

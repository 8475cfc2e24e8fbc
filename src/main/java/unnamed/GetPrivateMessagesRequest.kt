/*
 * Builds a GET request for a private message list, runs it, and converts the response into a list
 * of PrivateMessageItem through the request's converter.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.PrivateMessageItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 私信列表请求辅助
 *
 * param path 请求路径
 * param tag 请求 Tag
 * param block 请求配置
 */
@OptIn(ExperimentalStdlibApi::class)
suspend inline fun CoroutineScope.getPrivateMessages(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): List<PrivateMessageItem> {
    val response = newUrlRequest(this).run {
        setPath(path)
        this.method = Method.GET
        setRequestGroupAndTag(coroutineContext[CoroutineExceptionHandler], tag)
        block?.invoke(this)
        // The global interceptor runs after the caller's block, so it sees and can override the
        // caller's settings.
        NetConfig.requestInterceptor?.interceptor(this)
        // Records the target type on the OkHttp request before the request is built and executed.
        okHttpRequest.setKType(typeOf<List<PrivateMessageItem>>())
        execute(buildRequest())
    }
    // Cancellation and NetException pass through unchanged, and any other converter failure is
    // wrapped in a ConvertException that carries the response.
    return try {
        response.request.converter().onConvert<List<PrivateMessageItem>>(
            typeOf<List<PrivateMessageItem>>().javaType,
            response
        ) as List<PrivateMessageItem>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}

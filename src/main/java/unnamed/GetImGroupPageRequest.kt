/*
 * Builds a GET request for path, tags it with the caller's coroutine context and tag, lets the
 * optional block and then the global interceptor adjust it, runs it and converts the body to
 * PageData<ImGroup>. The full generic type is recorded on the OkHttp request before it is built.
 * Cancellation and NetException propagate unchanged, while any other converter failure is reported
 * with the response and turns into a null result.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.data.PageData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class GetImGroupPageRequest(private val path: String, private val tag: Any?, private val block: (UrlRequest.() -> Unit)?) {
    @OptIn(ExperimentalStdlibApi::class)
    @Suppress("UNCHECKED_CAST")
    suspend fun CoroutineScope.execute(): PageData<ImGroup>? {
        val request = newUrlRequest(this)
        request.setPath(path)
        request.method = Method.GET
        setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
        block?.invoke(request)
        // The interceptor runs after block, so it sees and can override whatever the caller set.
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<PageData<ImGroup>>())
        val response = executeRequest(request, request.buildRequest())
        return try {
            response.request.converter().onConvert<Any?>(typeOf<PageData<ImGroup>>().javaType, response) as PageData<ImGroup>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            reportConverterError(response, "An unexpected error occurred in the converter", e, 8)
            null
        }
    }
}

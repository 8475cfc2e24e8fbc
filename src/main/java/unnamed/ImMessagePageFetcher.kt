/*
 * Builds and runs a GET request for a page of IM message summaries and converts the reply into
 * PageData<ImMessageSummary>. Setup follows a fixed order: path and method first, then group and
 * tag from the coroutine context, then the caller's block, and last the global interceptor.
 * Because the interceptor runs last, it sees every change the caller made.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.PageData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

class ImMessagePageFetcher(
    private val path: String,
    private val tag: Any?,
    private val block: (UrlRequest.() -> Unit)?
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.fetchPage(): PageData<ImMessageSummary>? {
        val scope = this
        val request = MiscUtils.newUrlRequest(this)
        request.apply {
            setPath(this@ImMessagePageFetcher.path)
            method = Method.GET
            MiscUtils.setUrlGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, this, this@ImMessagePageFetcher.tag)
            block?.invoke(request)
            NetConfig.requestInterceptor?.interceptor(this)
        }
        request.okHttpRequest.apply {
            // Attaches the expected result type to the OkHttp request before the request is built
            // and executed.
            setKType(typeOf<PageData<ImMessageSummary>>())
        }
        val response = NetCallHelper.execute(request, request.buildRequest())

        return try {
            response.request.converter()
                .onConvert<PageData<ImMessageSummary>>(typeOf<PageData<ImMessageSummary>>().javaType, response)
                    as PageData<ImMessageSummary>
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

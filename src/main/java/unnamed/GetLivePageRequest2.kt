/*
 * Fetches a LivePageData by GET and returns it decoded through the request's converter. The
 * request is configured first and tagged from the caller's coroutine context. The optional caller
 * block is applied after the defaults, and the global interceptor runs before execution. Converter
 * errors other than cancellation or network exceptions are handed to handleConvertFailure, and the
 * call then returns null instead of throwing.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.LivePageData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class GetLivePageRequest2 @PublishedApi internal constructor(
    private val path: String,
    private val tag: Any?,
    private val block: (UrlRequest.() -> Unit)?,
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.fetch(): LivePageData? {
        val request = newUrlRequest(this).apply {
            setPath(path)
            method = Method.GET
            setUrlGroupAndTag(this@fetch.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
            // The block is applied after the defaults, so the caller's settings take precedence.
            block?.invoke(this)
        }
        NetConfig.requestInterceptor?.interceptor(request)
        val response = executeRequest(
            request,
            buildTypedRequest(LivePageData::class.java, request.okHttpRequest, request),
        )
        return try {
            // The converter receives the reflected LivePageData type, and its result is cast to
            // LivePageData.
            response.request.converter().onConvert<LivePageData>(typeOf<LivePageData>().javaType, response) as LivePageData
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            handleConvertFailure(response, "An unexpected error occurred in the converter", e, 8)
            null
        }
    }
}

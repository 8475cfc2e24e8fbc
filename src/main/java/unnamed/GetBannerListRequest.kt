/*
 * Builds and runs a GET request for the given path and converts the response into a list of
 * LiveBannerItem. Setup follows a fixed order: path and method, then group and tag from the
 * coroutine context, then the caller's block, then the global interceptor. Because the interceptor
 * runs last, it sees the caller's changes.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.LiveBannerItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

class GetBannerListRequest(
    private val path: String,
    private val tag: Any?,
    private val block: ((UrlRequest) -> Unit)?
) {
    suspend fun CoroutineScope.request(): List<LiveBannerItem>? {
        val r = newUrlRequest(this)
        kotlin.run {
            r.path = path
            r.method = Method.GET
            setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, r, tag)
            block?.invoke(r)
            val interceptor = NetConfig.requestInterceptor
            if (interceptor != null) interceptor.interceptor(r)
        }
        // The list type is attached before the call is built, so the converter can learn the type
        // it must produce.
        r.okHttpRequest.setKType(typeOf<List<LiveBannerItem>>())
        val call = r.buildRequest()

        val response = executeRequest(r, call)


        // Cancellation and NetException are rethrown unchanged. Any other converter error goes to
        // throwConvertException, and null is returned only if that call comes back normally.
        try {
            return response.request.converter().onConvert<Any>(typeOf<List<LiveBannerItem>>(), response) as List<LiveBannerItem>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throwConvertException(response, "An unexpected error occurred in the converter", e)
            return null
        }
    }
}

/*
 * Builds a GET request for the given path, lets the caller's block and then the global request
 * interceptor adjust it, sends it, and converts the response into an AppConfig with the converter
 * attached to the request. Cancellation and NetException pass through unchanged. Any other
 * converter failure goes to throwConvertException, and the block yields null only if that call
 * returns normally.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.tybase.model.AppConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun fetchAppConfig(path: String, tag: Any?, block: ((UrlRequest) -> Unit)?): AppConfig? {
    return coroutineScope {
        val url = newUrlRequest().apply {
            setPath(path)
            method = Method.GET
            setUrlGroupAndTag(this@coroutineScope.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
            block?.invoke(this)
            // The interceptor runs after the caller's block, so it sees the caller's settings and
            // can override them.
            NetConfig.requestInterceptor?.interceptor(this)
        }

        val response = okRequest(url, buildTypedRequest(AppConfig::class.java, url.okHttpRequest, url))

        try {
            val converter = response.request.converter()
            // typeOf(...).javaType gives the converter the full reflected type, which is why the
            // function opts in to ExperimentalStdlibApi.
            converter.onConvert<AppConfig>(typeOf<AppConfig>().javaType, response) as AppConfig
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
            null
        }
    }
}

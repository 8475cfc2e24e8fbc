/*
 * Posts a body request to a path and converts the response into an ImPrivateAllow. The POST
 * request is tagged from the calling coroutine's context, then the optional caller block and the
 * global interceptor are applied. Next the expected Kotlin type is attached to the OkHttp request,
 * and the call is executed. Cancellation and network exceptions are rethrown, and any other
 * conversion failure is passed to handleConvertFailure and gives null.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.ImPrivateAllow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PostPrivateSendRequest @PublishedApi internal constructor(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?,
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.fetch(): ImPrivateAllow? {
        val request = newBodyRequest(this).apply {
            setPath(path)
            method = Method.POST
            setRequestGroupAndTag(this@fetch.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
            block?.invoke(this)
        }
        NetConfig.requestInterceptor?.interceptor(request)
        // The type is attached after the interceptor and before the request is built, so the
        // converter can read it from the executed request.
        request.okHttpRequest.setKType(typeOf<ImPrivateAllow>())
        val response = executeCall(
            request,
            request.buildRequest(),
        )
        return try {
            // The converter's result is cast to the non-null ImPrivateAllow type.
            response.request.converter().onConvert<ImPrivateAllow>(typeOf<ImPrivateAllow>().javaType, response) as ImPrivateAllow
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

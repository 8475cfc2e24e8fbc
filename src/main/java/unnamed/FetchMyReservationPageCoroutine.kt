/*
 * Builds a GET request tied to the caller's coroutine scope, lets the optional block and then the
 * global request interceptor adjust it, executes it, and converts the response to
 * MyReservationPageData. Cancellation and NetException reach the caller unchanged, while any other
 * converter failure is reported and turns into a null result.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.MyReservationPageData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response
import java.util.concurrent.CancellationException

object FetchMyReservationPageCoroutine {
    suspend operator fun invoke(
        scope: CoroutineScope,
        path: String,
        tag: Any?,
        block: (UrlRequest.() -> Unit)?,
    ): MyReservationPageData? {
        val request = newUrlRequest(scope)
        request.setPath(path)
        request.method = Method.GET
        bindRequestContext(scope.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
        // The block runs after the path, method and context are set, so it can override any of
        // them; the global interceptor runs after the block and sees its changes.
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        val response: Response = executeRequest(
            request,
            buildCall(MyReservationPageData::class.java, request.okHttpRequest, request),
        )
        return try {
            response.request.converter()
                .onConvert<Any>(MyReservationPageData::class.java, response) as MyReservationPageData
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed by the catch-all branch
            // below and turned into a null.
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            // Any other converter error is reported together with the response, and the function
            // returns null instead of throwing.
            reportConvertError(response, "An unexpected error occurred in the converter", e)
            null
        }
    }
}

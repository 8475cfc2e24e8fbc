/*
 * Sends a POST to path and converts the response into TrackBatchResponse, with the same steps as
 * loginTokenRequest. Conversion errors other than cancellation and NetException are reported and
 * yield null.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.TrackBatchResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * POST 请求，结果解析为 [TrackBatchResponse]。
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun trackBatchRequest(scope: CoroutineScope, path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): TrackBatchResponse? {
        val request = MiscUtils.newBodyRequest(scope)
        request.setPath(path)
        request.method = Method.POST
        MiscUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, request, tag)
        // The caller's configuration runs before the global interceptor, which may still change
        // the request.
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        // The expected KType is stored on the request so the converter builds a
        // TrackBatchResponse.
        request.okHttpRequest.setKType(typeOf<TrackBatchResponse>())
        val response = MiscUtils.executeResponse(request, request.buildRequest())
        // Only the conversion is guarded, so a failure inside executeResponse propagates to the
        // caller.
        return try {
                response.request.converter()
                        .onConvert<TrackBatchResponse>(typeOf<TrackBatchResponse>().javaType, response) as TrackBatchResponse
        } catch (e: CancellationException) {
                throw e
        } catch (e: NetException) {
                throw e
        } catch (e: Throwable) {
                ConvertErrors.report(response, "An unexpected error occurred in the converter", e, 8)
                null
        }
}

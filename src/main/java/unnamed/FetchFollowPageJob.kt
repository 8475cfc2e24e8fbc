/*
 * Fetches one page of the followed-anchors list as `FollowPageData`. It builds a GET request in
 * the caller's scope, then applies the tag, the caller's setup block and the global request
 * interceptor, in that order. It executes the request and runs the configured converter on the
 * result. Cancellation and `NetException` propagate unchanged. Any other converter failure goes to
 * `throwConvertException`, and `null` is returned only if that call comes back.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.FollowPageData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * `typeOf(...).javaType` is experimental stdlib API, hence the opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
class FetchFollowPageJob(
    private var pageUrl: String,
    private var tag: Any?,
    private var setUp: (UrlRequest.() -> Unit)?
) {
    suspend fun fetch(scope: CoroutineScope): FollowPageData? {

        val request = scope.newUrlRequest().apply {
            path = pageUrl
            method = Method.GET
            applyRequestTag(scope.coroutineContext, CoroutineExceptionHandler, this, tag)
            // The caller's setup runs after the tag is applied, so it can override the method,
            // path or tag; the interceptor runs last and sees the final request.
            setUp?.invoke(this)
            NetConfig.requestInterceptor?.interceptor(this)
        }
        val result = AppUtils.executeRequest(
            request, AppUtils.buildTypedRequest(
                FollowPageData::class.java,
                request.okHttpRequest,
                request
            )
        )
        try {
            // The converter receives the full Java type from `typeOf`, not just the raw class.
            return result.request.converter()
                .onConvert<Any>(typeOf<FollowPageData>().javaType, result) as FollowPageData
        } catch (throwable: Throwable) {
            // Rethrown so cancellation keeps propagating and network errors reach the caller
            // unwrapped rather than as a conversion failure.
            if (throwable is CancellationException || throwable is NetException) throw throwable
            throwConvertException(result, "An unexpected error occurred in the converter", throwable)
            return null
        }
    }
}

/** The page request of the followed anchors' list (loadAnchorListPage). */
suspend fun CoroutineScope.fetchFollowPageJob(url: String, tag: Any?, block: (UrlRequest) -> Unit) = FetchFollowPageJob(url, tag, block).fetch(this)

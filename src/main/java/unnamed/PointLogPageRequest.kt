/*
 * Loads one page of the points log. pointLogPageRequest builds a GET from the calling scope,
 * applies the group tag, the caller's block and the global interceptor, runs it and converts the
 * body to PointLogPageData. PointLogPageRequest is a suspend function object whose invocation
 * passes its page and page size to the view model's loadPointLogs.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.PointLogPageData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.pointLogPageRequest(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): PointLogPageData? {
    val request = MiscUtils.newUrlRequest(this).apply {
        setPath(path)
        method = Method.GET
        MiscUtils.setUrlGroupAndTag(this@pointLogPageRequest.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
    }
    // buildTypedRequest receives the target class along with the OkHttp request.
    val response = RequestCalls.executeRequest(
        request,
        RequestCalls.buildTypedRequest(PointLogPageData::class.java, request.okHttpRequest, request)
    )
    // Cancellation and NetException are rethrown. Any other converter failure, including a result
    // that cannot be cast to PointLogPageData, goes to ConvertErrors.handle and yields null, so
    // null always means conversion failed.
    return try {
        response.request.converter()
            .onConvert<Any>(typeOf<PointLogPageData>().javaType, response) as PointLogPageData
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        ConvertErrors.handle(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

/** One page of the points record (getPointsLog's request): the page goes to pointsRecordPage. */
class PointLogPageRequest(val viewModel: SportsNicknameViewModel, val page: Int, val pageSize: Int, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.loadPointLogs(p1, page, pageSize)
}

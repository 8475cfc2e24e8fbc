/*
 * Runs a GET request at the given path inside the calling coroutine and converts the answer into a
 * HotMatchResponse. Setup happens in a fixed order: path and method, then group and tag taken from
 * the coroutine context, then the caller's block, then the global interceptor. Because the
 * interceptor runs last, it sees every change the caller made.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.HotMatchResponse
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * 发起HotMatchResponse类型对象的GET请求
 *
 * @param tag 请求标签
 * @param block 配置请求
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.hotMatchGetCoroutine(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?): HotMatchResponse? =
    MiscUtils.newUrlRequest(this).run {
        setPath(path)
        this.method = Method.GET
        MiscUtils.setUrlGroupAndTag(this@hotMatchGetCoroutine.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        // The nullable target type is recorded on the OkHttp request before buildRequest runs.
        this.okHttpRequest.setKType(
            typeOf<HotMatchResponse?>())
        val response = AppUtils.executeRequest(this, buildRequest())
        try {
            response.request.converter().onConvert<HotMatchResponse>(
                typeOf<HotMatchResponse?>().javaType, response)
        } catch (throwable: CancellationException) {
            // Cancellation is rethrown untouched, so a cancelled coroutine is never reported as a
            // converter failure.
            throw throwable
        } catch (throwable: NetException) {
            throw throwable
        } catch (throwable: Throwable) {
            // Any other converter failure is handed to ConverterErrorLogger together with the
            // response.
            ConverterErrorLogger.throwConvertException(
                response, "An unexpected error occurred in the converter", throwable, 8
            )
            // This null is reached only if throwConvertException returns instead of throwing.
            null
        }
    }

/*
 * Requests a path with GET in the caller's coroutine scope and converts the response into
 * LivePageData. The caller's optional block configures the request first. The global interceptor
 * then runs on the result. Cancellation and NetException propagate unchanged, while any other
 * converter error goes to throwConvertException along with the response.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.LivePageData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope

/** 以 GET 方式请求 [path]，并将响应转换为 [LivePageData]。 */
suspend fun LivePageRequest(path: String, tag: Any?, block: ((UrlRequest) -> Unit)?): LivePageData? =
    coroutineScope {
        MiscUtils.newUrlRequest(this).run {
            setPath(path)
            this.method = Method.GET
            // Tagging happens before the block, so the block and the interceptor work on a request
            // that already carries its group and tag.
            MiscUtils.setUrlGroupAndTag(this@coroutineScope.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
            block?.invoke(this)
            // Placed after the block, so the interceptor applies on top of the caller's settings.
            NetConfig.requestInterceptor?.interceptor(this)
            val okRequest = AppUtils.buildTypedRequest(LivePageData::class.java, okHttpRequest, this)
            return@coroutineScope AppUtils.executeRequest(this, okRequest).let { okResponse ->
                try {
                    val type = TypeFactory.create(ClassRefs.kotlinClassOf(LivePageData::class.java), false)
                    okResponse.request.converter().onConvert<LivePageData>(type, okResponse) as LivePageData
                } catch (throwable: CancellationException) {
                    throw throwable
                } catch (throwable: NetException) {
                    throw throwable // 向上传递可捕获的异常
                } catch (throwable: Throwable) {
                    throwConvertException(
                        okResponse,
                        "An unexpected error occurred in the converter",
                        throwable,
                        8,
                    )
                    null
                }
            }
        }
    }

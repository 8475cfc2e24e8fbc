/*
 * Builds the GET coroutine block that fetchLiveView runs to load a LiveItem. The request is set up
 * in order (path, GET method, group and tag, caller block, global interceptor), then executed. Its
 * response is converted to a LiveItem.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.LiveItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * 创建发起 GET 请求并将 JSON 字符串转换为 [LiveItem] 的协程代码块
 *
 * @param path URL 路径
 * @param tag TAG 标签
 * @param block 请求配置
 * @return 返回解析后 Data 对象的协程代码块
 */
fun getLiveViewCoroutine(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): suspend CoroutineScope.() -> LiveItem? = {
    val request = MiscUtils.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    MiscUtils.setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val response = CallSupport.execute(request, CallSupport.newCall(LiveItem::class.java, request.okHttpRequest, request))
    try {
        // Converter errors other than cancellation and NetException are passed to
        // ConvertErrors.raise. If that returns, the block yields null instead of an item.
        response.request.converter().onConvert<LiveItem>(
            TypeFactory.createType(TypeReflection.kotlinClassOf(LiveItem::class.java), false),
            response
        ) as LiveItem
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        ConvertErrors.raise(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

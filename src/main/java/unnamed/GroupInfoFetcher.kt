/*
 * Builds a GET request for a group and lets the caller's block and any global interceptor adjust
 * it. It then executes the request and converts the response to ImGroup.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.ImGroup
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

/** 以 GET 方式拉取群详情信息，转换失败时返回 null。 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.fetchGroupInfo(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null,
): ImGroup? {
    val request = createUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    MiscUtils.setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler, request, tag)
    // The caller's block runs after the defaults above, so it can override the method or path, and
    // the interceptor sees its changes.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val response: Response = executeCall(request, prepareCall(ImGroup::class.java, request.okHttpRequest, request))
    try {
        return response.request.converter().onConvert<Any?>(typeOf<ImGroup>().javaType, response) as ImGroup
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        reportConvertError(response, "An unexpected error occurred in the converter", e)
        return null
    }
}

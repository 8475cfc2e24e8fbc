/*
 * Issues a GET for update information and converts the response body into an UpdateInfo. The
 * request is created, tagged from the coroutine context, adjusted by the caller's block and then
 * by the configured request interceptor, in that order, before it is executed. The converter
 * attached to the response's request produces the result.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.tybase.model.UpdateInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.fetchUpdateInfo(path: String, tag: Any?, block: ((UrlRequest) -> Unit)?): UpdateInfo? {
    var urlRequest = this.newUrlRequest()
    urlRequest.setPath(path)
    urlRequest.method = Method.GET
    this.coroutineContext.setUrlGroupAndTag(CoroutineExceptionHandler.Key, urlRequest, tag)
    //参数配置回调
    if (block != null) {
        block(urlRequest)
    }
    var requestInterceptor = NetConfig.requestInterceptor

    //拦截器回调
    requestInterceptor?.interceptor(urlRequest)
    var httpRequest = urlRequest.okHttpRequest
    var request = typedRequest(UpdateInfo::class.java, httpRequest, urlRequest)
    var response = urlRequest.execute(request)

    try {
        var responseBodyType = typeOf<UpdateInfo>().javaType
        var requestConverter = response.request.converter()
        return requestConverter.onConvert<UpdateInfo>(responseBodyType, response) as UpdateInfo
    } catch (t: Throwable) {
        // Cancellation and network errors are rethrown unchanged, and any other converter failure
        // goes to throwConvertException. Null is returned only if that call returns normally.
        if (t is CancellationException) throw t
        if (t is NetException) throw t
        PushRepro.throwConvertException(response, "An unexpected error occurred in the converter", t)
        return null
    }
}

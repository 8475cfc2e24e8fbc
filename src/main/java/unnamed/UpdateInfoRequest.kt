/*
 * Builds the request in a fixed order: path, GET method, group and tag from the coroutine context,
 * the caller's block, and then the global interceptor. The interceptor therefore sees the final
 * settings. The request is typed for UpdateInfo before it is executed.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.tybase.model.UpdateInfo
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * 以 GET 请求 [path]，并将响应转换为 [UpdateInfo]。
 */
class UpdateInfoRequest(
    private val path: String,
    private val tag: Any?,
    private val block: (UrlRequest.() -> Unit)?
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.fetch(): UpdateInfo? {
        val scope = this
        val request = MiscUtils.newUrlRequest(this)
        request.apply {
            setPath(this@UpdateInfoRequest.path)
            method = Method.GET
            MiscUtils.setUrlGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, this, this@UpdateInfoRequest.tag)
            // The caller's block runs after the defaults, so it can override the path, method or
            // tag set above.
            block?.invoke(request)
            NetConfig.requestInterceptor?.interceptor(this)
        }
        val response = NetCallHelper.execute(
            request,
            NetCallHelper.buildTypedRequest(UpdateInfo::class.java, request.okHttpRequest, request)
        )
        return try {
            response.request.converter()
                .onConvert<UpdateInfo>(typeOf<UpdateInfo>().javaType, response) as UpdateInfo
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            ConverterErrors.raise(response, "An unexpected error occurred in the converter", e, 8)
            null
        }
    }
}

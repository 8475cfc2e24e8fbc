/*
 * Sends a POST to path and converts the response into LoginTokenData with the configured
 * converter. It returns null only when conversion fails with an unexpected error.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.LoginTokenData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 网络请求 —— 登录。
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun loginTokenRequest(scope: CoroutineScope, path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): LoginTokenData? {
        val request = MiscUtils.newBodyRequest(scope)
        request.setPath(path)
        request.method = Method.POST
        MiscUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, request, tag)
        // The caller's block runs before the global interceptor, so the interceptor sees its
        // settings and can still change them.
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        // The KType tells the converter which type to build.
        request.okHttpRequest.setKType(typeOf<LoginTokenData>())
        val response = MiscUtils.executeResponse(request, request.buildRequest())
        // Cancellation and NetException are rethrown unchanged, and any other converter failure is
        // reported with the response and becomes null.
        return try {
                response.request.converter()
                        .onConvert<LoginTokenData>(typeOf<LoginTokenData>().javaType, response) as LoginTokenData
        } catch (e: CancellationException) {
                throw e
        } catch (e: NetException) {
                throw e
        } catch (e: Throwable) {
                ConvertErrors.report(response, "An unexpected error occurred in the converter", e, 8)
                null
        }
}

/*
 * Fetches an anchor profile with a GET request and converts the response into AnchorProfileData.
 * fetchProfile builds the request from the scope and sets path, method and tag. It then applies
 * the optional caller block and the global interceptor, executes the request, and passes the
 * result to the request's converter.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.AnchorProfileData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class AnchorProfileFetcher(
    val path: String,
    val tag: Any?,
    val block: (UrlRequest.() -> Unit)?
) {
    suspend fun fetchProfile(scope: CoroutineScope): AnchorProfileData? {
        val urlRequest = MiscUtils.newUrlRequest(scope)
        urlRequest.setPath(path);
        urlRequest.method = Method.GET;
        MiscUtils.setUrlGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, urlRequest, tag)

        // The block runs before the interceptor, so the interceptor sees any changes the block
        // makes.
        block?.invoke(urlRequest);

        val requestInterceptor = NetConfig.requestInterceptor
        if (requestInterceptor != null) {
            requestInterceptor.interceptor(urlRequest)
        }

        val annotatedRequest = AppUtils.buildTypedRequest(AnchorProfileData::class.java, urlRequest.okHttpRequest, urlRequest)
        val response = AppUtils.executeRequest(urlRequest, annotatedRequest)

        // Cancellation and NetException pass through unchanged; any other converter error goes to
        // throwConvertException with the response, and null is returned only if that call returns
        // normally.
        try {
            return response.request.converter().onConvert<AnchorProfileData>(
                TypeUtils.kotlinType(AnchorProfileData::class, false),
                response
            ) as AnchorProfileData
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            ConverterErrorLogger.throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
        }
        return null
    }
}

/*
 * Sends a POST request for a path and converts the response body to a String through the request's
 * converter.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend inline fun CoroutineScope.postString(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): String? {
  val response = newBodyRequest(this).run {
    setPath(path)
    method = Method.POST
    setRequestGroupAndTag(coroutineContext[CoroutineExceptionHandler], tag)
    // Caller configuration runs before the global interceptor, so the interceptor sees the
    // caller's settings.
    block?.invoke(this)
    NetConfig.requestInterceptor?.interceptor(this)
    okHttpRequest.buildRequestWithType(String::class.java, this).execute(this)
  }
  // Cancellation and NetException propagate unchanged, and other converter errors become a
  // ConvertException that holds the response. A null conversion returns null.
  return try {
    response.request.converter().onConvert<String>(typeOf<String>().javaType, response)
  } catch (e: CancellationException) {
    throw e
  } catch (e: NetException) {
    throw e
  } catch (e: Throwable) {
    throw ConvertException(response, "An unexpected error occurred in the converter", e)
  }
}

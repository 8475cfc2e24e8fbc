/*
 * Keeps a process-wide coroutine scope for IO work and an atomic initialized flag. Its initializer
 * builds a lenient JSON configuration, an HTTP client with 15-second timeouts and a JSON media
 * type.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@OptIn(ExperimentalSerializationApi::class)
object NetClientHolder {
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope's other children.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val initialized = AtomicBoolean(false)

    init {
        AtomicBoolean(false)
        Json {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = true
            coerceInputValues = true
            encodeDefaults = true
        }
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
        "application/json; charset=utf-8".toMediaType()
    }
}

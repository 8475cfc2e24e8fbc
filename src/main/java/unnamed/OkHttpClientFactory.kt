package unnamed

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** Builds the match socket's client; [seconds] is its connect timeout and ping interval. */
class OkHttpClientFactory(private val seconds: Int) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = OkHttpClient.Builder().connectTimeout(seconds.toLong(), TimeUnit.SECONDS)
        .pingInterval(seconds.toLong(), TimeUnit.SECONDS).build()
}

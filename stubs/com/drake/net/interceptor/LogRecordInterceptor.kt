// Working replacement for com.drake.net's LogRecordInterceptor: logs what its subclass renders of each request and response.
package com.drake.net.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

abstract class LogRecordInterceptor(val enabled: Boolean, val requestByteCount: Long, val responseByteCount: Long) : Interceptor {
    abstract fun getRequestLog(request: Request): String?

    @Throws(IOException::class)
    abstract fun getResponseLog(response: Response): String?

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (enabled) getRequestLog(request)?.let { Log.i("Net", it) }
        return chain.proceed(request).also { if (enabled) getResponseLog(it)?.let { s -> Log.i("Net", s) } }
    }
}

// Working replacement for com.drake.net's NetConfig, written from the tree's callers.
package com.drake.net

import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import okhttp3.OkHttpClient

object NetConfig {
    /** Prefix of every request path that is not a full URL. */
    var host = ""
    var okHttpClient = OkHttpClient()
    lateinit var converter: NetConverter
    var requestInterceptor: RequestInterceptor? = null
}

// Working replacement for com.drake.net's exceptions.
package com.drake.net.exception

import okhttp3.Response
import java.io.IOException

open class NetException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)

class ResponseException(val response: Response, message: String? = null, cause: Throwable? = null, val tag: Any? = null) : NetException(message, cause)

class ConvertException(val response: Response, message: String? = null, cause: Throwable? = null, val tag: Any? = null) : NetException(message, cause) {
    /** For Java callers: bits 2, 4, 8 of [mask] drop message, cause, tag. */
    constructor(response: Response, message: String?, cause: Throwable?, tag: Any?, mask: Int, marker: Any?) :
        this(response, message.takeIf { mask and 2 == 0 }, cause.takeIf { mask and 4 == 0 }, tag.takeIf { mask and 8 == 0 })
}

class RequestParamsException(val response: Response, message: String? = null) : NetException(message)

class ServerResponseException(val response: Response, message: String? = null) : NetException(message)

// Working replacement for com.drake.net's NetConverter: turns a Response into the requested type.
package com.drake.net.convert

import okhttp3.Response
import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.javaType

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?

    @OptIn(ExperimentalStdlibApi::class)
    fun <R> onConvert(succeed: KType, response: Response): R? = onConvert(succeed.javaType, response)
}

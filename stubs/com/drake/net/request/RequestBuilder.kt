// Working replacement for com.drake.net's Request extensions: the result KType and the converter ride on the OkHttp request's tags.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import okhttp3.Request
import kotlin.reflect.KType

fun Request.Builder.setKType(type: KType?): Request.Builder = tag(KType::class.java, type)

val Request.kType: KType? get() = tag(KType::class.java)

fun Request.converter(): NetConverter = tag(NetConverter::class.java) ?: NetConfig.converter

val Request.converter: NetConverter get() = converter()

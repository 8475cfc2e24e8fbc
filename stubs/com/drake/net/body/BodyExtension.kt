// Working replacement for com.drake.net's body helpers used by the log interceptor.
package com.drake.net.body

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.ByteString

fun RequestBody.peekBytes(byteCount: Long): ByteString =
    Buffer().also { writeTo(it) }.let { it.readByteString(minOf(it.size, byteCount)) }

fun ResponseBody.peekBytes(byteCount: Long): ByteString =
    source().peek().let { it.request(byteCount); it.readByteString(minOf(it.buffer.size, byteCount)) }

private fun MultipartBody.Part.disposition(key: String) =
    headers?.get("Content-Disposition")?.let { Regex("\\b$key=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }

fun MultipartBody.Part.name(): String? = disposition("name")

fun MultipartBody.Part.value(): String? = disposition("filename") ?: body.peekBytes(Long.MAX_VALUE).utf8()

/*
 * Converts HTTP responses for the Net library. Responses with 2xx status codes are parsed, while
 * 4xx and 500-and-above codes throw request or server exceptions. A 2xx body is first read as an
 * envelope with code, msg and data fields; a non-success code throws ResponseException, and data
 * is decoded with kotlinx.serialization using the KType stored on the request. Bodies that are not
 * JSON objects fall back to decoding the whole body.
 */
package com.dorvetor.tybase.converter

import com.drake.net.convert.NetConverter
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.request.kType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.reflect.KType
import unnamed.ConverterErrorLogger

@OptIn(ExperimentalSerializationApi::class)
class SerializationConverter : NetConverter {

    /**
     * 解析服务器返回的JSON数据
     */
    private fun <R> convert(type: Type, response: Response): R? {
        // The body stream can only be consumed once; a missing body yields null.
        val body = response.body?.string() ?: return null
        try {
            val json = JSONObject(body)
            val code = json.optString("code")
            // Example: {"code":"fail","msg":"x"} throws with message x and code fail; a missing
            // code reads as an empty string and also fails.
            if (code != "success") {
                val msg = json.optString("msg", "请求失败")
                throw ResponseException(response, msg, null, code)
            }
            // A missing or JSON-null data field returns null instead of throwing.
            val data = if (json.has("data") && !json.isNull("data")) {
                json.opt("data")
            } else {
                null
            } ?: return null
            // Objects and arrays are turned back into JSON text so the same string can be handed
            // to kotlinx.serialization.
            val dataString = when (data) {
                is String -> data
                else -> data.toString()
            }
            // Blank data and empty arrays count as no data, e.g. {"code":"success","data":[]}
            // returns null.
            if (dataString.isBlank() || dataString == "[]") {
                return null
            }
            // A String request gets the raw data text with no decoding, e.g. data {"a":1} gives
            // the string {"a":1}.
            if (type == String::class.java) {
                return dataString as R
            }
            val kType = response.request.kType
            return if (kType != null) {
                parseBody(dataString, kType)
            } else {
                ConverterErrorLogger.throwConvertException(response, "Request does not contain KType", null, 12)
                null
            }
        } catch (e: JSONException) {
            // 不是统一响应结构，回退到原有解析逻辑
            when (type) {
                // In this branch the whole body, not a data field, is returned or decoded.
                String::class.java -> return body as R
                else -> {
                    val kType = response.request.kType ?: run {
                        ConverterErrorLogger.throwConvertException(response, "Request does not contain KType", null, 12)
                        return null
                    }
                    return parseBody(body, kType)
                }
            }
        }
    }

    private fun <R> parseBody(body: String, kType: KType): R {
        // The serializer is looked up from the default Json module, while decoding uses
        // jsonDecoder's settings.
        val serializer = Json.serializersModule.serializer(kType)
        return jsonDecoder.decodeFromString(serializer, body) as R
    }

    /**
     * Codes below 200 and codes from 300 to 399 fall to the else branch.
     */
    override fun <R> onConvert(type: Type, response: Response): R? = when (response.code) {
        in 200..299 -> convert(type, response)
        in 400..499 -> throw RequestParamsException(response, response.code.toString())
        in 500..Int.MAX_VALUE -> throw ServerResponseException(response, response.code.toString())
        else -> {
            ConverterErrorLogger.throwConvertException(response, "Http status code not within range", null, 12)
            null
        }
    }

    companion object {
        /**
         * ignoreUnknownKeys lets extra server fields pass; coerceInputValues swaps nulls or
         * unknown enum values for property defaults where the property is non-nullable and has
         * one.
         */
        val jsonDecoder = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }

}

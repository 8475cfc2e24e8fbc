/*
 * Readers for kotlinx.serialization JSON trees, built from three private steps: field looks a key
 * up only in an object, prim drops JSON null and non-primitives, and num parses a primitive's
 * text. The extension functions forward to the top-level readers; @JvmName keeps the array
 * extensions from clashing on the JVM with the top-level objAt, arrAt and intAt, which compile to
 * the same signature.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Field access of the match detail parsers: a missing or mistyped field reads as null, "" or 0.
private fun prim(e: JsonElement?) = (e as? JsonPrimitive)?.takeIf { it !is JsonNull }
/**
 * Trims before parsing as Double, so a quoted " 7.9 " gives 7.9 and "abc" or true gives null; the
 * int readers then truncate, turning 7.9 into 7.
 */
private fun num(e: JsonElement?) = prim(e)?.content?.trim()?.toDoubleOrNull()
private fun field(o: JsonElement?, key: String) = (o as? JsonObject)?.get(key)

fun obj(o: JsonElement?, key: String): JsonObject? = field(o, key) as? JsonObject
fun arr(o: JsonElement?, key: String): JsonArray? = field(o, key) as? JsonArray
/**
 * A number or boolean primitive reads as its text, so 3 reads as "3".
 */
fun str(o: JsonElement?, key: String): String = prim(field(o, key))?.content.orEmpty()
fun int_(o: JsonElement?, key: String): Int = num(field(o, key))?.toInt() ?: 0
fun double_(o: JsonElement?, key: String): Double = num(field(o, key)) ?: 0.0
/**
 * getOrNull turns a negative or too-large index into null.
 */
fun objAt(a: JsonArray?, i: Int): JsonObject? = a?.getOrNull(i) as? JsonObject
fun arrAt(a: JsonArray?, i: Int): JsonArray? = a?.getOrNull(i) as? JsonArray
fun strAt(a: JsonArray?, i: Int): String = prim(a?.getOrNull(i))?.content.orEmpty()
fun intAt(a: JsonArray?, i: Int): Int = num(a?.getOrNull(i))?.toInt() ?: 0
fun doubleAt(a: JsonArray?, i: Int): Double = num(a?.getOrNull(i)) ?: 0.0

fun JsonObject.obj(key: String): JsonObject? = obj(this, key)
fun JsonObject.arr(key: String): JsonArray? = arr(this, key)
fun JsonObject.str(key: String): String = str(this, key)
fun JsonObject.int(key: String): Int = int_(this, key)
@JvmName("objAtOf") fun JsonArray.objAt(i: Int): JsonObject? = objAt(this, i)
@JvmName("arrAtOf") fun JsonArray.arrAt(i: Int): JsonArray? = arrAt(this, i)
@JvmName("intAtOf") fun JsonArray.intAt(i: Int): Int = intAt(this, i)

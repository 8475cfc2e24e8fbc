/*
 * Defaulting readers over kotlinx.serialization JSON. Each helper looks up a key in a JsonObject
 * or an index in a JsonArray and returns a typed value. When the value is absent or has the wrong
 * shape, it falls back to 0, 0L, 0.0, an empty string or null instead of failing. Scalar readers
 * go through getJsonPrimitive and the library's ...OrNull parsers, and both double readers share
 * finiteOrZero, so NaN and infinities never come out. Object and array readers return null rather
 * than an empty value, so callers must check them before chaining further lookups.
 */
package com.dorvetor.qyty.data;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import unnamed.CollectionUtils;

public final class DetailResponseKt {
    /**
     * The getClass() calls are null checks: a null json or key throws NullPointerException before
     * any lookup. A missing key, a JSON null or unparseable text such as "abc" gives null here and
     * 0.0 after finiteOrZero. Text like "1e400" parses to Infinity and also becomes 0.0.
     */
    public static final double double_(JsonObject json, String key) {
        JsonPrimitive primitive;
        json.getClass();
        key.getClass();
        JsonElement element = json.get(key);
        // kotlinx's getJsonPrimitive throws IllegalArgumentException when the value is an object
        // or array, so only absent keys and primitives reach the defaulting path.
        Double doubleOrNull = element == null || (primitive = JsonElementKt.getJsonPrimitive(element)) == null ? null : JsonElementKt.getDoubleOrNull(primitive);
        return finiteOrZero(doubleOrNull);
    }

    /**
     * Returns the value only when it is a JsonArray; a missing key or any other element type
     * yields null, never an empty array.
     */
    public static final JsonArray arr(JsonObject json, String key) {
        json.getClass();
        key.getClass();
        JsonElement element = json.get(key);
        if (element instanceof JsonArray) {
            return (JsonArray) element;
        }
        return null;
    }

    /**
     * getIntOrNull parses the primitive's text, so "12" and the number 12 both give 12. Values
     * like "3.5", or "2147483648" (beyond int range), give null and therefore 0, so a stored 0
     * cannot be told apart from a missing or invalid value.
     */
    public static final int int_(JsonObject json, String key) {
        JsonElement element;
        JsonPrimitive primitive;
        json.getClass();
        key.getClass();
        Integer valueOf = (element = json.get(key)) == null || (primitive = JsonElementKt.getJsonPrimitive(element)) == null ? null : JsonElementKt.getIntOrNull(primitive);
        if (valueOf != null) {
            return valueOf;
        }
        return 0;
    }

    /**
     * Same defaulting as int_, but parsed as a long, so "2147483648" is kept instead of collapsing
     * to 0.
     */
    public static final long long_(JsonObject json, String key) {
        JsonElement element;
        JsonPrimitive primitive;
        json.getClass();
        key.getClass();
        Long valueOf = (element = json.get(key)) == null || (primitive = JsonElementKt.getJsonPrimitive(element)) == null ? null : JsonElementKt.getLongOrNull(primitive);
        if (valueOf != null) {
            return valueOf;
        }
        return 0L;
    }

    public static final JsonObject obj(JsonObject json, String key) {
        json.getClass();
        key.getClass();
        JsonElement element = json.get(key);
        if (element instanceof JsonObject) {
            return (JsonObject) element;
        }
        return null;
    }

    /**
     * A JSON null has no content and falls back to "", like a missing key; numbers and booleans
     * come back as their text, e.g. 5 becomes "5".
     */
    public static final String str(JsonObject json, String key) {
        JsonElement element;
        JsonPrimitive primitive;
        json.getClass();
        key.getClass();
        String contentOrNull = (element = json.get(key)) == null || (primitive = JsonElementKt.getJsonPrimitive(element)) == null ? null : JsonElementKt.getContentOrNull(primitive);
        if (contentOrNull != null) {
            return contentOrNull;
        }
        return "";
    }

    /**
     * Index-based twin of double_: the element is fetched with CollectionUtils.getOrNull, and a
     * null result takes the same 0.0 path.
     */
    public static final double doubleAt(JsonArray array, int index) {
        JsonPrimitive primitive;
        array.getClass();
        JsonElement element = (JsonElement) CollectionUtils.getOrNull(array, index);
        Double doubleOrNull = element == null || (primitive = JsonElementKt.getJsonPrimitive(element)) == null ? null : JsonElementKt.getDoubleOrNull(primitive);
        return finiteOrZero(doubleOrNull);
    }

    // Missing values, NaN and infinities all map to 0.
    private static final double finiteOrZero(Double d) {
        if (d != null) {
            double v = d;
            // Math.abs(NaN) <= MAX_VALUE is false and the absolute value of an infinity exceeds
            // MAX_VALUE, so this one comparison admits only finite values.
            if (Math.abs(v) <= Double.MAX_VALUE) {
                return v;
            }
        }
        return 0.0d;
    }

    /**
     * Returns null unless the element at index is itself a JsonArray; nested arrays are not copied
     * or validated.
     */
    public static final JsonArray arrAt(JsonArray array, int index) {
        array.getClass();
        JsonElement jsonElement = (JsonElement) CollectionUtils.getOrNull(array, index);
        if (jsonElement instanceof JsonArray) {
            return (JsonArray) jsonElement;
        }
        return null;
    }

    public static final int intAt(JsonArray array, int index) {
        JsonPrimitive primitive;
        array.getClass();
        JsonElement element = (JsonElement) CollectionUtils.getOrNull(array, index);
        Integer valueOf = element == null || (primitive = JsonElementKt.getJsonPrimitive(element)) == null ? null : JsonElementKt.getIntOrNull(primitive);
        if (valueOf != null) {
            return valueOf;
        }
        return 0;
    }

    public static final JsonObject objAt(JsonArray array, int index) {
        array.getClass();
        JsonElement jsonElement = (JsonElement) CollectionUtils.getOrNull(array, index);
        if (jsonElement instanceof JsonObject) {
            return (JsonObject) jsonElement;
        }
        return null;
    }

    public static final String strAt(JsonArray array, int index) {
        JsonPrimitive primitive;
        array.getClass();
        JsonElement element = (JsonElement) CollectionUtils.getOrNull(array, index);
        String contentOrNull = element == null || (primitive = JsonElementKt.getJsonPrimitive(element)) == null ? null : JsonElementKt.getContentOrNull(primitive);
        if (contentOrNull != null) {
            return contentOrNull;
        }
        return "";
    }
}

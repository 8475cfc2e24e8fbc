package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Orders stat rows by the number under [key] (missing or not a number counts as 0): mode 1 puts the smallest first (goals
 * conceded), any other mode the largest first.
 */
class JsonKeyComparator(private val key: String, private val mode: Int) : Comparator<JsonElement> {
    private fun value(e: JsonElement) = ((e as? JsonObject)?.get(key)?.jsonPrimitive?.doubleOrNull) ?: 0.0

    override fun compare(a: JsonElement, b: JsonElement) = if (mode == 1) value(a).compareTo(value(b)) else value(b).compareTo(value(a))
}

/*
 * Converts a score array from either the kotlinx or the org.json library into
 * BasketballScoreParts. Each parse overload maps entries to Ints, turning unreadable values into
 * 0, then hands them to parseValues. That step always yields exactly four quarter cells, a total
 * and a flag. Null or empty input gives four blank cells, total 0 and no score.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONArray

object BasketballScoreUtils {
    private fun parseValues(list: List<Int>, i: Int): BasketballScoreParts {
        val columns = maxOf(i, 4)
        if (list.isEmpty()) {
            return BasketballScoreParts(emptyQuarterCells(), 0, false)
        }
        // At most four quarter cells are shown; non-positive scores stay blank
        val quarterScores = list.take(columns).take(4)
        val quarters = quarterScores.map { score ->
            if (score > 0) score.toString() else ""
        }.toMutableList()
        while (quarters.size < 4) {
            quarters.add("")
        }
        // The total covers every entry, including any past the fourth, and counts negatives as 0.
        // For example, [25,20,-1,30,8] shows cells 25, 20, blank, 30 and totals 83.
        val total = list.sumOf { score -> if (score < 0) 0 else score }
        val hasScore = list.any { it > 0 }
        return BasketballScoreParts(quarters, total, hasScore)
    }

    fun emptyQuarterCells(): List<String> = listOf("", "", "", "")

    fun parse(array: JsonArray?, i: Int = 4): BasketballScoreParts {
        // jsonPrimitive throws if an entry is an object or array rather than a primitive.
        val values = array?.map { it.jsonPrimitive.intOrNull ?: 0 }
        return parseValues(values ?: emptyList(), i)
    }

    fun parse(array: JSONArray?, i: Int = 4): BasketballScoreParts {
        if (array == null || array.length() == 0) {
            return BasketballScoreParts(
                quarters = emptyQuarterCells(),
                total = 0,
                hasScore = false,
            )
        }

        val values = buildList {
            for (index in 0 until array.length()) {
                add(array.optInt(index, 0))
            }
        }

        return parseValues(values, i)
    }
}

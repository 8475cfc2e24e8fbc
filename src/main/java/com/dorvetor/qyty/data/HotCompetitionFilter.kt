/*
 * Builds a per-sport lookup of hot competitions from HotCompetition config and tests matches
 * against it. from() keeps only enabled entries, sends each to the basketball or football side by
 * its sport field, and collects positive competition IDs plus normalized labels. contains() checks
 * the match's competitionId against that sport's ID set first, then falls back to comparing labels
 * with the normalized league name. The enabled and ID fields accept loosely typed JSON values.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

data class HotCompetitionFilter(
    val footballIds: Set<Int> = emptySet(),
    val basketballIds: Set<Int> = emptySet(),
    val footballLabels: Set<String> = emptySet(),
    val basketballLabels: Set<String> = emptySet()
) {
    /**
     * A competitionId of zero or below never counts as an ID hit, so such matches can only pass
     * through the label comparison.
     */
    fun contains(sport: MatchSport, item: MatchItem): Boolean {
        val ids = if (sport == MatchSport.BASKETBALL) basketballIds else footballIds
        if (item.competitionId > 0 && item.competitionId in ids) return true
        // ID 未命中时按归一化后的赛事名称匹配（相等或互相包含）
        val labels = if (sport == MatchSport.BASKETBALL) basketballLabels else footballLabels
        // With no labels for the sport, the league name is not normalized at all and the result is
        // false.
        if (labels.isNotEmpty()) {
            val name = normalizeHotCompetitionLabel(item.league)
            // The blank check matters because label.contains("") is always true, so an empty name
            // would otherwise match every label.
            if (name.isNotBlank() && labels.any { label -> name == label || name.contains(label) || label.contains(name) }) return true
        }
        return false
    }

    companion object {
        /**
         * Holds no IDs or labels, so contains() returns false for every match.
         */
        val EMPTY = HotCompetitionFilter()

        fun from(list: List<HotCompetition>): HotCompetitionFilter {
            val football = mutableSetOf<Int>()
            val basketball = mutableSetOf<Int>()
            val footballLabels = mutableSetOf<String>()
            val basketballLabels = mutableSetOf<String>()
            for (c in list.filter { it.isEnabled }) {
                val ids = c.parseCompetitionIds()
                val normalizedLabel = normalizeHotCompetitionLabel(c.label)
                // Any sport value not recognized as basketball, including unknown strings, is
                // treated as football.
                if (c.isBasketball) {
                    basketball.addAll(ids)
                    if (normalizedLabel.isNotBlank()) basketballLabels.add(normalizedLabel)
                } else {
                    football.addAll(ids)
                    if (normalizedLabel.isNotBlank()) footballLabels.add(normalizedLabel)
                }
            }
            return HotCompetitionFilter(football, basketball, footballLabels, basketballLabels)
        }

        /**
         * Matching ignores case and surrounding spaces, so " Basketball " and "2" both select
         * basketball.
         */
        private val HotCompetition.isBasketball: Boolean get() = sport.trim().lowercase() in setOf("basketball", "2")
        private val HotCompetition.isEnabled: Boolean get() {
            // An absent value, or a JSON array or object, leaves the entry enabled.
            val value = enabled as? JsonPrimitive ?: return true
            value.booleanOrNull?.let { return it }
            val content = value.contentOrNull?.trim()?.lowercase().orEmpty()
            // For example "Off" becomes "off" and disables the entry, while "yes" or an empty
            // string keeps it enabled.
            return content !in setOf("false", "0", "no", "off")
        }
        private fun HotCompetition.parseCompetitionIds(): Set<Int> = competitionIds.parseIds()
        private fun String.parseIdText(): Set<Int> {
            if (isBlank()) return emptySet()
            // Separators are ASCII commas, full-width commas and whitespace, so "12, 34，abc 0"
            // yields {12, 34}.
            return split(Regex("[,，\\s]+")).mapNotNull { it.trim().toIntOrNull()?.takeIf { id -> id > 0 } }.toSet()
        }
        /**
         * A JSON object yields no IDs.
         */
        private fun JsonElement?.parseIds(): Set<Int> = when (val value = this) {
            null -> emptySet()
            is JsonArray -> value.mapNotNull { it.parsePrimitiveId() }.toSet()
            is JsonPrimitive -> value.contentOrNull.orEmpty().parseIdText()
            else -> emptySet()
        }
        private fun JsonElement.parsePrimitiveId(): Int? {
            val value = this as? JsonPrimitive ?: return null
            // Array items may be numbers or numeric strings, so [5, "7", -1, "x"] yields {5, 7}.
            value.intOrNull?.let { return it.takeIf { id -> id > 0 } }
            return value.contentOrNull?.trim()?.toIntOrNull()?.takeIf { it > 0 }
        }
    }
}

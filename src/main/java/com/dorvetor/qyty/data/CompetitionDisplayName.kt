/*
 * Turns a sport, competition id and raw name into a display label: football matching the World Cup
 * id set or its text yields "世界杯", basketball matching id 1 or NBA text yields "NBA", and anything
 * else returns the trimmed name.
 */
package com.dorvetor.qyty.data

object CompetitionDisplayName {
    private const val nbaCompetitionId = 1

    /**
     * Id 1 is shared, so football id 1 gives "世界杯" while basketball id 1 gives "NBA".
     */
    private val worldCupCompetitionIds = setOf(
        nbaCompetitionId,
        110,
        308
    )

    private fun hasNbaText(text: String): Boolean {
        return text.contains("NBA", ignoreCase = true) ||
            text.contains("美国职业", ignoreCase = true) ||
            text.contains("national basketball association", ignoreCase = true)
    }

    private fun hasWorldCupText(text: String): Boolean {
        return text.contains("世界杯", ignoreCase = true) ||
            text.contains("world cup", ignoreCase = true)
    }

    fun normalize(
        sport: String,
        competitionId: Int,
        name: String,
        extra: String = ""
    ): String {
        val trimmedName = name.trim()
        // Text checks search the name plus extra, so a match in either counts.
        val searchText = "$trimmedName $extra"

        if (
            sport.equals("football", ignoreCase = true) &&
            (competitionId in worldCupCompetitionIds || hasWorldCupText(searchText))
        ) {
            return "世界杯"
        }

        if (
            sport.equals("basketball", ignoreCase = true) &&
            (competitionId == nbaCompetitionId || hasNbaText(searchText))
        ) {
            return "NBA"
        }

        return trimmedName
    }
}

/*
 * Looks up a team's intro text in a JSON list of profiles bundled as an app asset. The list is
 * read on the first lookup or preload, then cached in a volatile field and reused. Both the query
 * names and each profile's aliases go through the same normalization before they are compared.
 */
package com.dorvetor.qyty.data

import android.content.Context
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object NbaTeamProfileStore {
    private const val FILE_NAME = "nba_team_profiles.json"
    @Volatile private var cachedProfiles: List<NbaTeamProfile>? = null

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Double-checked locking means only one caller parses the file. A read or parse failure caches
     * an empty list, so the asset is not read again.
     */
    private fun loadProfiles(context: Context): List<NbaTeamProfile> = cachedProfiles ?: synchronized(this) {
        cachedProfiles ?: runCatching {
            context.applicationContext.assets.open(FILE_NAME)
                .bufferedReader()
                .use { json.decodeFromString(ListSerializer(NbaTeamProfile.serializer()), it.readText()) }
        }.getOrDefault(emptyList()).also { cachedProfiles = it }
    }

    /**
     * Example: " Los-Angeles 队 " becomes "losangeles".
     */
    private fun normalizedTeamKey(value: String): String = value
        .trim()
        .lowercase()
        .replace("队", "")
        .replace(Regex("""[\s\-_.·・'’`]+"""), "")

    fun findIntro(context: Context, vararg names: String): String {
        val keys = names
            .map(::normalizedTeamKey)
            .filter { it.isNotBlank() }
            .distinct()
        if (keys.isEmpty()) return ""
        // The first profile whose alias keys overlap any of the given keys wins.
        return loadProfiles(context).firstOrNull { profile ->
            val aliases = profile.aliases.ifEmpty { listOf(profile.name) }
            val matches = aliases.any { alias ->
                val aliasKey = normalizedTeamKey(alias)
                aliasKey.isNotBlank() && keys.any { teamKey ->
                    teamKey == aliasKey || teamKey.contains(aliasKey) || aliasKey.contains(teamKey)
                }
            }
            matches
        }?.intro.orEmpty()
    }

    fun preload(context: Context) {
        loadProfiles(context.applicationContext)
    }
}

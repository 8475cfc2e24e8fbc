/*
 * Groups sport, competition and season ids; the generated equals and hashCode compare all three.
 */
package com.dorvetor.qyty.data

data class DataCacheKey(val sport: String = "", val competitionId: Int = 0, val seasonId: Int = 0)

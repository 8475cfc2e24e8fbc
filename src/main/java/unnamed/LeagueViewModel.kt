/*
 * Loads one competition's league data from the data API and publishes it into the LiveData fields.
 * Each load runs through the base launch with a handler that posts an empty list, so observers get
 * an empty list rather than stale rows. A response may wrap its payload in a results object. The
 * private helpers unwrap it and treat a missing or non-array key as empty.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.SeasonItem
import com.dorvetor.tybase.vm.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/** One competition's league page: seasons, standings rows, bracket stages and matches. */
class LeagueViewModel : BaseViewModel() {
    val seasons = MutableLiveData<List<SeasonItem>>()
    val standings = MutableLiveData<List<JsonElement>>()
    val bracket = MutableLiveData<List<JsonElement>>()
    val matches = MutableLiveData<List<JsonObject>>()

    /**
     * Builds the URL on the host current at call time, adds each pair as an int query parameter,
     * and awaits the body parsed as the reified T.
     */
    private suspend inline fun <reified T> get(path: String, vararg params: Pair<String, Int>): T = coroutineScope {
        Get<T>("${HostManager.currentHost}/api/data/$path") { params.forEach { param(it.first, it.second) } }.await()
    }

    /**
     * Takes the results field when it is present and otherwise keeps the element, so wrapped and
     * bare responses parse alike.
     */
    private fun JsonElement.results() = (this as? JsonObject)?.get("results") ?: this
    /**
     * A null or non-object receiver, a missing key or a non-array value all give an empty array,
     * so the flatMap and filter steps never meet null.
     */
    private fun JsonElement?.array(key: String) = (this as? JsonObject)?.get(key) as? JsonArray ?: JsonArray(emptyList())
    private fun JsonElement.field(key: String) = (this as? JsonObject)?.get(key)?.jsonPrimitive

    /**
     * The parameter names differ by endpoint: football seasons take competition_id, while
     * basketball seasons take competitionId.
     */
    suspend fun requestFootballSeasons(id: Int): List<SeasonItem> = get("football/seasons", "competition_id" to id)
    suspend fun requestBasketballSeasons(id: Int): List<SeasonItem> = get("basketball/seasons", "competitionId" to id)

    fun loadStandings(competitionId: Int, seasonId: Int) = launch(false, { standings.postValue(emptyList()) }) {
        val root = get<JsonElement>("football/standings", "competitionId" to competitionId, "seasonId" to seasonId).results()
        // Merges every table's rows into one flat list in table order, so two tables of 10 rows
        // give 20 rows.
        standings.postValue(root.array("tables").flatMap { it.array("rows") })
    }

    /** Keeps the stages where some tie names a team, by a positive id or a non-blank name. */
    fun loadBracket(competitionId: Int, seasonId: Int) = launch(false, { bracket.postValue(emptyList()) }) {
        val root = get<JsonElement>("football/bracket", "competitionId" to competitionId, "seasonId" to seasonId).results()
        // Checks both sides of each tie. A tie whose team1 and team2 ids are both 0 and whose
        // names are both blank does not keep its stage.
        bracket.postValue(root.array("stages").filter { stage ->
            stage.array("ties").any { tie ->
                (1..2).any { (tie.field("team${it}_id")?.intOrNull ?: 0) > 0 || !tie.field("team${it}_name")?.contentOrNull.isNullOrBlank() }
            }
        })
    }

    fun loadMatches(competitionId: Int, limit: Int, seasonId: Int) = loadMatchList("football", competitionId, limit, seasonId)

    /**
     * Basketball always asks for page 1 with a limit of 1000.
     */
    fun loadBasketballMatches(competitionId: Int, seasonId: Int) = loadMatchList("basketball", competitionId, 1000, seasonId)

    private fun loadMatchList(sport: String, competitionId: Int, limit: Int, seasonId: Int) = launch(false, { matches.postValue(emptyList()) }) {
        val root = get<JsonElement>("$sport/matches", "competitionId" to competitionId, "page" to 1, "limit" to limit, "seasonId" to seasonId).results()
        // Accepts either a bare array or an object holding a matches array, and drops any element
        // that is not an object.
        matches.postValue(((root as? JsonArray) ?: root.array("matches")).filterIsInstance<JsonObject>())
    }
}

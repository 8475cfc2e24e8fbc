/*
 * Parses player ranking data on the Default dispatcher, then shows the result on the fragment only
 * if the user's selection has not changed.
 */
package unnamed

import com.dorvetor.qyty.ui.database.PlayerRankingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement

class PlayerRankingUpdater(
    private val fragment: PlayerRankingFragment,
    private val selectedKey: String,
    private val selectedSport: String,
    private val element: JsonElement?
) {
    suspend fun update() {
        val result = withContext(Dispatchers.Default) {
            PlayerRankParseCoroutine(fragment, selectedKey, selectedSport, element)
        }

        // Key and sport are read again after parsing, so a result for an outdated selection is
        // dropped rather than replacing the newer list.
        val isValid = fragment.selectedKey == selectedKey && fragment.sport == selectedSport
        if (isValid) {
            fragment.showRankingList(result)
        }
    }
}

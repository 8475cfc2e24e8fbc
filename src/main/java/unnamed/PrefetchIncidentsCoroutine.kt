/*
 * Fetches and parses incident data for one match for the fragment, caching non-empty results and
 * the fetch time under the match id. The id stays in fetchedIds while the fetch runs. The finally
 * block then removes it from fetchedIds and loadingIds and, if the fragment still has a view,
 * redraws that match's item, whatever the outcome.
 */
package unnamed

import android.util.Log
import com.dorvetor.qyty.ui.event.FootballSceneFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun prefetchIncidents(fragment: FootballSceneFragment, matchId: String) {
    fragment.fetchedIds.add(matchId)
    try {
        // A null or blank id ends the fetch early without recording a fetch time, though the
        // finally block still runs.
        val xmlId = (fragment.viewModel as MatchListViewModel).requestLiveData(matchId) ?: return
        if (xmlId.isBlank()) {
            return
        }
        // Parsing runs on Dispatchers.Default, off the caller's thread.
        val incidents = withContext(Dispatchers.Default) {
            FootballSceneFragment.parseIncidents(fragment, xmlId)
        }
        if (incidents.isNotEmpty()) {
            fragment.cachedIncidents[matchId] = incidents
        }
        // The fetch time is recorded even when parsing found no incidents.
        fragment.lastFetchTimes[matchId] = System.currentTimeMillis()
    } catch (ce: CancellationException) {
        // Cancellation is rethrown so it is not logged as a fetch failure.
        throw ce
    } catch (e: Exception) {
        Log.w("FollowEvents", "prefetch incidents failed for $matchId: ${e.message}")
    } finally {
        fragment.fetchedIds.remove(matchId)
        fragment.loadingIds.remove(matchId)
        if (fragment.isAdded && fragment.view != null) {
            fragment.refreshMatchItem(matchId)
        }
    }
}

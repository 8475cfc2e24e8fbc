/*
 * Fetches and caches live incidents for each live match in turn. While a match is being requested,
 * its id sits in fetchedIds, and the finally block removes it on success, failure or cancellation.
 * Parsing runs on Dispatchers.Default. If one match fails, the failure is logged and the loop
 * moves on to the next match.
 */
package unnamed

import android.util.Log
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.ui.event.FootballSceneFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

private suspend fun FootballSceneFragment.loadIncidents(liveMatches: List<MatchItem>) {
        for (match in liveMatches) {
            fetchedIds.add(match.matchId)
            try {
                val json = (viewModel as MatchListViewModel).requestLiveData(match.matchId)
                if (!json.isNullOrBlank()) {
                    val incidents = withContext(Dispatchers.Default) {
                        FootballSceneFragment.parseIncidents(this@loadIncidents, json)
                    }
                    if (incidents.isNotEmpty()) {
                        cachedIncidents[match.matchId] = incidents
                    }
                    // The fetch time is recorded even when parsing yields no incidents, but not
                    // when the response is null or blank.
                    lastFetchTimes[match.matchId] = System.currentTimeMillis()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("FollowEvents", "load incidents failed for ${match.matchId}: ${e.message}")
            } finally {
                fetchedIds.remove(match.matchId)
            }
        }
        // Skips the adapter refresh if the fragment was detached or lost its view while the
        // requests were suspended.
        if (isAdded && view != null) {
            adapter.notifyDataSetChanged()
        }
    }

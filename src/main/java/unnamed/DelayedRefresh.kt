/*
 * After 800 ms, refreshes the filtered list and waits for its job, but only while polling is
 * enabled.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun MatchListViewModel.refreshAfterDelay() {
    delay(800L)
    if (pollingEnabled) {
        refreshFilteredList()
        listJob?.join()
    }
}

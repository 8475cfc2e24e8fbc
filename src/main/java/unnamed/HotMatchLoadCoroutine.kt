/*
 * Refreshes app config, loads hot matches between date keys at offsets 0 and 60, turns their
 * competitions into normalized and filtered league tabs, and posts them to tabsLiveData.
 */
package unnamed

import com.dorvetor.qyty.data.HotMatchResponse
import com.dorvetor.qyty.data.LeagueTab
import com.dorvetor.qyty.data.normalizeLeagueTabs

import kotlinx.coroutines.coroutineScope

suspend fun HotMatchViewModel.loadHotMatches() {
    AppConfigRepository.fetch()
    val beginDate = dateKey(0)
    val endDate = dateKey(60)
    (coroutineScope { with(HotMatchListLoader(beginDate, endDate)) { load() } } as HotMatchResponse?)?.let { response ->
        val tabs = normalizeLeagueTabs(response.competitions.map { competition ->
            LeagueTab(
                label = competition.label,
                sort = competition.sort
            )
        })
        val visibleTabs = HotMatchViewModel.filterVisibleTabs(tabs)
        // An empty result is not posted, so observers keep the previous tabs.
        if (visibleTabs.isNotEmpty()) {
            tabsLiveData.postValue(visibleTabs)
        }
    }
}

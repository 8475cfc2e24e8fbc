/*
 * Refreshes the hot match list for HotMatchViewModel. A call that is neither silent nor forced is
 * served from the shared in-memory cache when that cache has an entry. Otherwise a date-ranged URL
 * is built from the owner's minute window and label, and a HotMatchResponse is fetched. League
 * tabs are optionally normalized and posted. The matches are then loaded off the main thread,
 * enriched, filtered, grouped under date headers, cached and posted. Output goes through postValue
 * on matchLiveData, loadingLiveData and emptyLiveData, and owner.visibleTabs keeps the last list
 * shown for the keep-last cases.
 */
package unnamed

import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.HotMatchResponse
import com.dorvetor.qyty.data.LeagueTab
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import com.dorvetor.qyty.data.normalizeLeagueTabs
import com.drake.net.Get
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** 热门赛事刷新 */
internal class HotMatchRefreshCoroutine(
    private val forceNetwork: Boolean,
    private val silent: Boolean,
    private val cacheKey: String,
    private val keepLastOnEmpty: Boolean,
    private val updateTabs: Boolean,
    private val owner: HotMatchViewModel,
) {

    suspend operator fun invoke() {
        // The app config load completes before any cache read or request.
        AppConfigRepository.loadConfig(forceNetwork)
        if (!silent && !forceNetwork) {
            // Cached items are filtered through shouldHide again on every read, because the cache
            // stores them unfiltered by date headers.
            HotMatchViewModel.sharedCache[cacheKey]?.let { cached ->
                val visible = cached.filter { item -> !WorldCupVisibilityStore.INSTANCE.shouldHide(item) }
                val visibleTabs = HotMatchViewModel.withDateHeaders(visible)
                owner.polling = true
                owner.visibleTabs = visibleTabs
                owner.matchLiveData.postValue(visibleTabs)
                // Loading is true when minuteFrom exceeds cacheWindow. Empty is true when minuteTo
                // is below 60, so minuteTo 45 gives true and 60 gives false.
                owner.loadingLiveData.postValue(owner.minuteFrom > owner.cacheWindow)
                owner.emptyLiveData.postValue(owner.minuteTo < 60)
                return
            }
        }
        val dateFrom = owner.dateKey(owner.minuteFrom)
        val dateTo = owner.dateKey(owner.minuteTo)
        val url = buildString {
            append(MiscUtils.concatThree(HostManager.currentHost, "/sport/v5", "/hot/match/list"))
            append("?date_from=$dateFrom&date_to=$dateTo")
            if (!StringUtils.isBlank(owner.date)) {
                // The label is URL-encoded, so characters like spaces or '&' cannot break the
                // query string.
                append("&competition_label=${URLEncoder.encode(owner.date, "UTF-8")}")
            }
        }
        val response: HotMatchResponse? = coroutineScope { Get<HotMatchResponse?>(url).await() }
        // For a null response, a silent call posts nothing, while other calls fall back to the
        // last visible list or an empty one. The loading and empty flags are left unchanged in
        // this case.
        if (response == null) {
            if (!silent) {
                if (keepLastOnEmpty && owner.visibleTabs.isNotEmpty())
                    owner.matchLiveData.postValue(owner.visibleTabs)
                else
                    owner.matchLiveData.postValue(emptyList())
            }
            return
        }
        // Polling is set here only after a non-null response, and on the cache path above.
        owner.polling = true

        if (updateTabs) {
            val tabs = response.competitions.map { c ->
                LeagueTab(label = c.label, sort = c.sort)
            }.let { raw ->
                normalizeLeagueTabs(raw)
            }.let { normalized ->
                HotMatchViewModel.filterVisibleTabs(normalized)
            }
            // An empty tab list is not posted, so the previously shown tabs remain.
            if (tabs.isNotEmpty()) {
                owner.tabsLiveData.postValue(tabs)
            }
        }

        if (response.list.isEmpty()) {
            // A silent refresh that already has data on screen changes nothing, including the
            // loading and empty flags.
            if (silent && owner.visibleTabs.isNotEmpty()) {
                // keep existing
            } else {
                if (keepLastOnEmpty && owner.visibleTabs.isNotEmpty())
                    owner.matchLiveData.postValue(owner.visibleTabs)
                else
                    owner.matchLiveData.postValue(emptyList())
                owner.loadingLiveData.postValue(owner.minuteFrom > owner.cacheWindow)
                owner.emptyLiveData.postValue(owner.minuteTo < 60)
            }
            return
        }

        val competitionTab = owner.date
        val keywordFilter = owner.keyword
        // Item loading runs on Dispatchers.Default, and the keyword and label are captured
        // beforehand.
        val items = withContext(Dispatchers.Default) {
            owner.loadMatchItems(response, keywordFilter, competitionTab)
        }
        val enriched = owner.enrichWithAnchors(items)
        val filtered = enriched.filter { !WorldCupVisibilityStore.INSTANCE.shouldHide(it) }
        val tabs = HotMatchViewModel.withDateHeaders(filtered)
        owner.visibleTabs = tabs
        // The cache stores the filtered items rather than the header list, and date headers are
        // rebuilt whenever the cache is read.
        HotMatchViewModel.sharedCache[cacheKey] = filtered
        owner.matchLiveData.postValue(tabs)
        owner.loadingLiveData.postValue(owner.minuteFrom > owner.cacheWindow)
        owner.emptyLiveData.postValue(owner.minuteTo < 60)
    }
}

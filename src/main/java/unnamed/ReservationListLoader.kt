/*
 * Fetches reservable items using paging parameters for the sport and limit. The items, key and
 * load time are stored on the view model and also in CACHE under the key, then the cache is
 * trimmed and the items are published.
 */
package unnamed

import android.os.SystemClock
import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveReservationItem
import kotlinx.coroutines.CoroutineScope

/** 加载可预约列表并写入缓存。 */
internal suspend fun LiveViewModel.loadReservationList(scope: CoroutineScope, key: String, sport: String, limit: Int) {
    try {
        val url = HostManager.currentHost + "/api" + "/live/reservation/list"
        val data = scope.Get<List<LiveReservationItem>?>(url) {
            LiveViewModel.reservePageParams(sport, limit).forEach { param(it.first, it.second) }
        }.await()
        // A null body becomes an empty list, which is still cached and timestamped.
        val items = data ?: emptyList()
        reservationItems = items
        reservationKey = key
        reservationLoadedAt = SystemClock.elapsedRealtime()
        LiveViewModel.CACHE[key] = ReservationListCacheEntry(reservationItems, reservationLoadedAt)
        trimReservationCache()
        publishReservations()
    } finally {
        // The loading flag is reset even when a step throws; the exception still propagates.
        reservationLoading = false
    }
}

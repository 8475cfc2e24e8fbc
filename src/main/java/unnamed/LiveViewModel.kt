/*
 * Loads and publishes the data of the live screens: classes, banners, the login-prompt policy,
 * live pages, reservation lists, single rooms and the room's chat state. Each list loader follows
 * one pattern. A loading flag turns away a second call unless it is forced. A loaded-at time from
 * SystemClock.elapsedRealtime, checked by isFresh, lets a recent result be republished without a
 * request. The lambda passed as launch's second argument runs on failure and resets the flag.
 * Pages are cached per instance in pageCache, while reservation lists go to the companion CACHE,
 * which every instance shares. Room state is tagged with the room or request being fetched, so the
 * failure callbacks reset it only while their key is still the current one.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import android.os.SystemClock
import com.dorvetor.qyty.data.LiveBannerItem
import com.dorvetor.qyty.data.LiveClassItem
import com.dorvetor.qyty.data.LiveItem
import com.dorvetor.qyty.data.LiveLoginPromptPolicy
import com.dorvetor.qyty.data.LivePageData
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.model.UpdateInfo
import com.dorvetor.tybase.vm.BaseViewModel
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveHeartbeatResult
import com.dorvetor.qyty.data.LiveChatCryptoKey
import com.dorvetor.qyty.data.LiveChatHistoryItem
import com.dorvetor.tybase.model.UseInfo

class LiveViewModel : BaseViewModel() {
    val classList = MutableLiveData<List<LiveClassItem>>()
    val bannerList = MutableLiveData<List<LiveBannerItem>>()
    val loginPromptPolicy = MutableLiveData<LiveLoginPromptPolicy>()
    val statusData = MutableLiveData<Any>()
    val messageData = MutableLiveData<Any>()
    val eventData = MutableLiveData<Any>()
    val resultData = MutableLiveData<Any>()
    /**
     * Each list has a loading flag and a loaded-at time in elapsedRealtime milliseconds. The value
     * 0 means never loaded, and isFresh treats it as stale.
     */
    var classLoading = false
    var classLoadedAt = 0L
    var classItems: List<LiveClassItem> = emptyList()
    var bannerLoading = false
    var bannerLoadedAt = 0L
    var bannerCount = 0
    var bannerItems: List<LiveBannerItem> = emptyList()
    var listLoading = false
    var listLoadedAt = 0L
    var reservationLoading = false
    var reservationLoadedAt = 0L
    /**
     * Holds the cache key (user:scene:count) of the list now in reservationItems. loadReservations
     * compares it with the requested key to tell whether the shown list is the one being asked
     * for.
     */
    var reservationKey = ""
    var reservationItems: List<LiveReservationItem> = emptyList()
    var pendingItems: List<Any> = emptyList()
    /**
     * Page results are keyed like the cacheKey in fetchPage. pendingKeys holds keys whose request
     * is running, and queuedKeys holds keys whose visible caller joined a request that was already
     * running.
     */
    val pageCache = mutableMapOf<String, CachedPage>()
    val pendingKeys = mutableSetOf<String>()
    val queuedKeys = mutableSetOf<String>()
    val pendingPages = mutableMapOf<String, Any>()
    var classSearchKey = ""
    var bannerSearchKey = ""
    val pageState = MutableLiveData<Any>()
    val pageEvent = MutableLiveData<Any>()
    val livePage = MutableLiveData<LivePageData>()
    val reservationState = MutableLiveData<Any>()
    val reservationList = MutableLiveData<List<LiveReservationItem>>()
    val reservationEvent = MutableLiveData<Any>()
    /** The anchor schedule of the live detail page: deduped and sorted, and the published (visible) list. */
    @JvmField var scheduleCache: List<LiveReservationItem> = emptyList()
    @JvmField val scheduleData = MutableLiveData<List<LiveReservationItem>>()

    val liveItemState = MutableLiveData<LiveItem?>()
    /** The room reloaded on a return from the background, for its notice. */
    val noticeRefresh = MutableLiveData<LiveItem?>()
    val heartbeatState = MutableLiveData<LiveHeartbeatResult>()
    /**
     * Chat crypto keys by room id. The map is concurrent and currentRoomId is volatile because
     * fetches may read and write them off the main thread.
     */
    val chatKeys = ConcurrentHashMap<String, LiveChatCryptoKey>()
    val keyHolder = MutableLiveData<LiveChatCryptoKey?>()
    @Volatile var currentRoomId = ""
    /** The live room's names for the chat-key state above: the key shown, the keys by room and the room being fetched. */
    val cryptoKey get() = keyHolder
    val cryptoKeyCache get() = chatKeys
    /**
     * The delegated property reads and writes currentRoomId itself, so both names always hold the
     * same value.
     */
    var cryptoKeyRequestKey by ::currentRoomId
    /** The room's chat history and the "liveId|roomId" of the request whose answer it takes. */
    val chatHistory = MutableLiveData<List<LiveChatHistoryItem>?>()
    @Volatile var historyRequestKey = ""
    /**
     * Reads and writes historyRequestKey, like cryptoKeyRequestKey does for currentRoomId.
     */
    var currentRequestKey by ::historyRequestKey
    val imTokenResult = MutableLiveData<LiveImTokenResult?>()
    /** The signed-in user, reloaded for the room's chat name. */
    val configLiveData = MutableLiveData<UseInfo?>()

    suspend fun loadCryptoKey(roomKey: String) = fetchChatKey(roomKey)

    /**
     * Clears the in-flight room only if it is still the failed one, so a newer request for another
     * room is not forgotten. The shown key is dropped only when it belongs to the failed room,
     * which keeps another room's key on screen.
     */
    fun onCryptoKeyRequestFailed(roomKey: String) {
        if (cryptoKeyRequestKey == roomKey) cryptoKeyRequestKey = ""
        if (keyHolder.value.let { it == null || it.chatroomId == roomKey }) keyHolder.value = null
    }

    suspend fun loadChatHistory(requestKey: String, liveId: Int, roomId: String, limit: Int) =
        coroutineScope { fetchChatHistory(this@LiveViewModel, requestKey, liveId, roomId, limit) }

    /**
     * Only a failure of the request that is still current empties the history. A superseded
     * request failing leaves the newer answer alone.
     */
    fun onChatHistoryFailed(requestKey: String) {
        if (historyRequestKey == requestKey) chatHistory.value = emptyList()
    }

    /** The IM token for the room's chat: the user's own when logged in, a guest one otherwise. */
    fun loadImToken(loggedIn: Boolean) = launch(false, { imTokenResult.value = LiveImTokenResult(loggedIn, null) }) {
        // On failure the handler publishes LiveImTokenResult(loggedIn, null), so observers still
        // get an answer for the mode they asked for.
        LoadImTokenJob(this@LiveViewModel, loggedIn, HostManager.currentHost + "/api/im/gettoken").run(this)
    }

    fun refreshNotice(liveId: Int) = launch(false, {}) {
        // The failure handler is empty, so on an error noticeRefresh keeps its previous value.
        noticeRefresh.value = getLiveItem(MiscUtils.concatThree(HostManager.getCurrentHost(), "/api", "/live/view"), null, AnchorUidRequestParams(liveId, 12))
    }

    fun refreshUser() = launch(false, {}) { refreshResourceLive() }

    suspend fun followAnchor(follow: Boolean, anchorUid: Int, anchorName: String, anchorAvatar: String, liveId: Int, liveTitle: String,
        followersCount: Int, isLive: Boolean, sourcePage: String, sourcePosition: String) = coroutineScope {
        updateAnchorFollow(follow, anchorUid, anchorName, anchorAvatar, liveId, liveTitle, followersCount, isLive, sourcePage, sourcePosition)
    }

    /**
     * Runs the host refresh on Dispatchers.IO, so a caller on the main thread can await it without
     * blocking.
     */
    suspend fun awaitRefresh(force: Boolean) = withContext(Dispatchers.IO) { HostManager.refreshFromRemoteNow(force, "live", true) }

    /**
     * A failure publishes null to liveItemState.
     */
    fun fetchLiveItem(liveId: Int) = launch(false, { liveItemState.setValue(null) }) { fetchLiveItemAction(this@LiveViewModel, liveId) }

    /**
     * Heartbeat failures are ignored by the empty handler.
     */
    fun reportWatchHeartbeat(liveId: Int, danmaku: Int, seconds: Int, requestId: String, recScene: String, recRank: Int, algorithmVersion: String, sourcePage: String, sourcePosition: String) =
        launch(false, {}) { sendHeartbeat(liveId, danmaku, seconds, requestId, recScene, recRank, algorithmVersion, sourcePage, sourcePosition) }

    // Keeps the shared reservation cache at 24 entries: entries older than five minutes go first, then the oldest ones.
    fun trimReservationCache() {
        val map = CACHE
        if (map.size > 24) {
            val cutoff = SystemClock.elapsedRealtime() - 300000L
            map.entries.removeIf { it.value.loadedAt < cutoff }
            if (map.size > 24) {
                // Example: with 30 entries of which 2 are expired, 28 remain, so the 4 with the
                // smallest loadedAt are removed. remove(key, value) skips an entry that was
                // replaced after the sort.
                for (entry in map.entries.sortedBy { it.value.loadedAt }.take(map.size - 24)) {
                    map.remove(entry.key, entry.value)
                }
            }
        }
    }

    /**
     * Returns data unchanged when there is neither a scene nor a server request id. Otherwise the
     * page gets one request id, the server's or a new one such as client_live_list_<uuid>. It also
     * gets a scene and an algorithm version, which defaults to server_order_v1. Each item keeps
     * its own values where set. An item without a positive rank gets its position, so the third
     * item gets rank 3.
     */
    fun fillRecommendInfo(data: LivePageData, recScene: String): LivePageData {
        if (recScene.isBlank() && data.resolvedRequestId.isBlank()) {
            return data
        }
        val resolvedRequestId = data.resolvedRequestId
        val requestId = if (resolvedRequestId.isBlank()) newRequestId(if (recScene.isBlank()) "live_list" else recScene) else resolvedRequestId
        var resolvedRecScene = data.resolvedRecScene
        if (resolvedRecScene.isBlank()) {
            resolvedRecScene = recScene
        }
        val resolvedAlgorithmVersion = data.resolvedAlgorithmVersion
        val algorithmVersion = if (resolvedAlgorithmVersion.isBlank()) "server_order_v1" else resolvedAlgorithmVersion
        val list = data.list.mapIndexed { index, item ->
            val rank = item.resolvedRank.takeIf { it > 0 } ?: (index + 1)
            withRecommendInfo(item, requestId, resolvedRecScene, rank, algorithmVersion)
        }
        return data.copy(list = list, requestId = requestId, recScene = resolvedRecScene, algorithmVersion = algorithmVersion)
    }

    suspend fun saveFlag(enabled: Boolean) {
        FlagStore.save(enabled)
    }

    /**
     * Passes an empty subscribe state and visible = true, so the result is published to livePage.
     */
    fun loadPage(liveType: Int, classId: Int, liveId: Int, nowPos: String, force: Boolean = false) {
        fetchPage(liveType, classId, liveId, "", nowPos, force, true)
    }

    /** Books or cancels the reservation of a match on the server; a failure leaves the local state as it is. */
    fun syncReservation(reserved: Boolean, sport: String, matchId: String, matchTime: Long) = launch(false, {}) {
        submitReservation(reserved, sport, matchId, matchTime)
    }

    fun loadListData() {
        // && binds tighter than ||. The call is skipped while a load runs, or when a policy is
        // already published and was loaded within LIST_TTL (60 s).
        if (listLoading || loginPromptPolicy.value != null && isFresh(listLoadedAt, LIST_TTL)) {
            return
        }
        listLoading = true
        launch(false, { listLoading = false }) {
            updateLoginPolicy(false)
        }
    }

    /**
     * Example: a list loaded 25 s ago with a 30 s TTL is fresh, and one loaded 35 s ago is not. A
     * time of 0 is never fresh.
     */
    fun isFresh(time: Long, ttl: Long): Boolean {
        return time > 0L && SystemClock.elapsedRealtime() - time < ttl
    }

    /**
     * Keeps the caches of different logins apart without putting the token in the key: "guest"
     * when there is no token, otherwise "user:" plus the token's hashCode.
     */
    fun currentUserKey(): String {
        val token = UserCache.getInstance().token
        if (token.isBlank()) {
            return "guest"
        }
        return "user:" + token.hashCode()
    }

    fun newRequestId(scene: String): String {
        val prefix = if (scene.isBlank()) "live" else scene
        val uuid = UUID.randomUUID()
        return "client_" + prefix + "_" + uuid
    }

    /**
     * Failures are ignored by the empty handler.
     */
    fun submit(enabled: Boolean, key: String, value: String, time: Long) {
        launch(false, {}) {
            SubmitCoroutine(enabled, key, value, time).run(this)
        }
    }

    /**
     * The item's own values win, and the arguments are only fallbacks. A blank string or a rank of
     * 0 or less counts as unset.
     */
    fun withRecommendInfo(item: LiveItem, requestId: String, recScene: String, rank: Int, algorithmVersion: String): LiveItem {
        val resolvedRequestId = item.resolvedRequestId
        val itemRequestId = if (resolvedRequestId.isBlank()) requestId else resolvedRequestId
        val resolvedRecScene = item.resolvedRecScene
        val itemRecScene = if (resolvedRecScene.isBlank()) recScene else resolvedRecScene
        val itemRank = item.resolvedRank.takeIf { it > 0 } ?: rank
        val resolvedAlgorithmVersion = item.resolvedAlgorithmVersion
        return item.copy(
            requestId = itemRequestId,
            recScene = itemRecScene,
            rank = itemRank,
            algorithmVersion = if (resolvedAlgorithmVersion.isBlank()) algorithmVersion else resolvedAlgorithmVersion,
        )
    }

    /**
     * Returns the same instance when nothing is hidden, so no copy is made.
     */
    fun filterHidden(data: LivePageData): LivePageData {
        val list = data.list.filterNot { WorldCupVisibilityStore.INSTANCE.shouldHide(it) }
        if (list.size == data.list.size) {
            return data
        }
        return data.copy(list = list)
    }

    fun publishBanners() {
        // Filtering at publish time keeps the hidden items in bannerItems, so a later republish
        // reflects what the store hides at that moment.
        bannerList.setValue(bannerItems.filterNot { WorldCupVisibilityStore.INSTANCE.shouldHide(it) })
    }

    fun publishClasses() {
        classList.setValue(classItems.filterNot { WorldCupVisibilityStore.INSTANCE.shouldHide(it) })
    }

    fun publishReservations() {
        reservationList.setValue(reservationItems.filterNot { WorldCupVisibilityStore.INSTANCE.shouldHide(it) })
    }

    fun loadBanners(force: Boolean) {
        // The count is always 6, inside 3..12. Cached banners are reused only when they were
        // loaded with this count, are non-empty or already published, and are younger than
        // BANNER_TTL (30 s).
        val count = 6.coerceIn(3, 12)
        if (!force && bannerLoading) {
            return
        }
        if (!force && bannerCount == count && (bannerItems.isNotEmpty() || bannerList.value != null) && isFresh(bannerLoadedAt, BANNER_TTL)) {
            publishBanners()
            return
        }
        bannerLoading = true
        launch(false, { bannerLoading = false }) {
            LiveBannerLoader(this@LiveViewModel, force, count).load(this)
        }
    }

    fun loadClasses(force: Boolean) {
        // force skips this guard, so a forced call can start a second request while one is
        // running.
        if (!force && classLoading) {
            return
        }
        // Classes are reused for up to CLASS_TTL (5 min).
        if (!force && classItems.isNotEmpty() && isFresh(classLoadedAt, CLASS_TTL)) {
            publishClasses()
            return
        }
        classLoading = true
        launch(false, { classLoading = false }) {
            LiveClassRefreshTask(this@LiveViewModel, force).run(this)
        }
    }

    fun loadReservations(count: Int, scene: String, force: Boolean) {
        // Example key: "guest:home:3". If the shown list has this key and is fresh, it is
        // republished and nothing is requested. A request starts when forced, or when the shared
        // entry is missing or older than RESERVATION_TTL. While a load runs, an unforced call does
        // nothing more.
        val cacheKey = currentUserKey() + ":" + scene + ":" + count
        val cached = CACHE[cacheKey]
        val liveData = reservationList
        // Show the shared cached list right away while nothing, or another key's list, is displayed
        if ((liveData.value == null || reservationKey != cacheKey) && cached != null) {
            reservationItems = cached.items as List<LiveReservationItem>
            reservationKey = cacheKey
            reservationLoadedAt = cached.loadedAt
            publishReservations()
        }
        if (force || !reservationLoading) {
            if (!force && reservationKey == cacheKey && liveData.value != null && isFresh(reservationLoadedAt, RESERVATION_TTL)) {
                publishReservations()
                return
            }
            // A fresh shared entry was already published by the block above, so no request is
            // needed for it.
            if (force || cached == null || !isFresh(cached.loadedAt, RESERVATION_TTL)) {
                reservationLoading = true
                launch(false, { reservationLoading = false }) {
                    loadReservationList(this, cacheKey, scene, count)
                }
                return
            }
        }
    }

    /**
     * Picks the first non-blank of targetDownloadUrl, downloadUrl, targetStoreUrl and storeUrl,
     * then trims it. Returns null when all are blank or the fetch throws, while a
     * CancellationException is rethrown so that cancelling the coroutine still works.
     */
    suspend fun fetchUpdateUrl(operatePlatform: String, device: String, client: Int, platform: String): String? {
        return try {
            val update: UpdateInfo = coroutineScope { AppUpdateFetch(operatePlatform, device, client, platform) }
            val url = if (update.targetDownloadUrl.isBlank()) update.downloadUrl else update.targetDownloadUrl
            val fallback = if (url.isBlank()) update.targetStoreUrl else url
            val app = if (fallback.isBlank()) update.storeUrl else fallback
            app.trim().takeIf { it.isNotBlank() }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            null
        }
    }

    fun fetchPage(liveType: Int, classId: Int, liveId: Int, subscribeState: String, nowPos: String, force: Boolean, visible: Boolean) {
        val normalizedSubscribeState = subscribeState.trim()
        // Example key: "guest:1:0:0::top" for liveType 1, classId 0, liveId 0, a blank subscribe
        // state and nowPos "top". The subscribe state is trimmed so padded values share one entry.
        val cacheKey = "${currentUserKey()}:$liveType:$classId:$liveId:$normalizedSubscribeState:$nowPos"
        if (!force) {
            val cached = pageCache[cacheKey]
            if (cached != null && isFresh(cached.savedAt, PAGE_TTL)) {
                // With visible = false a fresh hit only confirms the cache and publishes nothing.
                if (visible) {
                    livePage.setValue(filterHidden(cached.data))
                }
                return
            }
            // A request for this key is already running; remember that the visible page waits for it
            if (!pendingKeys.add(cacheKey)) {
                if (visible) {
                    queuedKeys.add(cacheKey)
                }
                return
            }
        }
        launch(
            false,
            {
                pendingKeys.remove(cacheKey)
                if (visible) {
                    queuedKeys.remove(cacheKey)
                    // A failed page reaches the observers as null, which shows the error state.
                    livePage.value = null
                }
            }
        ) {
            fetchPage(this@LiveViewModel, force, nowPos, cacheKey, visible, liveType, classId, liveId, subscribeState)
        }
    }

    companion object {
        /**
         * TTLs are in milliseconds: classes 5 min, banners 30 s, list policy 60 s, pages 20 s,
         * reservations 30 s.
         */
        private const val CLASS_TTL = 5 * 60 * 1000L
        private const val BANNER_TTL = 30 * 1000L
        private const val LIST_TTL = 60 * 1000L
        private const val PAGE_TTL = 20 * 1000L
        private const val RESERVATION_TTL = 30 * 1000L
        /**
         * Example: ("football", 10) gives [("sport", "football"), ("limit", "10")].
         */
        fun reservePageParams(sport: String, limit: Int) = listOf("sport" to sport, "limit" to limit.toString())

        /**
         * Lives in the companion, so every LiveViewModel in the process shares it.
         * trimReservationCache bounds its size.
         */
        val CACHE = ConcurrentHashMap<String, ReservationListCacheEntry>()
    }
}

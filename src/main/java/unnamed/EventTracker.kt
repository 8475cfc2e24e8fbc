/*
 * Collects analytics events and uploads the persisted event queue to the statistics endpoint in
 * batches of up to 50, and only while tracking is enabled, an app context is attached and an
 * internet-capable network is active. Entry points check the enabled flag and appContext before
 * doing anything. Flushes run on an IO supervisor scope, and the flushing flag keeps a second
 * flush loop from starting while one is running. After each batch, the server reply decides which
 * event ids leave the queue and which get a higher retry count. Failures store an
 * exponential-backoff next-flush time in MMKV, which non-forced flushes respect.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.TrackBatchRequest
import com.dorvetor.qyty.data.TrackBatchResponse
import com.dorvetor.qyty.data.TrackEvent
import com.dorvetor.tybase.utils.MMKVUtil
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal object EventTracker {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Guards flushIfDue: a caller that finds it already true returns at once instead of waiting
     * for the running flush.
     */
    private val flushing = AtomicBoolean(false)
    val sendingEnabled = AtomicBoolean(false)
    /**
     * In-memory guard for trackAppFirstOpen; nothing in this code resets it, so at most one
     * first-open launch happens per process.
     */
    val firstOpenSent = AtomicBoolean(false)
    /**
     * Every enqueue, flush and first-open path checks this first, so while it is false those calls
     * do nothing.
     */
    val enabled = AtomicBoolean(false)
    var pendingSuffix: String = ""

    // 待处理事件队列，容量 1024
    val eventChannel = Channel<QueuedTrackEvent>(capacity = 1024)

    // 重试风暴保护：避免多个协程/多个 delay 叠加导致重复刷队列
    private val retryPending = AtomicBoolean(false)
    /**
     * Always read behind an isInitialized check, because reading an unset lateinit property
     * throws.
     */
    lateinit var appContext: Context

    /** Where events go: the app context once attached, else null (nothing is queued then). */
    val sink: Context? get() = if (::appContext.isInitialized) appContext else null

    /**
     * Generated when the object is first loaded; volatile so that a replacement written on one
     * thread is seen by the others.
     */
    @Volatile
    var sessionId: String = UUID.randomUUID().toString()

    /**
     * ignoreUnknownKeys lets replies carry extra fields without failing decoding; encodeDefaults
     * writes fields still at their default values into the payload.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    fun getOrCreateAnonDeviceId(): String {
        // 读取已保存的匿名标识，没有则生成并持久化。
        val id = MMKVUtil.getString(KEY_ANON_DEVICE_ID, "").orEmpty()
        // A blank stored value counts as absent, so it is replaced by a new UUID that is also
        // persisted.
        if (!id.isBlank()) return id
        val created = UUID.randomUUID().toString()
        MMKVUtil.putString(KEY_ANON_DEVICE_ID, created)
        return created
    }

    @JvmStatic @JvmOverloads
    fun launchFlush(immediateFirst: Boolean, force: Boolean = immediateFirst) {
        if (!enabled.get()) return
        if (!::appContext.isInitialized) return // 保护：appContext 必须已 init

        scope.launch {
            runCatching { flushIfDue(force) }
        }
    }

    // 到达下次刷新时间（或强制刷新）时发送队列，同一时刻只允许一个刷新流程
    private suspend fun flushIfDue(force: Boolean) {
        if (!enabled.get()) return
        if (!::appContext.isInitialized) return
        if (!isNetworkAvailable()) return
        val now = System.currentTimeMillis()
        val nextFlushAt = MMKVUtil.getLong(KEY_NEXT_FLUSH_AT, 0L)
        // The stored time defaults to 0, so with no pending backoff any call passes; with
        // nextFlushAt = now + 15000, only a forced call gets through.
        if (!force && nextFlushAt > now) return
        // The finally block clears the flag even when flushBatches throws, so a failed flush does
        // not block later ones.
        if (flushing.compareAndSet(false, true)) {
            try {
                flushBatches()
            } finally {
                flushing.set(false)
            }
        }
    }

    @JvmStatic
    fun encodeProperties(properties: Map<String, String>): String {
        val normalized = LinkedHashMap<String, String>()
        properties.forEach { (k, v) ->
            val key = sanitizeKey(k)
            val value = v.trim().take(120)
            if (key.isNotBlank() && value.isNotBlank()) {
                normalized[key] = value
            }
        }
        if (normalized.isEmpty()) return ""
        return runCatching {
            json.encodeToString(normalized)
        }.getOrDefault("")
    }

    @JvmStatic
    fun buildActionParams(customAction: String, extras: String): Map<String, String> {
        val actionName = sanitizeKey(customAction)
        if (actionName.isBlank()) return emptyMap()

        val params = mutableMapOf(
            "huawei_action_type" to "101",
            "huawei_event" to "101",
            "custom_action" to actionName,
        )
        val extraText = extras.ifBlank { null }
        if (extraText != null) {
            params["action_param"] = extraText.take(1024)
        }
        return params
    }

    /**
     * Each missing link returns false: no ConnectivityManager, no active network, or no
     * capabilities. The INTERNET capability is checked, but validation is not.
     */
    private fun isNetworkAvailable(): Boolean {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: run {
                return false
            }
        val network = cm.activeNetwork ?: run {
            return false
        }
        val capabilities = cm.getNetworkCapabilities(network) ?: run {
            return false
        }
        val ok = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        return ok
    }

    /**
     * Loops over the queue one batch at a time. It stops when the network drops, the queue is
     * empty, the request fails, or any event in the batch must be retried. It keeps going only
     * while every event of a batch was processed.
     */
    private suspend fun flushBatches() {
        while (true) {
            // 网络不可用时不尝试发送
            if (!isNetworkAvailable()) {
                return
            }

            // Reads here and the removal below lock the same TrackEventQueue monitor, so they do
            // not interleave with each other.
            val batch = synchronized(TrackEventQueue) {
                val queue = TrackEventQueue.loadQueue()
                queue.take(50)
            }
            if (batch.isEmpty()) {
                return
            }

            // The whole batch goes as one JSON string in the payload form field; any exception in
            // encoding, the request or decoding yields null.
            val apiResponse = runCatching {
                val request = TrackBatchRequest(events = batch)
                val requestBody = json.encodeToString(request)
                coroutineScope {
                    Post<TrackBatchResponse>("${HostManager.currentHost}/api/index.php?a=Statistics&c=App&act=EhDevEventApi") {
                        param("dev", "android")
                        param("payload", requestBody)
                    }.await()
                }
            }.getOrNull()

            // With no usable reply, the whole batch gets a higher retry count and a backoff, and
            // the loop ends.
            if (apiResponse == null) {
                TrackEventQueue.incrementRetryCount(batch)
                scheduleRetry(batch)
                return
            }

            val batchIds = batch.map { it.eventId }.toSet()
            val result = parseBatchResponse(apiResponse, batchIds)
            val processedIds = result.processedIds
            val toRetry = result.toRetry

            if (processedIds.isNotEmpty()) {
                // The queue is reloaded under the lock, so events added after the batch was taken
                // survive; only ids the server settled are filtered out.
                synchronized(TrackEventQueue) {
                    val queue = TrackEventQueue.loadQueue()
                    val filtered = queue.filter { event -> processedIds.contains(event.eventId) == false }
                    TrackEventQueue.saveQueue(filtered)
                }
            }

            if (toRetry.isNotEmpty()) {
                // Only the retried subset gets a higher count; returning here leaves the rest of
                // the queue for the backoff-timed flush.
                val retries = batch.filter { event -> toRetry.contains(event.eventId) }
                TrackEventQueue.incrementRetryCount(retries)
                scheduleRetry(retries)
                return
            }

            // 本批已全部处理，清除退避时间后继续下一批
            MMKVUtil.putLong(KEY_NEXT_FLUSH_AT, 0L)
        }
    }

    /**
     * Lowercases the trimmed input and replaces every character other than a letter, digit, '_' or
     * '-' with '_', then caps the length at 96. For example, " Page Name! " becomes "page_name_".
     * Non-ASCII letters are kept, because isLetterOrDigit accepts them. The result is never blank.
     */
    fun sanitizeKey(raw: String): String {
        val trimmed = raw.trim().lowercase(Locale.ROOT)
        val base = trimmed.ifBlank { "unknown" }
        val cleaned = buildString(base.length) {
            for (c in base) {
                if (c.isLetterOrDigit() || c == '_' || c == '-') {
                    append(c)
                } else {
                    append('_')
                }
            }
        }.take(96)
        return cleaned.ifBlank { "unknown" }
    }

    /**
     * The delay starts at 15 s and doubles once per retry, using the highest retry count in the
     * list clamped to 0..10, and is capped at 900 s. For example, 3 retries give 120000 ms, and 6
     * retries give 960000 ms, which is capped to 900000.
     */
    private fun scheduleRetry(events: List<TrackEvent>) {
        val baseDelayMs = 15_000L
        val maxDelayMs = 900_000L
        // 取本批事件中最大的重试次数计算退避时间
        val rawRetry = events.maxOfOrNull { it.retryCount } ?: 0
        val retryCount = rawRetry.coerceIn(0, 10)
        var delayMs = baseDelayMs
        repeat(retryCount) {
            delayMs = (delayMs * 2).coerceAtMost(maxDelayMs)
        }
        val nextFlushAt = System.currentTimeMillis() + delayMs
        // Persisting the time makes every non-forced flushIfDue before it return early, including
        // calls made after a restart.
        MMKVUtil.putLong(KEY_NEXT_FLUSH_AT, nextFlushAt)
        scope.launch {
            // 一个重试流程只允许等待一次延时刷队列
            if (!retryPending.compareAndSet(false, true)) {
                return@launch
            }
            try {
                delay(delayMs)
            } finally {
                retryPending.set(false)
            }
            // The flag is cleared before the flush, so a retry that this flush schedules can wait.
            flushIfDue(force = false)
        }
    }

    /**
     * Drops the event when the seed is blank, tracking is off or there is no context. Properties
     * are copied, so later changes by the caller do not reach the queued event.
     */
    private fun enqueue(ttlMs: Long, force: Boolean, sourceSeed: String, properties: Map<String, String>) {
        if (sourceSeed.isBlank()) return
        if (!enabled.get()) return
        if (!::appContext.isInitialized) return
        val event = QueuedTrackEvent(sourceSeed, properties.toMap(), force, ttlMs, System.currentTimeMillis())
        val channelResult = eventChannel.trySend(event)
        // trySend fails once 1024 events are buffered; the launched send then suspends until space
        // frees, so this event may land after events queued later.
        if (!channelResult.isSuccess) {
            // 队列写入失败：转到后台协程挂起发送
            scope.launch { eventChannel.send(event) }
        }
    }

    // 默认入口：事件有效期 1 天
    fun enqueueWithDefaults(sourceSeed: String, properties: Map<String, String>, forceSend: Boolean = false) {
        enqueue(86_400_000L, forceSend, sourceSeed, properties)
    }

    /** The event forms the live room's trackers call: an event with its params, from Kotlin and Java. */
    fun track(sourceSeed: String, properties: Map<String, String>) = enqueueWithDefaults(sourceSeed, properties, false)

    @JvmStatic
    fun enqueueWithDefaults(tracker: EventTracker, sourceSeed: String, properties: Map<String, String>, flags: Int) =
        tracker.enqueueWithDefaults(sourceSeed, properties, false)

    /** An event whose properties are any values, each as text. */
    fun enqueueWithDefaults(eventName: String, extras: Map<String, Any?>) =
        enqueueWithDefaults(eventName, extras.mapValues { it.value?.toString().orEmpty() })

    // A screen opened by an intent: the page and the link it carried.
    fun trackIntent(intent: android.content.Intent?, page: String) =
        enqueueWithDefaults("page_open", mapOf("page_name" to page, "uri" to intent?.dataString.orEmpty()))

    /**
     * The persisted MMKV flag stops repeats across restarts. The compareAndSet stops two calls in
     * the same process from both launching before that flag is set.
     */
    fun trackAppFirstOpen() {
        if (!enabled.get()) return
        if (!::appContext.isInitialized) return
        if (MMKVUtil.getBoolean(KEY_APP_FIRST_OPEN_SENT, false)) return
        if (!firstOpenSent.compareAndSet(false, true)) return
        val trigger = "splash_privacy_granted"
        scope.launch { trackFirstOpen(trigger) }
    }

    /**
     * Splits the request ids into processed and retry sets using one of three reply forms, checked
     * in order: a queued receipt, per-id lists, or plain counts.
     */
    private fun parseBatchResponse(
        apiResponse: TrackBatchResponse,
        requestIds: Set<String>
    ): BatchParseResult {
        if (requestIds.isEmpty()) return BatchParseResult()

        // 排队回执：按排队数与丢弃数整批判定
        val queued = apiResponse.queued
        if (queued != null) {
            // For example, with 50 ids, queued = true, dropped = 0 and queuedEvents = 50, all ids
            // are processed; queuedEvents = 49 sends the whole batch to retry.
            return if (queued && apiResponse.dropped == 0 && apiResponse.queuedEvents >= requestIds.size) {
                BatchParseResult(processedIds = requestIds)
            } else {
                BatchParseResult(toRetry = requestIds)
            }
        }

        // eventId 精确回执：只处理本次请求中出现的 eventId，避免误删其它事件。
        val explicitProcessed = (apiResponse.acceptedEventIds + apiResponse.duplicateEventIds +
            apiResponse.rejectedEventIds)
            .toSet()
            .intersect(requestIds)
        val explicitRetry = apiResponse.failedEventIds.toSet().intersect(requestIds)
        if (explicitProcessed.isEmpty() && explicitRetry.isEmpty()) {
            // 无 eventId 回执时按计数整批判定
            val processed = apiResponse.accepted + apiResponse.duplicate + apiResponse.rejected
            // For example, with 50 ids, accepted 45 plus duplicate 5 and failed 0, everything is
            // processed; any failed count above 0 retries the whole batch.
            return if (apiResponse.failed <= 0 && processed >= requestIds.size) {
                BatchParseResult(processedIds = requestIds)
            } else {
                BatchParseResult(toRetry = requestIds)
            }
        }

        // Every request id not named as processed is retried, including ids the reply never
        // mentions. For example, 40 accepted, 5 failed and 5 unmentioned give 40 processed and 10
        // to retry.
        return BatchParseResult(explicitProcessed, requestIds - explicitProcessed)
    }

    /**
     * Renaming these MMKV keys would lose the stored backoff time, the device id and the
     * first-open flag.
     */
    private const val KEY_NEXT_FLUSH_AT = "track_next_flush_at_v1"
    private const val KEY_ANON_DEVICE_ID = "track_anon_device_id_v1"
    private const val KEY_APP_FIRST_OPEN_SENT = "track_app_first_open_sent_v1"
}

/** The live room's name for the event tracker. */
internal typealias AnalyticsTracker = EventTracker

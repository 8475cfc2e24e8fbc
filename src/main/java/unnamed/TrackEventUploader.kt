/*
 * Runs the consumer side of event tracking. The loop suspends for one event from
 * `EventTracker.eventChannel`, then takes whatever else is already buffered, up to 50. Each event
 * is deduplicated and enriched into a `TrackEvent`, and only accepted events may also fire a
 * conversion event. The batch is appended to the persisted queue under the `TrackEventQueue` lock,
 * capped at 2000, and a flush is launched. The same lock guards the client sequence counter. The
 * loop ends only when the channel is closed.
 */
package unnamed

import android.util.Log
import com.bytedance.ads.convert.event.ConvertReportHelper
import com.dorvetor.qyty.data.InstallAttributionStore
import com.dorvetor.qyty.data.TrackEvent
import com.dorvetor.qyty.data.YoudaoAttributionStore
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.interceptor.GlobalHeaderInterceptor
import com.dorvetor.tybase.utils.CrossDeviceIdProvider
import com.dorvetor.tybase.utils.MMKVUtil
import java.security.MessageDigest
import java.util.UUID
import org.json.JSONObject

/**
 * 埋点的「上报」入队。
 *
 * 从 [EventTracker.eventChannel] 攒批 → 按 dedup 规则查/写去重表；通过 → 包成 [TrackEvent] 入队；
 * 并在事件→抖音官方转化名映射里、且 [UserIdentity.sent] 为 true 时，派抖音转化事件。
 */
internal object TrackEventUploader {

    suspend fun run() {
        while (true) {
            // `receiveCatching` suspends until an item arrives; a closed channel yields null,
            // which ends `run`.
            val first = EventTracker.eventChannel.receiveCatching().getOrNull() ?: return
            val batch = ArrayList<QueuedTrackEvent>(50)
            batch.add(first)
            while (batch.size < 50) {
                // `tryReceive` never suspends, so a batch holds only events already waiting and
                // never delays the first one.
                val next = EventTracker.eventChannel.tryReceive().getOrNull() ?: break
                batch.add(next)
            }

            val queued = ArrayList<TrackEvent>()
            for (event in batch) {
                val track = event.toQueuedTrackEventOrNull()
                if (track != null) {
                    // Conversion events go only to events that survived dedup.
                    sendConvertEvent(event)
                    queued.add(track)
                }
            }

            synchronized(TrackEventQueue) {
                if (queued.isNotEmpty()) {
                    // 追加 → 超 2000 上限先删可丢弃的事件，仍超则从头部删最旧 → 存队列 → 累加丢弃计数
                    val mutable = ArrayList(TrackEventQueue.loadQueue())
                    mutable.addAll(queued)
                    // Example: 1990 stored plus 30 new gives overflow 20. If only 5 are droppable
                    // they go first, leaving 15 that are cut from the head (oldest). The dropped
                    // counter still grows by the full 20.
                    var overflow = mutable.size - 2000
                    if (overflow < 0) overflow = 0
                    if (overflow <= 0) {
                        TrackEventQueue.saveQueue(mutable)
                    } else {
                        var overflowRemaining = overflow
                        val kept = mutable.filterTo(ArrayList<TrackEvent>(2000)) {
                            if (overflowRemaining > 0 && TrackEventQueue.isDroppable(it)) {
                                overflowRemaining--
                                false
                            } else {
                                true
                            }
                        }
                        val trimmed = if (overflowRemaining > 0) kept.drop(overflowRemaining) else kept
                        TrackEventQueue.saveQueue(trimmed)
                        MMKVUtil.putLong(
                            "track_event_dropped_count_v1",
                            MMKVUtil.getLong("track_event_dropped_count_v1", 0L) + overflow
                        )
                    }
                }
            }

            // Called after every batch, even when dedup rejected all of its events.
            EventTracker.launchFlush(immediateFirst = false)
        }
    }

    /**
     * 包成 [TrackEvent]；dedup=true 且在窗口内 → 返回 null（丢弃）。
     */
    private fun QueuedTrackEvent.toQueuedTrackEventOrNull(): TrackEvent? {
        // Missing props become empty strings, so the dedup check and the record fields never see
        // null.
        val messageId = props["message_id"] ?: ""
        val position = props["position"] ?: ""

        if (dedup) {
            // Dedup applies only when both name and `message_id` are non-blank; other events pass
            // straight through even with `dedup` set.
            if (!name.isBlank() && !messageId.isBlank()) {
                val raw = "$name|$messageId|$position"
                // SHA-1 of `name|messageId|position` gives a fixed 40-hex-character MMKV key,
                // whatever the prop lengths.
                val sha1 = MessageDigest.getInstance("SHA-1").digest(raw.toByteArray(Charsets.UTF_8))
                val digest = sha1.joinToString("") { "%02x".format(it) }
                val key = "track_dedup_" + digest
                val now = System.currentTimeMillis()
                val lastTime = MMKVUtil.getLong(key, 0L)
                // A stored 0 means never seen. With a 60000 ms window, a repeat 30 s later is
                // dropped. The time is written only for accepted events, so the window runs from
                // the last accepted one.
                if (lastTime > 0 && now - lastTime < dedupWindow) {
                    return null
                }
                MMKVUtil.putLong(key, now)
            }
        }

        // One snapshot is taken so every identity field in this record comes from the same state.
        val identity = CrossDeviceIdProvider.snapshot()

        val eventName = name
        // A new random id per accepted event, so repeats that pass dedup still get distinct ids.
        val eventId = UUID.randomUUID().toString()
        val campaignId = props["campaign_id"] ?: ""
        // 组装时实时取当前用户 id
        val userId = UserCache.getInstance().getUser()?.id ?: 0
        val channel = GlobalHeaderInterceptor.getChannel().takeUnless { it.isBlank() } ?: "official"
        val subChannel = EventTracker.pendingSuffix
        // A blank cross-device id falls back to an anonymous id from `EventTracker`.
        val deviceId = identity.crossDeviceId.takeUnless { it.isBlank() } ?: EventTracker.getOrCreateAnonDeviceId()
        val sessionId = EventTracker.sessionId
        val pageName = props["page_name"] ?: ""
        val adType = props["ad_type"] ?: ""
        val eventTime = timestamp

        // client_seq：MMKV 原子 +1；与 MMKV 读写同锁，多线程安全
        val clientSeq = synchronized(TrackEventQueue) {
            // Starts at 1 because the default is 0, and advances only for events that got past
            // dedup.
            val next = MMKVUtil.getLong("track_client_seq_v1", 0L) + 1
            MMKVUtil.putLong("track_client_seq_v1", next)
            next
        }

        // extArgs 合并：去掉已单独成字段的 key
        val extArgs = LinkedHashMap<String, String>(props)
        extArgs.remove("message_id")
        extArgs.remove("campaign_id")
        extArgs.remove("page_name")
        extArgs.remove("position")
        extArgs.remove("ad_type")

        // 渠道/归因回流：InstallAttributionStore
        val store = InstallAttributionStore
        // These keys overwrite any prop of the same name, but only when the stored value is
        // non-blank.
        extArgs.putIfNotEmpty("source_channel", store.getSourceChannel())
        extArgs.putIfNotEmpty("click_id", store.getClickId())
        extArgs.putIfNotEmpty("attribution_path", store.getAttributionPath())
        extArgs.putIfNotEmpty("install_referrer", store.getInstallReferrer())
        extArgs.putIfNotEmpty("dlr_src", store.getDlrSrc())

        // identity（取快照值）
        if (!identity.oaidMd5.isBlank()) {
            extArgs["oaid_md5"] = identity.oaidMd5
            extArgs["youdao_oaid_md5"] = identity.oaidMd5
        }
        if (!identity.oaidSource.isBlank()) extArgs["oaid_source"] = identity.oaidSource
        // Always written as "true" or "false", unlike the hashed ids, which are added only when
        // present.
        extArgs["oaid_available"] = (!identity.oaidMd5.isBlank()).toString()
        extArgs["identifier_warm_up_completed"] = identity.identifierWarmUpCompleted.toString()
        if (!identity.androidIdMd5.isBlank()) {
            extArgs["android_id_md5"] = identity.androidIdMd5
            extArgs["youdao_android_id_md5"] = identity.androidIdMd5
        }

        // 有道回传 common props
        for ((key, value) in YoudaoAttributionStore.commonProps()) {
            // Written last, so non-blank common props override any earlier entry with the same
            // key.
            if (!value.isBlank()) extArgs[key] = value
        }

        return TrackEvent(
            event = eventName,
            eventId = eventId,
            messageId = messageId,
            campaignId = campaignId,
            userId = userId,
            channel = channel,
            subChannel = subChannel,
            deviceId = deviceId,
            sessionId = sessionId,
            pageName = pageName,
            position = position,
            adType = adType,
            eventTime = eventTime,
            clientSeq = clientSeq,
            extArgs = extArgs
        )
    }

    /**
     * 抖音官方转化事件（[ConvertReportHelper.onEventV3]）。
     *
     * 仅映射表里的事件才派；有去重 key 时按 MMKV 标记去重，同一 key 只发一次。
     */
    private fun sendConvertEvent(event: QueuedTrackEvent) {
        val eventName = event.name
        val props = event.props
        // Only these five names produce a conversion; two of them map to `view_match_detail`.
        val convertEvent = when (eventName) {
            "match_detail_click" -> "view_match_detail"
            "first_danmaku_send" -> "first_danmaku_send"
            "anchor_follow_success" -> "follow_anchor"
            "live_playback_first_frame" -> "watch_live"
            "live_match_detail_view" -> "view_match_detail"
            else -> null
        } ?: return
        // Checked after mapping, so unmapped events return before the flag is read.
        if (!UserIdentity.sent.get()) return

        val sessionUserId = UserIdentity.getUserId()
        val dedupKey = when (convertEvent) {
            "follow_anchor" -> props["anchor_uid"]
            "watch_live" -> props["live_id"]?.takeUnless { it.isBlank() } ?: props["message_id"]
            "view_match_detail" -> {
                val sport = props["sport"] ?: ""
                val matchId = props["match_id"]?.takeUnless { it.isBlank() } ?: props["message_id"] ?: ""
                listOf(sport, matchId).joinToString("_")
            }
            "first_danmaku_send" -> null
            else -> props["message_id"]
        }

        val sanitizedId = UserIdentity.sanitizeKey()
        // The once-only guard applies only when `sanitizeKey()` is non-blank. The MMKV flag key is
        // built from that value alone, so it is shared across conversion names.
        val fluxKey = if (sanitizedId.isBlank()) "" else "$convertEvent|$eventName|$sessionUserId|$sanitizedId"
        if (!fluxKey.isBlank()) {
            val mmkvKey = "douyin_convert_sent_v1_" + UserIdentity.sanitizeKey()
            if (MMKVUtil.getBoolean(mmkvKey, false)) return
            // The flag is set before the call below, so a send that throws still counts as sent.
            MMKVUtil.putBoolean(mmkvKey, true)
        }

        val requestProps = JSONObject()

        // UserIdentity / app 固定字段
        UserIdentity.putIdentity(requestProps, eventName)
        UserIdentity.putIdentity(requestProps, GlobalHeaderInterceptor.getChannel().takeUnless { it.isBlank() } ?: "official")
        UserIdentity.putIdentity(requestProps, "Hykq")
        UserIdentity.putIdentity(requestProps, "好运看球")
        UserIdentity.putIdentity(requestProps, "3.8.0")
        UserIdentity.putIdentity(requestProps, "380")
        UserIdentity.putIdentity(requestProps, UserIdentity.getUserId())

        UserIdentity.putIdentity(requestProps, props["source_page"]?.takeUnless { it.isBlank() } ?: props["page_name"] ?: "")
        UserIdentity.putIdentity(requestProps, props["source_position"]?.takeUnless { it.isBlank() } ?: props["position"] ?: "")
        UserIdentity.putIdentity(requestProps, props["message_id"] ?: "")
        UserIdentity.putIdentity(requestProps, props["live_id"] ?: "")
        UserIdentity.putIdentity(requestProps, props["anchor_uid"] ?: "")
        UserIdentity.putIdentity(requestProps, props["match_id"] ?: "")
        UserIdentity.putIdentity(requestProps, props["sport"] ?: "")
        UserIdentity.putIdentity(requestProps, props["tab"] ?: "")
        UserIdentity.putIdentity(requestProps, props["startup_ms"] ?: "")
        UserIdentity.putIdentity(requestProps, props["stream_format"] ?: "")

        try {
            // Exceptions are caught and logged so one failing SDK call cannot end the upload loop.
            ConvertReportHelper.onEventV3(convertEvent, requestProps)
        } catch (e: Throwable) {
            mapOf(
                "event_name" to convertEvent,
                "origin_event" to eventName,
                "error_msg" to (e.message ?: "").take(128)
            )
            Log.w("DouyinConvertManager", "event call exception: $convertEvent", e)
        }
    }

    /** 非空白才写入（null / 空白丢弃）。 */
    private fun MutableMap<String, String>.putIfNotEmpty(key: String, value: String?) {
        // Blank strings are treated like null, so a key is never written with an empty value.
        val v = value?.takeUnless { it.isBlank() }
        if (v != null) this[key] = v
    }
}

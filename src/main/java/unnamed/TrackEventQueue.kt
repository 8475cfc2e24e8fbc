/*
 * Keeps a queue of tracking events as a JSON string in MMKV, with an in-memory copy that later
 * loads return without reading storage again. loadQueue fills the copy on first use, saveQueue
 * replaces both the copy and the stored string, and incrementRetryCount is a read-modify-write of
 * both that holds the object's lock. Event names also mark live-room events, which are the ones
 * chosen first for dropping.
 */
package unnamed

import com.dorvetor.qyty.data.TrackEvent
import com.dorvetor.tybase.utils.MMKVUtil
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal object TrackEventQueue {
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Matches any name containing the exposure or snapshot suffix, plus four exact stay and
     * playback names.
     */
    fun isLiveRoomEvent(event: TrackEvent): Boolean =
        event.eventName.contains("_exposure") ||
            event.eventName.contains("_snapshot") ||
            event.eventName == "live_room_stay" ||
            event.eventName == "live_room_stay_milestone" ||
            event.eventName == "live_playback_first_frame" ||
            event.eventName == "live_playback_recover"

    /** The events dropped first when the queue is full: the live room's exposure and stay events. */
    fun isDroppable(event: TrackEvent) = isLiveRoomEvent(event)

    fun loadQueue(): List<TrackEvent> {
        cachedQueue?.let { return it }
        val raw = MMKVUtil.getString(QUEUE_KEY, "")
        val list = if (raw.isNullOrBlank()) {
            emptyList()
        } else {
            // Undecodable stored JSON yields an empty list, which is then cached as if the queue
            // were empty.
            runCatching { json.decodeFromString(ListSerializer(TrackEvent.serializer()), raw) }
                .getOrDefault(emptyList())
        }
        cachedQueue = list
        return list
    }

    fun saveQueue(list: List<TrackEvent>) {
        // toList stores a new list, so later changes to a caller's mutable list do not reach the
        // cache.
        cachedQueue = list.toList()
        val raw = runCatching {
            json.encodeToString(ListSerializer(TrackEvent.serializer()), list.toList())
        }.getOrDefault("[]")
        MMKVUtil.putString(QUEUE_KEY, raw)
    }

    // Raises the retry count of the given events in the persisted queue by one.
    @Synchronized
    fun incrementRetryCount(events: List<TrackEvent>) {
        if (events.isEmpty()) return
        // The new count comes from the passed event's retryCount plus one, not the stored one: a
        // passed count of 2 stores 3. With duplicate ids, the last one wins.
        val retryCounts = events.associate { it.eventId to it.retryCount + 1 }
        val updated = loadQueue().map { event ->
            retryCounts[event.eventId]?.let { event.copy(retryCount = it) } ?: event
        }
        saveQueue(updated)
    }

    private const val QUEUE_KEY = "track_event_queue_v1"
    private var cachedQueue: List<TrackEvent>? = null
}

package unnamed

/** An event on its way from [EventTracker.eventChannel] to [TrackEventUploader]. */
class QueuedTrackEvent(val name: String, val props: Map<String, String>, val dedup: Boolean, val dedupWindow: Long, val timestamp: Long)

/** What a batch upload's answer leaves: ids done and ids to send again. */
class BatchParseResult(val processedIds: Set<String> = emptySet(), val toRetry: Set<String> = emptySet())

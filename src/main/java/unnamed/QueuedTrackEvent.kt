/*
 * A tracking event waiting to be sent, with its dedup settings and timestamp.
 */
package unnamed

internal data class QueuedTrackEvent(val name: String, val props: Map<String, String>, val dedup: Boolean, val dedupWindow: Long, val timestamp: Long)

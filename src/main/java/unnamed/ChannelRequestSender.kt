/*
 * Passes a queued tracking event into the tracker's shared event channel.
 */
package unnamed

internal suspend fun sendRequest(request: QueuedTrackEvent) {
    EventTracker.eventChannel.send(request)
}

/*
 * Passes the force flag straight to EventTracker.flushIfDue.
 */
package unnamed

suspend fun ForcedRefreshCoroutine(force: Boolean) {
    EventTracker.flushIfDue(force)
}

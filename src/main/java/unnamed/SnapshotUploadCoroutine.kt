/*
 * A suspend function object that, when launched, passes its stored heartbeat snapshot to the
 * reporter's reportSample.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class SnapshotUploadCoroutine(
    private val reporter: SampleReporter,
    private val snapshot: HeartbeatSnapshot,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val snap: HeartbeatSnapshot = snapshot
        reporter.reportSample(snap)
    }
}

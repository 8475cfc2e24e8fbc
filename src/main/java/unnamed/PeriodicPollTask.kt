/*
 * Every 60 seconds until cancelled, either resets the reporter's tick baseline while the sink's
 * lifecycle is below STARTED, or takes a sample and reports it.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PeriodicPollTask(private val reporter: SampleReporter) {
    suspend fun CoroutineScope.run() {
        while (isActive) {
            delay(60_000L)
            if (reporter.sink.lifecycle.currentState.compareTo(Lifecycle.State.STARTED) < 0) {
                // Not started yet: move the tick baseline to now
                reporter.lastTickMillis = SystemClock.elapsedRealtime()
            } else {
                val sample = reporter.takeSample()
                // A null sample means nothing is sent this tick.
                if (sample != null) {
                    reporter.reportSample(sample)
                }
            }
        }
    }
}

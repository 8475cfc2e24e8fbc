/*
 * Ties a block to a lifecycle: it runs in scope from startEvent until stopEvent, and continuation
 * resumes when the owner is destroyed. Each start launches a fresh job under mutex, so a restarted
 * block waits until an earlier run releases the lock.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LifecycleJobObserver(
    val startEvent: Lifecycle.Event,
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val stopEvent: Lifecycle.Event,
    val continuation: CancellableContinuation<Unit>,
    val mutex: Mutex,
    val block: suspend CoroutineScope.() -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startEvent) {
            jobRef.element = scope.launch { mutex.withLock { block() } }
            // Returning here keeps a startEvent from also being handled as a stop or destroy
            // event.
            return
        } else if (event == stopEvent) {
            jobRef.element?.cancel()
            // Clearing the reference makes a later stopEvent with no matching start a no-op.
            jobRef.element = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}

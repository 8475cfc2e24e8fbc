/*
 * Keeps the caller suspended while an observer starts and stops a job as the lifecycle crosses a
 * given state. The job and the observer are held in shared refs, which lets the finally step
 * cancel the job and remove the observer even when the wait is cancelled.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

/**
 * Registers an observer that runs [block] while the lifecycle is at least in [state]
 * and suspends until the observer resumes; the job and observer are released afterwards.
 */
suspend fun Lifecycle.repeatOnLifecycle(
    state: Lifecycle.State,
    coroutineScope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    // A lifecycle that is already destroyed returns at once without adding an observer.
    if (currentState == Lifecycle.State.DESTROYED) {
        return
    }
    val collect = Ref.ObjectRef<Job?>()
    val lifecycleJobObserver = Ref.ObjectRef<LifecycleObserver?>()
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val upEvent = when (state) {
                Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
                Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
                Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
                else -> null
            }
            val downEvent = MiscUtils.downEvent(state)
            val mutex = Mutex()
            // The observer receives the refs, the continuation and a single mutex, so it can store
            // the job it launches and end the wait by resuming.
            val observer = LifecycleJobObserver(upEvent, collect, coroutineScope, downEvent, continuation, mutex, block)
            lifecycleJobObserver.element = observer
            addObserver(observer)
        }
    } finally {
        val job = collect.element
        if (job != null) {
            job.cancel()
        }

        val observer = lifecycleJobObserver.element
        if (observer != null) {
            removeObserver(observer)
        }
    }
}

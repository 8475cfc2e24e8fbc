/*
 * Holds the mutex while the block runs in a child coroutine scope, and releases it in finally even
 * on failure or cancellation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

inline suspend fun Mutex.mutexLockedBlock(crossinline block: suspend CoroutineScope.() -> Unit) {
    this.lock()
    try {
        coroutineScope { block() }
    } finally {
        unlock()
    }
}

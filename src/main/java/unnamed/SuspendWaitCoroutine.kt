/*
 * Suspends until SuspendWaiter's await returns, then finishes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendWaitCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SuspendWaiter.await(SuspendWaiter)
    }
}

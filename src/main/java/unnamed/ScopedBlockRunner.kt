/*
 * Runs block inline on the receiver scope, creating no new scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runScopedBlock(block: suspend CoroutineScope.() -> Unit) {
    block()
}

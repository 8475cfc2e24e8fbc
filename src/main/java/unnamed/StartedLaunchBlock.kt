/*
 * Adds the owner as an observer of its own lifecycle once its state is at least INITIALIZED;
 * otherwise cancels the calling coroutine's context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class StartedLaunchBlock(private val owner: ScopeProvider) {

    suspend fun CoroutineScope.registerObserver() {
        if ((owner.lifecycle as StatefulLifecycle).state >= LifecycleState.INITIALIZED) {
            owner.lifecycle.addObserver(owner)
        } else {
            this.coroutineContext.cancel()
        }
    }
}

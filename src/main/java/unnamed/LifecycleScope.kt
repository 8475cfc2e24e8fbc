/*
 * Exposes a coroutine scope whose context is cancelled once its Lifecycle reaches DESTROYED. This
 * is checked when the scope is built and on each state change it is notified of, and on that event
 * it also stops observing.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class LifecycleScope(val lifecycle: Lifecycle, val context: CoroutineContext) :
    LifecycleEventObserver, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = context

    init {
        // DESTROYED is the lowest state, so this means the lifecycle is already destroyed.
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            context.cancel()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            // 解除观察
            lifecycle.removeObserver(this)
            // 结束任务
            context.cancel()
        }
    }
}

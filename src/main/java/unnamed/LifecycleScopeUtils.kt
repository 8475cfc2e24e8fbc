package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Builds a [LifecycleScope] on the main thread that is cancelled when the owner is destroyed. */
object LifecycleScopeUtils {
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): LifecycleScope {
        val scope = LifecycleScope(owner.lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
        if (owner.lifecycle.currentState > Lifecycle.State.DESTROYED) owner.lifecycle.addObserver(scope)
        return scope
    }
}

/*
 * Switches to Dispatchers.Main.immediate and runs there a RepeatOnLifecycleBlock built from the
 * lifecycle, target state, calling scope and block.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun CoroutineScope.repeatOnLifecycle2(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    noinline block: suspend CoroutineScope.() -> Unit
) = withContext<Unit>(
    Dispatchers.Main.immediate,
    RepeatOnLifecycleBlock(lifecycle, state, this@repeatOnLifecycle2, block, null)
)

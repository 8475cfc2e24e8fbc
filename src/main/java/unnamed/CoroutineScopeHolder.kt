/*
 * Exposes a given context as a coroutine scope, so that calling close() cancels that context's
 * job.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(
    val context: CoroutineContext
) : CoroutineScope, AutoCloseable {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() = context.cancel()
}

/*
 * Runs one cached-match load while holding a permit from the view model's shared semaphore,
 * returning the original key paired with the result.
 */
package unnamed

import kotlinx.coroutines.sync.Semaphore

class SemaphoreGuardedFetch(
    private val key: ValuePair<*, *>,
    private val viewModel: HotMatchViewModel
) {
    suspend operator fun invoke(): ValuePair<*, *> {
        val semaphore: Semaphore = viewModel.concurrencyLimit
        semaphore.acquire()
        try {
            // The key's second item is the type and its first is the food; a non-String throws
            // here, and finally still releases the permit.
            val type = key.secondItem as String
            val food = key.firstItem as String
            return ValuePair(key, viewModel.loadCachedMatches(type, food))
        } finally {
            semaphore.release()
        }
    }
}

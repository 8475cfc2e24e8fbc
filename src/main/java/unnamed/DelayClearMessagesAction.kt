/*
 * Waits delayMs, then casts the fragment's view model to ProfileViewModel and calls ensureLoggedIn
 * on it.
 */
package unnamed

import com.dorvetor.qyty.ui.social.MessagePageFragment
import kotlinx.coroutines.delay

suspend fun delayClearMessagesAction(delayMs: Long, fragment: MessagePageFragment) {
    delay(delayMs)
    (fragment.viewModel as ProfileViewModel).ensureLoggedIn()
}

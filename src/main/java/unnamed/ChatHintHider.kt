/*
 * Waits remainingMs, then clears the fragment's notice fields and hides its entry hint only while
 * the fragment is added and still has a view.
 */
package unnamed

import com.dorvetor.qyty.ui.live.LiveDetailChatFragment
import com.dorvetor.tybase.utils.gone
import kotlinx.coroutines.delay

suspend fun hideChatHint(remainingMs: Long, fragment: LiveDetailChatFragment) {
    delay(remainingMs)
    fragment.noticeJob = null
    fragment.pinnedNoticeText = ""
    fragment.noticeExpiresAt = 0L
    if (fragment.isAdded && fragment.view != null) {
        fragment.binding.entryHintText.gone()
    }
}

package unnamed

import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.tybase.cache.UserCache

/**
 * Updates the message badge from the unread summary when the message tab is enabled.
 */
suspend fun MainActivity.checkUserState() {
    if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
        this.updateMessageBadge(0, false)
    } else if (!this.messageTabEnabled) {
        this.updateMessageBadge(0, false)
    } else {
        val summary = MainActivity.loadUnreadSummary(this)
        val unreadCount = summary.unreadCount
        // The dot shows only when there is no positive count: 3 unread gives badge 3 without a
        // dot, and 0 shows the dot if showDot is true.
        this.updateMessageBadge(unreadCount, if (unreadCount <= 0) summary.showDot else false)
    }
}

/*
 * Handles a message centre row in two modes. Mode 0 is the row click: it tracks the click, opens
 * the summary's target and, when there are unread items, asks the view model to mark the summary
 * as read. Mode 1 receives that request's boolean result and, on success, tracks the read, posts
 * an unread-changed event and reloads the list.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.MessageUnreadChangedEvent
import com.dorvetor.qyty.ui.mine.MineMessageCenterActivity
import com.dorvetor.tybase.event.FlowEvent

class MessageSummaryHandler(
    private val summary: ImMessageSummary,
    private val activity: MineMessageCenterActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(target: Any?) {
        when (mode) {
            0 -> invokeInternal((target as ConstraintLayout))
            else -> invokeInternal((target as Boolean))
        }
    }

    private fun invokeInternal(target: ConstraintLayout) {
        val summary = summary
        TrackingEvents.trackMessageClick(
            unreadCount = summary.unread,
            summaryCode = summary.category.ifBlank { "all" }
        )
        // handled is false when the summary has no target.
        val handled = summary.target?.let { target ->
            DeepLinkRouter.PRIMARY.openTarget(activity, target.type, target.url, "")
        } ?: false
        // Because unread must also be positive, handled never changes the outcome; for example,
        // unread 0 sends no request even after a target opens.
        if ((handled || summary.unread > 0) && MineMessageCenterActivity.isLoggedIn() && summary.id > 0 && summary.unread > 0) {
            val summaryId = summary.id
            // Receives the result of marking the message as read
            val resultCallback = MessageSummaryHandler(summary, activity, 1)
            val viewModel = activity.viewModel as ReservationViewModel
            // A failed launch passes false to the callback, which returns at once, so nothing is
            // tracked or reloaded.
            viewModel.launch(
                false,
                { resultCallback(false) },
                { NoticeReadMarker(resultCallback, "all", summaryId.toString()).mark(this) }
            )
        }
    }

    private fun invokeInternal(target: Boolean) {
        if (!target) {
            return
        }
        TrackingEvents.trackMessageRead(
            unreadCount = summary.unread,
            finalSource = "MineMessageCenterActivity",
            finalType = "notice_all",
            messageId = summary.id.toString()
        )
        FlowEvent.postNow(MessageUnreadChangedEvent)
        activity.loadData()
    }
}

/*
 * One class serves two roles, chosen by action. With action 0 it handles a click on a system
 * notice and expects a View. With any other action it handles the mark-read result and expects a
 * Boolean. The click path builds a second instance with action 1 and passes it to
 * markNoticesReadSuspend. When that instance later receives true, it records tracking, posts
 * MessageUnreadChangedEvent and refreshes the page.
 */
package unnamed

import android.view.View
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.MessageUnreadChangedEvent
import com.dorvetor.qyty.databinding.ActivitySystemNoticeBinding
import com.dorvetor.qyty.ui.social.SystemNoticeActivity
import com.dorvetor.tybase.event.FlowEvent

class SystemNoticeClickAction(
    val activity: SystemNoticeActivity,
    val summary: ImMessageSummary,
    val action: Int
) : Function1<Any, kotlin.Unit> {
    override fun invoke(arg: Any): kotlin.Unit {
        when (action) {
            0 -> {
                // Click on a notice: open its target and mark it read when there is something unread
                val view = arg as View
                val noticeCode = SystemNoticeActivity.`defaultCode`
                val noticeType = activity.noticeType()
                TrackingEvents.onNoticeClicked(summary.unread, noticeType)
                val target = summary.`target`
                // A null target makes handled false without calling the router.
                val handled =
                    target?.let { DeepLinkRouter.PRIMARY.openTarget(activity, it.`type`, it.`url`, "") }
                        ?: false
                // Marking needs id > 0 and unread > 0. For example, a handled target with unread 0
                // passes this outer check but fails the inner one, so nothing is marked.
                if (handled || summary.`unread` > 0) {
                    val id = summary.`id`
                    if (id > 0 && summary.unread > 0) {
                        val onMarkedRead = SystemNoticeClickAction(activity, summary, 1)
                        val rawViewModel = activity.viewModel
                        // Throws ClassCastException if the activity's view model is not a
                        // ProfileViewModel.
                        val viewModel = rawViewModel as ProfileViewModel
                        val readType = activity.noticeType()
                        val noticeId: kotlin.String = summary.`id`.toString()
                        val cb = CallbackMapper(10, onMarkedRead)
                        viewModel.launch(false, { cb.invoke(it) }) {
                            viewModel.markNoticesReadSuspend(readType, noticeId, onMarkedRead)
                        }
                    }
                }
            }
            else -> {
                // Result of marking the notice read
                val booleanValue = arg as Boolean
                val noticeCode = SystemNoticeActivity.`defaultCode`
                // A false result skips tracking, the event and the refresh, leaving the list as
                // shown.
                if (booleanValue) {
                    // The key is the literal prefix notice_ followed by the string form of
                    // noticeType().
                    val noticeNotifyKey = "notice_" + activity.noticeType()
                    val summaryId = summary.`id`.toString()
                    TrackingEvents.onNoticeRead(summary.unread, "SystemNoticeActivity", noticeNotifyKey, summaryId)
                    FlowEvent.postNow(MessageUnreadChangedEvent)
                    val binding = activity.binding
                    val viewBinding = binding as ActivitySystemNoticeBinding
                    viewBinding.page.autoRefresh()
                }
            }
        }
        return Unit
    }
}

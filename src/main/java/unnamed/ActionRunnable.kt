/*
 * Applies the outcome of an operation to one UI target when run, picking the branch by kind and
 * casting target to the class that kind expects. Chat sends reset the sending state and show a
 * toast on failure, reports show a success or failure toast, and message-center success posts an
 * unread-changed event and reloads. A target that does not match its kind fails the cast with
 * ClassCastException inside run. The success flag only chooses between the two paths inside each
 * branch.
 */
package unnamed

import com.dorvetor.qyty.data.MessageUnreadChangedEvent
import com.dorvetor.qyty.databinding.ActivityChatBinding
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment
import com.dorvetor.qyty.ui.mine.MineMessageCenterActivity
import com.dorvetor.qyty.ui.social.ChatActivity
import com.dorvetor.qyty.ui.social.ChatDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.utils.showToast

class ActionRunnable(@JvmField val target: Any, @JvmField val success: Boolean, @JvmField val kind: Int) : Runnable {

    /**
     * Takes the same three values with success first and passes them on to the primary constructor
     * unchanged.
     */
    constructor(success: Boolean, target: Any, kind: Int) : this(target, success, kind)

    override fun run() {
        // Kinds 1, 2, 4, 5 and 7 have their own branch; any other value does nothing.
        when (kind) {
            // Kind 1 is a finished chat send: the image message is marked failed only on failure,
            // but the uploading reference is dropped and the input is cleared whatever the
            // outcome.
            1 -> {
                (target as ChatActivity).apply {
                    isSending = false
                    if (!success) updateImageMessage("failed")
                    uploadingImageMessage = null
                    // Runs after isSending and uploadingImageMessage are reset, so the buttons are
                    // refreshed against the idle state.
                    updateSendButtons()
                    if (!success) showToast(getString(R.string.social_send_fail))
                    (binding as ActivityChatBinding).messageInput.setText("")
                }
            }
            // Kinds 2 and 4 show the same pair of report toasts for two different target classes.
            2 -> {
                val activity = target as ChatDetailActivity
                if (success) {
                    showToast(activity.getString(R.string.social_report_success))
                } else {
                    showToast(activity.getString(R.string.social_report_fail))
                }
            }
            4 -> {
                val activity = target as LiveDetailActivity
                showToast(activity.getString(if (success) R.string.social_report_success else R.string.social_report_fail))
            }
            5 -> {
                (target as LiveDetailPrivateChatFragment).apply {
                    // Skipped entirely when the UI is unavailable, so sending keeps its value.
                    if (isViewReady()) {
                        // Cleared before updateAnchorUi so the refreshed UI sees sending as
                        // finished.
                        sending = false
                        updateAnchorUi()
                        if (!success) showToast(getString(R.string.social_send_fail))
                    }
                }
            }
            // Kind 7 posts the unread-changed event and reloads only on success, while failure
            // just shows a toast.
            7 -> {
                val activity = target as MineMessageCenterActivity
                if (success) {
                    showToast(activity.getString(R.string.systemnoticeactivity_code_text_1))
                    // Posted before loadData, so listeners learn of the change before the list is
                    // refetched.
                    FlowEvent.postNow(MessageUnreadChangedEvent)
                    activity.loadData()
                } else {
                    showToast(activity.getString(R.string.systemnoticeactivity_code_text_2))
                }
            }
            else -> Unit
        }
    }
}

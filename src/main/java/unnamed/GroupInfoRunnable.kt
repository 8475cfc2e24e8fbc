/*
 * Reports the outcome of a group action from the group info screen, with kind choosing the action:
 * kind 0 is clearing chat history, and any other kind is quitting the group. A successful clear is
 * recorded in GroupPrefStore and announced as a GroupChatClearedEvent. A successful quit clears
 * local IM history, posts GroupQuitEvent and finishes the activity. A failure of either action
 * only shows a toast.
 */
package unnamed

import com.dorvetor.qyty.data.GroupChatClearedEvent
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.data.GroupQuitEvent
import com.dorvetor.qyty.ui.social.GroupInfoActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.showToast
import io.rong.imlib.model.Conversation

class GroupInfoRunnable(
    val success: Boolean,
    val activity: GroupInfoActivity,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            showToast(if (success) "\u5df2\u6e05\u9664\u804a\u5929\u8bb0\u5f55" else "\u6e05\u9664\u5931\u8d25")
            if (success) {
                GroupPrefStore.INSTANCE.markCleared(activity.groupId)
                FlowEvent.postNow(GroupChatClearedEvent(activity.groupId))
            }
        } else {
            if (!success) {
                showToast(ResUtils.getString(R.string.groupinfoactivity_code_text_3))
            } else {
                // Local history is cleared only for a non-blank IM id, the conversation's target id.
                if (!StringUtils.isBlank(activity.groupSearchKey)) RongGroupManager.clearLocalHistory(Conversation.ConversationType.GROUP, activity.groupSearchKey)
                showToast(ResUtils.getString(R.string.groupinfoactivity_code_text_4))
                FlowEvent.postNow(GroupQuitEvent(activity.groupId))
                // The screen closes only after a successful quit, and a failed quit leaves it
                // open.
                activity.finish()
            }
        }
    }
}

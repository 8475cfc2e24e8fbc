package unnamed

import com.dorvetor.qyty.ui.social.GroupInfoActivity
import com.dorvetor.tybase.im.RongGroupManager
import io.rong.imlib.model.Conversation

/**
 * Confirm action of the group info dialogs: kind 1 clears the local chat records, any other kind
 * quits the group. Both results go to GroupInfoHandler (6 for clearing, 5 for quitting).
 */
class GroupConfirmAction(val activity: GroupInfoActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            RongGroupManager.clearLocalHistory(Conversation.ConversationType.GROUP, activity.groupSearchKey, GroupInfoHandler(activity, 6))
        } else {
            val onResult = GroupInfoHandler(activity, 5)
            activity.viewModel.launch(false, { CallbackMapper(10, onResult).invoke(it) }) { quitGroup(activity.groupId, onResult) }
        }
    }
}

/*
 * Carries out a chat detail action chosen by kind. Kind 0 clears the private conversation with
 * activity.userId in local prefs and on the IM client, then posts a cleared event. Kind 1 sends a
 * one-time private connect request, and any other kind returns the activity-scoped ChatViewModel.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.data.PrivateChatClearedEvent
import com.dorvetor.qyty.ui.social.ChatDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.utils.showToast
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ChatDetailAction(
    val activity: ChatDetailActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The IM calls pass null callbacks, so their outcome is not observed and the event
                // and toast follow regardless.
                GroupPrefStore.INSTANCE.markPrivateCleared(activity.userId)
                RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, activity.userId.toString(), null)
                RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, activity.userId.toString(), null)
                FlowEvent.postNow(PrivateChatClearedEvent(activity.userId))
                showToast(activity.getString(R.string.chatdetailactivity_code_text_3))
                Unit
            }
            1 -> {
                // isFlagged is set before launching and never reset here, so the connect request
                // goes out at most once.
                if (!activity.isFlagged) {
                    activity.isFlagged = true
                    val viewModel = activity.viewModelHolder.value
                    // The Long id is narrowed with toInt, so values outside the Int range wrap.
                    val userId = activity.userId.toInt()
                    viewModel.launch(false) { viewModel.connectPrivateUser(userId) }
                }
                Unit
            }
            else -> {
                // Scoped to the activity's ViewModelStore, so repeated calls return the same
                // instance while that store lives.
                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )[ChatViewModel::class]
            }
        }
    }
}

/*
 * A Runnable that stores a kind code, a target, a boolean and a payload, then finishes one UI
 * result on run by branching on kind. Kinds 0 and 4 settle an image send in a private chat, kind 1
 * a group chat send, kind 2 a group join, kind 3 a league tab rebuild, kind 5 a guest layout
 * change and kind 6 a mark-notices-read call. Each constructor fills the same four fields in its
 * own parameter order, and only the GuestHdLayoutRequest one fixes kind at 5. In run, target and
 * arg1 are cast to the types the branch expects, so a mismatched pair throws ClassCastException,
 * and a kind outside 0 to 6 does nothing.
 */
package unnamed

import android.content.Intent
import android.widget.FrameLayout
import com.drake.brv.utils.models
import com.dorvetor.qyty.data.GroupConversationRevivedEvent
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.data.MessageUnreadChangedEvent
import com.dorvetor.qyty.data.PrivateChatLocalMessage
import com.dorvetor.qyty.data.PrivateChatLocalMessageStore
import com.dorvetor.qyty.databinding.ActivitySystemNoticeBinding
import com.dorvetor.qyty.ui.database.LeagueContentFragment
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment
import com.dorvetor.qyty.ui.social.ChatActivity
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.qyty.ui.social.DiscoverGroupActivity
import com.dorvetor.qyty.ui.social.SystemNoticeActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.utils.showToast

/** Result callback whose action is selected by [kind]. */
class CallbackRunnable : Runnable {
    /**
     * Picks the branch in run; the when has no else, so any value other than 0 to 6 makes run a
     * no-op.
     */
    val kind: Int
    /**
     * The screen, fragment or request the branch acts on, cast according to kind.
     */
    val target: Any?
    val arg0: Boolean
    /**
     * Branch payload: an image URL, sent text, ImGroup, league id, FrameLayout or notice binding,
     * depending on kind.
     */
    val arg1: Any?

    constructor(request: GuestHdLayoutRequest, frameLayout: FrameLayout, hideLayout: Boolean) {
        kind = 5
        target = request
        arg1 = frameLayout
        arg0 = hideLayout
    }

    /**
     * General form in which the caller supplies kind; no check ties target or arg1 to it.
     */
    constructor(target: Any?, arg0: Boolean, kind: Int, arg1: Any?) {
        this.kind = kind
        this.target = target
        this.arg0 = arg0
        this.arg1 = arg1
    }

    override fun run() {
        when (kind) {
            0 -> {
                // private chat image message update
                val activity = target as ChatActivity
                val success = arg0
                val imageUrl = arg1 as String
                if (success) {
                    // Only a remote URL is sent to the server, but the message status update and
                    // local save below run for either kind of URL.
                    if (ChatActivity.isRemoteUrl(imageUrl)) {
                        activity.viewModel.sendImageUrl(activity.recipientUid, imageUrl)
                    }
                    // The local store gets a record only when updateImageMessage returns the
                    // updated message; a null result skips the save.
                    val sentMessage = activity.updateImageMessage("sent")
                    if (sentMessage != null) {
                        PrivateChatLocalMessageStore.save(
                            PrivateChatLocalMessage(
                                toUid = activity.recipientUid,
                                sender = sentMessage.sender,
                                avatar = sentMessage.avatar,
                                content = sentMessage.content,
                                messageType = sentMessage.messageType,
                                imageUrl = sentMessage.imageUrl,
                                sentTime = sentMessage.sentTime,
                                isMine = sentMessage.isMine
                            )
                        )
                    }
                } else {
                    activity.updateImageMessage("failed")
                }
                // Sending state is reset before updateSendButtons, so the buttons are redrawn for
                // an idle chat on both outcomes.
                activity.isSending = false
                activity.uploadingImageMessage = null
                activity.updateSendButtons()
                if (!success) {
                    showToast(activity.getString(R.string.social_chat_image_send_fail))
                }
                // The input is cleared after success and failure alike.
                activity.binding.messageInput.setText("")
            }

            1 -> {
                // group chat message send result
                val activity = target as ChatRoomActivity
                val success = arg0
                val content = arg1 as String
                activity.sending = false
                if (!success) {
                    // 移除已显示的本地发送失败消息
                    val messages = activity.messages
                    // Iteration starts past the last element, so the search finds the newest
                    // matching message first.
                    val iterator = messages.listIterator(messages.size)
                    var index = -1
                    while (iterator.hasPrevious()) {
                        val message = iterator.previous()
                        if (message.isMine &&
                            message.content == content &&
                            message.messageUid.isBlank()
                        ) {
                            // After previous(), nextIndex() is that element's index; with 5
                            // messages and a match on the last, it gives 4.
                            index = iterator.nextIndex()
                            break
                        }
                    }
                    if (index >= 0) {
                        messages.removeAt(index)
                        // The list is assigned again so the chat view shows the removal.
                        activity.binding.chatList.models = messages
                    }
                    // Reload only happens for a positive group id, and so does the unhide step on
                    // success.
                    if (activity.groupId > 0) {
                        activity.viewModel.reloadMessages(activity.groupId)
                    }
                    showToast(activity.getString(R.string.social_send_fail))
                    return
                }
                if (activity.groupId > 0) {
                    // A successful send unhides the group and posts a revived event for it.
                    GroupPrefStore.INSTANCE.setHidden(activity.groupId, false)
                    FlowEvent.postNow(GroupConversationRevivedEvent(activity.groupId))
                }
            }

            2 -> {
                // join group result
                val activity = target as DiscoverGroupActivity
                val success = arg0
                val group = arg1 as ImGroup
                if (success) {
                    val currentGroupId = group.id
                    val rongGroupId = group.rongGroupId
                    val groupName = group.name
                    // The chat room is opened with the group's id, its rong id and its name as
                    // extras.
                    activity.startActivity(Intent(activity, ChatRoomActivity::class.java).apply {
                        putExtra("extra_group_id", currentGroupId)
                        putExtra("extra_rong_group_id", rongGroupId)
                        putExtra("extra_group_name", groupName)
                    })
                } else {
                    showToast(activity.getString(R.string.social_join_fail))
                }
            }
            3 -> {
                val fragment = target as LeagueContentFragment
                val leagueId = arg1 as String?
                if (!fragment.isAdded || fragment.getBindingOrNull() == null) return
                fragment.buildTabViews()
                // arg0 forces the first tab; otherwise the leagueId's index is used, then the old
                // selectedTab clamped to range. For example, with tabs a, b, c, an id x not in the
                // list and selectedTab 5, the result is 2. tabs must not be empty here, since
                // coerceIn rejects the range 0..-1.
                val targetIndex = if (arg0) {
                    0
                } else {
                    leagueId?.let { fragment.tabs.indexOf(it).takeIf { index -> index >= 0 } }
                        ?: fragment.selectedTab.coerceIn(0, fragment.tabs.lastIndex)
                }
                // Clearing selectedTab first means the old value no longer matches targetIndex
                // when selectTab runs.
                fragment.selectedTab = -1
                fragment.selectTab(targetIndex, true)
            }

            4 -> {
                // private chat image message update
                val fragment = target as LiveDetailPrivateChatFragment
                val success = arg0
                val imageUrl = arg1 as String
                // Unlike kind 0, this exits early when the view is not ready, and it never clears
                // an input.
                if (!fragment.isViewReady()) return
                if (success) {
                    if (LiveDetailPrivateChatFragment.isRemoteUrl(imageUrl)) {
                        // The recipient is the anchor's id.
                        fragment.viewModel.sendImageUrl(fragment.anchor.id, imageUrl)
                    }
                    val sentMessage = fragment.updateImageMessage("sent")
                    if (sentMessage != null) {
                        PrivateChatLocalMessageStore.save(
                            PrivateChatLocalMessage(
                                toUid = fragment.anchor.id,
                                sender = sentMessage.sender,
                                avatar = sentMessage.avatar,
                                content = sentMessage.content,
                                messageType = sentMessage.messageType,
                                imageUrl = sentMessage.imageUrl,
                                sentTime = sentMessage.sentTime,
                                isMine = sentMessage.isMine
                            )
                        )
                    }
                } else {
                    fragment.updateImageMessage("failed")
                }
                fragment.sending = false
                fragment.pendingMessage = null
                fragment.updateAnchorUi()
                if (!success) {
                    showToast(fragment.getString(R.string.social_chat_image_send_fail))
                }
            }

            5 -> {
                val request = target as GuestHdLayoutRequest
                val hideLayout = arg0
                val toolbarLayout = arg1 as FrameLayout
                // The owner comes from the request; hideLayout comes from arg0.
                GuestHdLayout.applyGuestHdLayout(request.owner, toolbarLayout, hideLayout)
            }

            6 -> {
                // mark notices read result
                val activity = target as SystemNoticeActivity
                val success = arg0
                val binding = arg1 as ActivitySystemNoticeBinding
                if (success) {
                    // Tracks under "notice_" plus the notice type, only on success.
                    TrackingEvents.track(0, 12, "SystemNoticeActivity", MiscUtils.concatStrings("notice_", activity.noticeType()), null)
                    showToast(CoreHelpers.stringOf(R.string.systemnoticeactivity_code_text_1))
                    FlowEvent.postNow(MessageUnreadChangedEvent)
                    // Success also posts the unread change and refreshes the page.
                    binding.page.autoRefresh()
                } else {
                    showToast(CoreHelpers.stringOf(R.string.systemnoticeactivity_code_text_2))
                }
            }
        }
    }

    /**
     * text lands in arg1 and flag in arg0.
     */
    constructor(kind: Int, target: Any?, text: String?, flag: Boolean) {
        this.kind = kind
        this.target = target
        arg0 = flag
        arg1 = text
    }

    /**
     * The activity becomes target and payload becomes arg1.
     */
    constructor(activity: ShyBaseActivity<*, *>, flag: Boolean, kind: Int, payload: Any?) {
        this.kind = kind
        arg0 = flag
        target = activity
        arg1 = payload
    }
}

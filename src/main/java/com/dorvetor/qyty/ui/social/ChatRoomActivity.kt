/*
 * Shows a group chat for a group identified by a server id and an IM group id taken from the
 * intent. initData registers the global IM listener, loads group info and runs chatRoomRefreshLoop
 * in lifecycleScope. IM history passes through toChatMessage and is combined by mergeMessages.
 * Live messages enter through appendMessage, which de-duplicates by messageUid and drives the
 * unread badge. Sending is staged: text waits in pendingMessage, and each sendPendingMessage call
 * advances it one step (load group, connect IM, then mute check and text check). Callbacks must
 * call it again to go on. updateLastReadTime only ever moves the read mark forward.
 */
package com.dorvetor.qyty.ui.social

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.GroupChatClearedEvent
import com.dorvetor.qyty.data.GroupQuitEvent
import com.dorvetor.qyty.data.ImGroupMember
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.databinding.ActivityChatRoomBinding
import com.dorvetor.qyty.databinding.DialogLiveCommentInputBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdapterBinder
import unnamed.CallbackTask
import unnamed.ChatNavigator
import unnamed.ChatRoomCallback
import unnamed.ChatRoomTask
import unnamed.ChatRoomViewModel
import unnamed.ClickActionLambda
import unnamed.EditorActionHandler
import unnamed.GroupChatProvider
import unnamed.LambdaDispatcher2
import unnamed.MultiActionRunnable
import unnamed.SwitchRunnable2
import unnamed.UiActionDispatcher
import unnamed.chatRoomRefreshLoop
import unnamed.checkTextInChat

/** Group chat: server history merged with the IM group's messages; sends go through the text check. */
class ChatRoomActivity : ShyBaseActivity<ChatRoomViewModel, ActivityChatRoomBinding>() {
    companion object {
        const val ZERO = 0
        const val NO_FLAGS = 0
        const val stable = 0
        const val roomMode = 0
        /**
         * The number of IM messages asked for in each history load; it is also passed along with
         * the result.
         */
        private const val HISTORY_COUNT = 50

        /** The first non-blank value of the named no-argument getters of target, else "". */
        @JvmStatic
        fun readStringProperty(target: Any, vararg names: String): String {
            for (name in names) {
                // getMethod finds only public methods, including inherited ones. Any failure, such
                // as a missing method or a throwing getter, becomes null and the loop tries the
                // next name. With names ("getName", "getNick"), a blank name falls through to the
                // nick.
                val value = runCatching { target.javaClass.getMethod(name).invoke(target)?.toString() }.getOrNull()
                if (!value.isNullOrBlank()) return value
            }
            return ""
        }

        /** current plus the incoming messages it lacks, by time; a server copy replaces the local echo of my text. */
        @JvmStatic
        fun mergeMessages(incoming: List<SocialChatMessage>, current: List<SocialChatMessage>): List<SocialChatMessage> {
            // A message without a messageUid is keyed by sender, time and text.
            fun key(m: SocialChatMessage) = m.messageUid.ifBlank { "${m.senderUid}|${m.sentTime}|${m.content}" }
            val mine = incoming.filter { it.isMine }.map { it.content }.toMutableList()
            // Each incoming copy of my text removes one matching local echo (mine, with a blank
            // uid). Two local "hi" messages against one server "hi" keep one echo.
            val kept = current.filter { !(it.isMine && it.messageUid.isBlank() && mine.remove(it.content)) }
            val keys = kept.map(::key).toHashSet()
            // keys.add filters out incoming items that are already kept and repeats within
            // incoming; sortedBy is stable, so equal times keep their order.
            return (kept + incoming.filter { keys.add(key(it)) }).sortedBy { it.sentTime }
        }

        @JvmStatic
        fun sendFromDialog(input: EditText, activity: ChatRoomActivity, dialog: Dialog) = send(input, activity, dialog)

        /** Sends the dialog's text: blank text or a send in progress does nothing. */
        @JvmStatic
        fun send(input: EditText, activity: ChatRoomActivity, dialog: Dialog) {
            val text = input.text?.toString()?.trim().orEmpty()
            // Blank text, or a send already in progress, leaves the dialog open and the text in
            // place.
            if (text.isEmpty() || activity.sending) return
            input.setText("")
            dialog.dismiss()
            // Only stages the text; sendPendingMessage decides whether it can go yet.
            activity.pendingMessage = text
            activity.sendPendingMessage()
        }
    }

    @JvmField var groupId = 0L
    var groupName = ""
    @JvmField var rongGroupId = ""
    /**
     * May be in seconds or in milliseconds; isMuted converts before comparing.
     */
    var mutedUntil = 0L
    var allMuted = false
    var inputAllowed = true
    /** The announcement shown in the notice bar. */
    var draft = ""
    @JvmField var groupLoaded = false
    /** A text waiting for the group and the IM connection. */
    @JvmField var pendingMessage: String? = null
    val messages = ArrayList<SocialChatMessage>()
    val membersById = HashMap<Long, ImGroupMember>()
    /** The current user is the group's owner or an admin (may recall). */
    @JvmField var scrolledToBottom = false
    var sending = false
    var isConnected = false
    var historyOffset = 0
    var conversationJob: Job? = null
    var historyLoaded = false
    var conversationLoading = false
    /**
     * Counts messages that arrived while the list was away from the bottom; scrolling to the
     * bottom or scrollToUnreadOrBottom resets it.
     */
    var newMessageCount = 0
    /**
     * The index of the first message counted in newMessageCount.
     */
    var firstNewPosition = 0
    /**
     * The newest time already sent to clearUnreadBefore; it only grows.
     */
    private var lastReadTime = 0L
    /**
     * Saved in initView so updateInputHint can restore the hint after a mute ends.
     */
    private var defaultHint: CharSequence? = null
    val loadingHelper = lazy(LazyThreadSafetyMode.NONE, GroupChatProvider(this, 0))

    override fun initView(mBinding: ActivityChatRoomBinding) {
        (loadingHelper.value as ChatNavigator).show()
        groupId = intent.getLongExtra("extra_group_id", 0L)
        rongGroupId = intent.getStringExtra("extra_rong_group_id").orEmpty()
        groupName = intent.getStringExtra("extra_group_name").orEmpty()
        mBinding.titleText.text = groupName.ifBlank { getString(R.string.social_group_chat) }
        mBinding.backButton.click(block = ChatRoomCallback(this, 15))
        mBinding.moreButton.click(block = ChatRoomCallback(this, 0))
        // The inline field cannot take focus, so taps reach the click handler that opens the input
        // dialog.
        mBinding.messageInput.isFocusable = false
        defaultHint = mBinding.messageInput.hint
        mBinding.messageInput.click(block = ChatRoomCallback(this, 1))
        mBinding.inputLayout.click(block = ChatRoomCallback(this, 2))
        mBinding.unreadBadgeText.click { LambdaDispatcher2(mBinding, this, 8).invoke(it) }
        mBinding.chatList.setup { AdapterBinder(3, this@ChatRoomActivity).invoke(this, it) }
        mBinding.chatList.models = messages
        mBinding.chatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom; only then, and only with a
                // pending count, is the badge state reset.
                if (!recyclerView.canScrollVertically(1) && newMessageCount > 0) {
                    newMessageCount = 0
                    recyclerView.post(ChatRoomTask(this@ChatRoomActivity, 0))
                }
            }
        })
    }

    override fun initObserve() {
        viewModel.groupInfoData.observe(this, Observer(ChatRoomCallback(this, 6)))
        viewModel.members.observe(this, Observer(ChatRoomCallback(this, 10)))
        viewModel.memberCount.observe(this, Observer(ChatRoomCallback(this, 11)))
        viewModel.messagesLiveData.observe(this, Observer(ChatRoomCallback(this, 12)))
        FlowEvent.observe(this, GroupQuitEvent::class.java, onEvent = ChatRoomCallback(this, 13))
        FlowEvent.observe(this, GroupChatClearedEvent::class.java, onEvent = ChatRoomCallback(this, 14))
    }

    override fun initData() {
        RongGroupManager.registerGlobalMessageListener()
        viewModel.loadGroupInfo(groupId, ChatRoomCallback(this, 3))
        // The loop is tied to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch { chatRoomRefreshLoop() }
    }

    override fun onDestroy() {
        // Passing null under this instance's identity-hash key removes its group listener.
        RongGroupManager.registerGroupMessageListener("chat_room_activity_" + System.identityHashCode(this), null)
        (loadingHelper.value as ChatNavigator).dismiss()
        super.onDestroy()
    }

    /** Everyone is muted (and this user may not speak), or this user is muted until a later time (seconds or ms). */
    fun isMuted() = (allMuted && !inputAllowed) ||
        (if (mutedUntil < 1_000_000_000_000L) mutedUntil * 1000 else mutedUntil) > System.currentTimeMillis()

    fun updateInputHint() {
        binding.messageInput.hint = when {
            // The group-wide mute is checked first, so its text wins even when a personal mute
            // also applies.
            allMuted && !inputAllowed -> "全员禁言中"
            isMuted() -> "你已被禁言"
            else -> defaultHint
        }
    }

    fun showCommentDialog() {
        // Instead of the dialog, it shows the current hint as a toast; updateInputHint puts the
        // mute reason there.
        if (isMuted()) return showToast(binding.messageInput.hint.toString())
        val dialog = BottomSheetDialog(this)
        val root = DialogLiveCommentInputBinding.inflate(layoutInflater).root
        // Only the emoji picker is hidden here; the layout's other controls stay visible.
        root.findViewById<View>(R.id.emojiPickerView).gone()
        val input = root.findViewById<EditText>(R.id.etDialogComment)
        input.setOnEditorActionListener(EditorActionHandler(1, MultiActionRunnable(input, this, dialog, 0)))
        root.findViewById<View>(R.id.tvDialogSend).click { ClickActionLambda(input, this, dialog, 1).invoke(it) }
        dialog.setContentView(root)
        dialog.show()
        input.requestFocus()
    }

    fun syncCurrentUser() {
        // With no cached user, nothing is synced.
        val user = UserCache.getInstance().user ?: return
        RongGroupManager.setCurrentUser(user.id.toString(), user.nickname, UrlUtils.fullUrl(user.avatarImg))
    }

    /** Loads the IM group's recent history into the list (CallbackTask 1 merges it). */
    fun fetchConversation() {
        // Without an IM group id, no history is loaded and conversationLoading is not set.
        if (rongGroupId.isBlank()) return
        conversationLoading = true
        RongGroupManager.loadHistory(Conversation.ConversationType.GROUP, rongGroupId, 0, HISTORY_COUNT) { list ->
            runOnUiThread(CallbackTask(ArrayList(list.mapNotNull(::toChatMessage)), HISTORY_COUNT, this, 1))
        }
    }

    fun joinRoom() {
        // Joins with an empty nickname when no user is cached; nothing happens without an IM group
        // id.
        if (rongGroupId.isNotBlank()) RongGroupManager.joinGroup(rongGroupId, UserCache.getInstance().user?.nickname.orEmpty(), ChatRoomCallback(this, 8))
    }

    fun refreshRoom() {
        syncCurrentUser()
        fetchConversation()
    }

    /** Sends the pending text once the group is loaded and the IM is connected (connecting first if needed). */
    fun sendPendingMessage() {
        val text = pendingMessage ?: return
        // Not loaded (yet, or it failed): load it; ChatRoomRunnable 0 sends the text or says why not.
        if (!groupLoaded) return viewModel.loadGroupInfo(groupId, ChatRoomCallback(this, 3))
        // Not connected: it connects and leaves the text pending for the callback to resend.
        if (!RongChatRoomManager.isConnected()) return RongChatRoomManager.connect(UserCache.getInstance().imToken, ChatRoomCallback(this, 7))
        // Cleared before the mute check, so text typed while muted is dropped, not kept.
        pendingMessage = null
        if (isMuted()) return showToast(binding.messageInput.hint.toString())
        // Blocks send() from staging another text while this one is in flight.
        sending = true
        val me = UserCache.getInstance().user
        // The local echo has a blank messageUid, so mergeMessages can later replace it with the
        // server copy.
        appendMessage(SocialChatMessage(sender = me?.nickname.orEmpty(), senderUid = (me?.id ?: 0).toLong(), avatar = me?.avatarImg.orEmpty(),
            content = text, sentTime = System.currentTimeMillis(), isMine = true))
        // The check result is always handled on the UI thread.
        val onChecked: (com.dorvetor.qyty.data.TextCheckResult) -> Unit = { runOnUiThread(SwitchRunnable2(it, this, text, 5)) }
        viewModel.launch(false, { UiActionDispatcher(7, onChecked)(it) }) { checkTextInChat(text, onChecked) }
    }

    fun toChatMessage(message: Message): SocialChatMessage? {
        val text = (message.content as? TextMessage)?.content.orEmpty()
        val image = if (message.content is ImageMessage) RongGroupManager.privateImageUrl(message) else ""
        // Only text and image messages are shown; any other content, or empty text, gives null.
        if (text.isBlank() && image.isBlank()) return null
        val uid = message.senderUserId.orEmpty()
        val info = message.content?.userInfo
        val reply = RongGroupManager.replySnapshot(message)
        // The name falls back to the uid string, and a non-numeric uid becomes 0. An image gets
        // placeholder text and the type "image". isMine compares ids as strings.
        return SocialChatMessage(info?.name ?: uid, uid.toLongOrNull() ?: 0L, info?.portraitUri?.toString().orEmpty(),
            text.ifBlank { getString(R.string.social_chat_image_placeholder) }, if (image.isBlank()) "text" else "image", image,
            message.sentTime, message.uId.orEmpty(), reply.sender, reply.content, reply.mediaType, reply.messageUid, reply.messageId,
            uid == UserCache.getInstance().user?.id?.toString())
    }

    /** Adds a live message; away from the bottom it counts as new and shows the unread badge. */
    fun appendMessage(message: SocialChatMessage) {
        // A blank messageUid is never treated as a duplicate, so local echoes always append.
        if (message.messageUid.isNotBlank() && messages.any { it.messageUid == message.messageUid }) return
        // Read before adding, because the new row would itself make the list scrollable.
        val atBottom = !binding.chatList.canScrollVertically(1)
        messages.add(message)
        binding.chatList.models = messages
        // Being at the bottom, or a message of my own, scrolls down instead of counting as unread.
        if (atBottom || message.isMine) return scrollToUnreadOrBottom()
        // Post-increment: only the first unread message sets the position. At count 0 it records
        // this index and the count becomes 1; later messages leave the position alone.
        if (newMessageCount++ == 0) firstNewPosition = messages.lastIndex
        updateUnreadBanner()
    }

    fun scrollToUnreadOrBottom() {
        if (messages.isNotEmpty()) binding.chatList.scrollToPosition(messages.lastIndex)
        newMessageCount = 0
        binding.chatList.post(ChatRoomTask(this, 0))
    }

    fun updateUnreadBanner() {
        val badge = binding.unreadBadgeText
        // A count of zero or less hides the badge.
        if (newMessageCount <= 0) return badge.gone()
        badge.text = getString(R.string.social_unread_count_fmt, newMessageCount)
        badge.visible()
    }

    /** Marks the IM group read up to the newest message shown. */
    fun updateLastReadTime() {
        // An empty list leaves the read mark unchanged.
        val time = messages.maxOfOrNull { it.sentTime } ?: return
        // Times at or below the last one sent are skipped, so the mark only moves forward.
        if (time <= lastReadTime || rongGroupId.isBlank()) return
        lastReadTime = time
        RongGroupManager.clearUnreadBefore(Conversation.ConversationType.GROUP, rongGroupId, time)
    }
}

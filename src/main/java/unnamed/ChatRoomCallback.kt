/*
 * Routes one Function1 callback to a handler picked by the kind given at construction, so one
 * class serves ChatRoomActivity as click listener, IM connect callback, group message listener,
 * data observer and chat row binder. invoke casts its argument to the type that handler expects,
 * so a kind paired with the wrong argument fails with a ClassCastException. Handlers read and
 * write the activity's shared state directly: messages, membersById, rongGroupId, draft and the
 * mute fields. Group loading (kind 6) fills rongGroupId, starts a connect whose result goes to a
 * kind-4 instance, and registers a kind-5 instance as the group message listener; IM results are
 * then handed to the UI thread with runOnUiThread.
 */
package unnamed

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.dorvetor.qyty.data.GroupChatClearedEvent
import com.dorvetor.qyty.data.GroupHistoryMessage
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.data.GroupQuitEvent
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.data.ImGroupMember
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.databinding.ActivityChatRoomBinding
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.qyty.ui.social.GroupInfoActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.UrlUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * kind is fixed for the life of an instance and selects the branch in invoke; activity is the
 * single target that every handler reads or changes.
 */
class ChatRoomCallback(val activity: ChatRoomActivity, val kind: Int) : Function1<Any?, Unit> {
    /**
     * Opens GroupInfoActivity with the group id and name read at click time, so the extras carry
     * whatever values the activity holds at that moment.
     */
    fun invoke0(view: View) {
        val d = activity.groupId
        val s = activity.groupName
        val intent = Intent(activity, GroupInfoActivity::class.java)
        intent.putExtra("extra_group_id", d)
        intent.putExtra("extra_group_name", s)
        activity.startActivity(intent)
    }

    /**
     * The input field and its container both open the same comment dialog instead of accepting
     * text in place.
     */
    fun invoke1(binding: AppCompatEditText) {
        activity.showCommentDialog()
    }

    fun invoke2(binding: ConstraintLayout) {
        activity.showCommentDialog()
    }

    /**
     * The flag is wrapped in a ChatRoomRunnable and posted through runOnUiThread; invoke4, invoke7
     * and invoke8 do the same but pass the trailing values 1, 3 and 2.
     */
    fun invoke3(s: Boolean) {
        activity.runOnUiThread(ChatRoomRunnable(activity, s))
    }

    /**
     * Receives the result of the connect call that invoke6 starts with a kind-4 instance.
     */
    fun invoke4(s: Boolean) {
        activity.runOnUiThread(ChatRoomRunnable(s, activity, 1))
    }

    /**
     * Only group messages whose targetId equals the activity's rongGroupId pass. A recall-like
     * content becomes a RecallRunnable and everything else is converted and posted as a
     * DispatchRunnable.
     */
    fun invoke5(message: Message) {
        if (message.conversationType != Conversation.ConversationType.GROUP) return
        val targetId = message.targetId
        if (!ObjectUtils.areEqual(targetId, activity.rongGroupId)) return
        val content = message.content
        if (content != null) {
            val objectName = message.objectName
            // A null object name becomes empty so the RcNtf check never receives null; content is
            // treated as a recall if its class name contains Recall or the object name contains
            // RcNtf, ignoring case.
            var s = objectName ?: ""
            if (StringUtils.contains(
                    content.javaClass.simpleName, "Recall", true
                ) || StringUtils.contains(s, "RcNtf", true)
            ) {
                // The recalled message's uid is read reflectively from the first of these getters
                // that yields a value.
                val messageUid = ChatRoomActivity.readStringProperty(content, "getMessageUId", "getMessageUID", "getMsgUID")
                val methodNames = arrayOf<String>("getSentTime", "getOriginalSentTime", "getOrigSendTime")
                // First positive timestamp found among the candidate getters, otherwise 0
                var sentTime = 0L
                // Example: getSentTime throws because it is missing, and getOriginalSentTime
                // returns the string "1234", which parses to 1234 and ends the loop. A result of
                // 0, a negative number, null or an unparsable string moves on to the next name,
                // and if all three fail sentTime stays 0.
                for (i in 0..2) {
                    val methodName = methodNames[i]
                    var s1 = 0L
                    try {
                        val method = content.javaClass.getMethod(methodName)
                        val r = method.invoke(content)
                        if (r is Number) {
                            s1 = r.toLong()
                        } else if (r != null) {
                            val s2 = r.toString()
                            val l1 = NumberParser.toLongOrNull(s2)
                            if (l1 != null) s1 = l1.toLong()
                        }
                    } catch (t: Throwable) {
                        s1 = 0L
                    }
                    if (s1 > 0L) {
                        sentTime = s1
                        break
                    }
                }
                activity.runOnUiThread(
                    RecallRunnable(
                        activity,
                        messageUid,
                        sentTime,
                        0
                    )
                )
                // Returning here keeps a recall from also going through toChatMessage; messages
                // with null content skip the recall check entirely.
                return
            }
        }
        // Nothing is posted when toChatMessage returns null.
        val chatMessage = activity.toChatMessage(message)
        if (chatMessage != null) {
            activity.runOnUiThread(
                DispatchRunnable(
                    activity,
                    chatMessage,
                    12
                )
            )
        }

    }

    /**
     * Applies loaded group info to the title, subtitle, mute state, notice bar and IM wiring; a
     * null group changes nothing.
     */
    fun invoke6(s: ImGroup?) {
        if (s == null) {
            return
        }
        val binding = activity.binding as ActivityChatRoomBinding
        val textView = binding.titleText
        // Example: a blank group name with groupName "Team" shows "Team"; if both are blank,
        // social_group_chat is shown.
        var group = s.name
        if (StringUtils.isBlank(group)) {
            group = activity.groupName
            if (StringUtils.isBlank(group)) {
                group = activity.getString(com.dorvetor.qytyxm.R.string.social_group_chat)
            }
        }
        textView.setText(group)
        // A member count already held by the view model overrides the group's own count. The
        // subtitle is shown only for a positive count and is not hidden when the count is 0 or
        // less.
        val memberCount = (activity.viewModel as ChatRoomViewModel).memberCount.value as Int?
        val group1 = memberCount ?: s.memberCount
        if (group1 > 0) {
            binding.subTitleText.visible()
            binding.subTitleText.setText(
                activity.getString(
                    com.dorvetor.qytyxm.R.string.social_member_count_fmt,
                    group1
                )
            )
        }
        // A rongGroupId already set on the activity is kept; the group's value only fills a blank
        // one.
        if (StringUtils.isBlank(activity.rongGroupId)) {
            activity.rongGroupId = s.rongGroupId
        }
        activity.mutedUntil = s.myMutedUntil
        // A flag value of exactly 1 becomes true and any other value becomes false.
        activity.allMuted = s.allMuted == 1
        activity.inputAllowed = s.canSpeakDuringMuteAll == 1
        activity.updateInputHint()
        // The trimmed announcement is shown only when it is not blank and GroupPrefStore has not
        // marked it read for this groupId.
        val cti = StringUtils.trim(s.announcement).toString()
        if (!StringUtils.isBlank(cti) && !GroupPrefStore.INSTANCE.isNoticeRead(activity.groupId, cti)) {
            // Rebinding is skipped when draft already holds the same text and the bar is visible
            // (View.VISIBLE is 0), so repeated group updates do not reset the listeners.
            if (!cti.equals(activity.draft) || binding.noticeBarLayout.visibility != 0) {
                activity.draft = cti
                binding.noticeContentText.setText(Html.fromHtml(cti, 63))
                binding.noticeBarLayout.visible()
                // The bar, the text and the close button share one LambdaTask; the two
                // ShowDialogCallback instances differ only in their last argument.
                val lambda = LambdaTask(activity, cti, 4)
                val barClick = ShowDialogCallback(activity, cti, lambda, 0)
                binding.noticeBarLayout.click { barClick(it) }
                val contentClick = ShowDialogCallback(activity, cti, lambda, 1)
                binding.noticeContentText.click { contentClick(it) }
                val closeClick = UiActionDispatcher(6, lambda)
                binding.noticeCloseButton.click { closeClick(it) }
            }
        } else {
            // Clearing draft means any later announcement differs from it and will rebind. The bar
            // is hidden unless it is already GONE (8).
            activity.draft = ""
            if (binding.noticeBarLayout.visibility != 8) {
                binding.noticeBarLayout.gone()
            }
        }
        // IM wiring is skipped without a rongGroupId, but sendPendingMessage below runs in every
        // case with a non-null group.
        run {
            if (StringUtils.isBlank(activity.rongGroupId)) {
                return@run
            }
            val manager = RongChatRoomManager
            // When already connected, user sync and conversation fetch run at once. Otherwise a
            // connect with the cached token starts, and a blank token skips both the connect and
            // the listener registration below.
            if (manager.isConnected()) {
                activity.syncCurrentUser()
                activity.fetchConversation()
            } else {
                val imToken = UserCache.getInstance().imToken
                if (StringUtils.isBlank(imToken)) {
                    return@run
                }
                manager.connect(imToken, ChatRoomCallback(activity, 4))
            }
            // The key is built from the activity's identity hash and "chat_room_activity_", so
            // each activity instance has its own key and repeated calls reuse it.
            RongGroupManager.registerGroupMessageListener(
                MiscUtils.concatWithInt(
                    System.identityHashCode(activity),
                    "chat_room_activity_"
                ), ChatRoomCallback(activity, 5)
            )
        }
        activity.sendPendingMessage()
    }

    fun invoke7(s: Boolean) {
        activity.runOnUiThread(ChatRoomRunnable(s, activity, 3))
    }

    fun invoke8(s: Boolean) {
        activity.runOnUiThread(
            ChatRoomRunnable(
                s,
                activity,
                2
            )
        )
    }

    /**
     * Binds one chat row, showing one of three views: the system tip when isSystem is set,
     * otherwise the own or the other-user layout. Click and long-click listeners are set or
     * cleared on every bind because RecyclerView holders are reused across rows.
     */
    fun invoke9(binding: BindingAdapter.BindingViewHolder) {
        val chatMessage = binding.getModel<SocialChatMessage>()
        val view = binding.itemView
        DeletedMarker.mark(view, chatMessage)
        val viewById = view.findViewById<View>(com.dorvetor.qytyxm.R.id.layoutOther)
        val viewById2 = view.findViewById<View>(com.dorvetor.qytyxm.R.id.layoutMine)
        val textView = view.findViewById<TextView>(com.dorvetor.qytyxm.R.id.tvSystemTip)
        // isSystem is checked before isMine, so a system message never shows an avatar layout.
        if (chatMessage.isSystem) {
            viewById.gone()
            viewById2.gone()
            textView.visible()
            textView.setText(chatMessage.content)
        } else {
            val mine = chatMessage.isMine
            if (mine) {
                viewById.gone()
                textView.gone()
                viewById2.visible()
                val textView1 = view.findViewById<TextView>(com.dorvetor.qytyxm.R.id.tvMineContent)
                textView1.setText(chatMessage.content)
                val imageView = view.findViewById<ImageView>(com.dorvetor.qytyxm.R.id.ivMineAvatar)
                val avatar = chatMessage.avatar
                imageView.loadImg(
                    UrlUtils.fullUrl(avatar),
                    com.dorvetor.qytyxm.R.mipmap.ic_logo, true
                )
                // An image row opens its picture in the preview.
                textView1.setOnClickListener(if (chatMessage.isImage) View.OnClickListener { ChatImageDownloader.showImageDialog(activity, UrlUtils.fullUrl(chatMessage.imageUrl)) } else null)
                val content = chatMessage.content
                // Blank content gets no long-click handler; otherwise the handler receives the
                // view, the message and its text.
                if (StringUtils.isBlank(content)) {
                    textView1.setOnLongClickListener(null)
                } else {
                    textView1.setOnLongClickListener(
                        ChatMessageLongClickListener(
                            activity,
                            textView1,
                            chatMessage,
                            content,
                            1
                        )
                    )
                }
            } else {
                viewById2.gone()
                textView.gone()
                viewById.visible()
                // The other-user branch matches the own-message branch but also shows the sender's
                // name.
                val textView2 = view.findViewById<TextView>(com.dorvetor.qytyxm.R.id.tvOtherName)
                textView2.setText(chatMessage.sender)
                val textView3 = view.findViewById<TextView>(com.dorvetor.qytyxm.R.id.tvOtherContent)
                textView3.setText(chatMessage.content)
                val imageView1 = view.findViewById<ImageView>(com.dorvetor.qytyxm.R.id.ivOtherAvatar)
                val avatar1 = chatMessage.avatar
                imageView1.loadImg(
                    UrlUtils.fullUrl(avatar1),
                    com.dorvetor.qytyxm.R.mipmap.ic_logo, true
                )
                textView3.setOnClickListener(if (chatMessage.isImage) View.OnClickListener { ChatImageDownloader.showImageDialog(activity, UrlUtils.fullUrl(chatMessage.imageUrl)) } else null)
                val content1 = chatMessage.content
                if (StringUtils.isBlank(content1)) {
                    textView3.setOnLongClickListener(null)
                } else {
                    textView3.setOnLongClickListener(
                        ChatMessageLongClickListener(
                            activity,
                            textView3,
                            chatMessage,
                            content1,
                            1
                        )
                    )
                }
            }
        }
    }

    /**
     * Indexes members by uid into membersById, skipping uid 0 and only ever adding entries. It
     * then sets scrolledToBottom to whether the cached user appears in this list with the role
     * owner or admin, ignoring case.
     */
    fun invoke10(list: List<ImGroupMember>) {
        if (!list.isEmpty()) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val s = iterator.next()
                if (s.uid != 0L) {
                    activity.membersById.put(s.uid, s)
                }
            }
        }
        val user = UserCache.getInstance().user
        // With no cached user the id stays 0, so only a member with uid 0 could match, even though
        // such members were left out of membersById above.
        var l = 0L
        if (user != null) {
            l = user.id.toLong()
        }
        var b = false
        if (!list.isEmpty()) {
            val s = list.iterator()
            while (true) {
                if (!s.hasNext()) {
                    break
                } else {
                    val membr = s.next()
                    if (membr.uid == l &&
                        (StringReplaceUtils.equals(
                            membr.role,
                            "owner", true
                        ) || StringReplaceUtils.equals(membr.role, "admin", true))
                    ) {
                        b = true
                        break
                    }
                }
            }
        }
        // An empty list, or a list without a matching owner or admin, sets false.
        activity.scrolledToBottom = b
    }

    /**
     * A null count is ignored. Unlike invoke6, any other value, 0 included, shows the subtitle.
     */
    fun invoke11(c: Int?) {
        if (c == null) {
            return
        }
        val binding = activity.binding as ActivityChatRoomBinding
        binding.subTitleText.visible()
        binding.subTitleText.setText(
            activity.getString(
                com.dorvetor.qytyxm.R.string.social_member_count_fmt,
                c
            )
        )
    }

    /**
     * Merges fetched history into the shown list, dropping entries sent at or before the group's
     * clearedAt. Example: with clearedAt 1000, entries sent at 900 and 1000 are dropped and 1001
     * is kept.
     */
    fun invoke12(list: List<GroupHistoryMessage>?) {
        if (list != null) {
            val clearedAt = GroupPrefStore.INSTANCE.clearedAt(activity.groupId)
            val source = IndexedSource(
                0, list
            )
            val notClearedPredicate = { m: GroupHistoryMessage -> m.sentTime > clearedAt }
            val filtered = FilterSequence(
                source, true,
                notClearedPredicate
            )
            // Supplies the activity's toSocialMessage as the mapping step.
            val toSocialMessage = LiveChatActionHandler(
                1, activity, ChatRoomActivity::class.java, "toSocialMessage",
                "toSocialMessage(Lcom/dorvetor/qyty/data/GroupHistoryMessage;)Lcom/dorvetor/qyty/data/SocialChatMessage;",
                0, 4
            )
            val mapped = FlowUtils.mapAndFilter(
                filtered, toSocialMessage
            )
            // filterIsInstance also drops nulls, so entries that failed to map disappear.
            val newMessages = mapped.filterIsInstance<SocialChatMessage>().toList()
            if (!newMessages.isEmpty()) {
                // Taking a snapshot before merging lets the comparison see the old contents; when
                // the merge changes nothing, the clear, rebind and scroll are all skipped.
                val copyList = activity.messages.toList()
                val mergeMessages = ChatRoomActivity.mergeMessages(
                    newMessages, copyList
                )
                if (!copyList.equals(mergeMessages)) {
                    activity.messages.clear()
                    activity.messages.addAll(mergeMessages)
                    val binding = activity.binding as ActivityChatRoomBinding
                    // The adapter is handed the same messages list again so it redraws the merged
                    // contents.
                    binding.chatList.models = activity.messages
                    activity.scrollToUnreadOrBottom()
                }
            }
        }
    }

    /**
     * Quit events for other groups are ignored.
     */
    fun invoke13(groupQuitEvent: GroupQuitEvent) {
        if (groupQuitEvent.groupId == activity.groupId) {
            activity.finish()
        }
    }

    /**
     * Empties only the in-memory list and rebinds it; history loaded later is filtered against
     * clearedAt in invoke12.
     */
    fun invoke14(groupChatClearedEvent: GroupChatClearedEvent) {
        val groupId = groupChatClearedEvent.groupId
        if (groupId == activity.groupId) {
            activity.messages.clear()
            val binding = activity.binding as ActivityChatRoomBinding
            binding.chatList.models = activity.messages
        }
    }

    fun invoke15(imageView: ImageView) {
        activity.finish()
    }

    /**
     * An unknown kind falls back to invoke0 with a TextView cast.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> invoke0(p1 as ImageView)
            1 -> invoke1(p1 as AppCompatEditText)
            2 -> invoke2(p1 as ConstraintLayout)
            3 -> invoke3(p1 as Boolean)
            4 -> invoke4(p1 as Boolean)
            5 -> invoke5(p1 as Message)
            6 -> invoke6(p1 as ImGroup?)
            7 -> invoke7(p1 as Boolean)
            8 -> invoke8(p1 as Boolean)
            9 -> invoke9(p1 as BindingAdapter.BindingViewHolder)
            10 -> invoke10(p1 as List<ImGroupMember>)
            11 -> invoke11(p1 as Int?)
            12 -> invoke12(p1 as List<GroupHistoryMessage>?)
            13 -> invoke13(p1 as GroupQuitEvent)
            14 -> invoke14(p1 as GroupChatClearedEvent)
            15 -> invoke15(p1 as ImageView)
            else -> invoke0(p1 as TextView)
        }
    }
}

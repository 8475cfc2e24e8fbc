/*
 * Keeps the chat messages of a live detail screen, caps them at 150 and removes duplicates by
 * dedupKey, with messageKeys mirroring the keys of messages. appendMessages drops blank and
 * duplicate messages, then records the newest one. If the reader has scrolled up, it shows a tip
 * for three seconds. It trims the list once it is over the cap and posts a single runnable to the
 * list, guarded by scrollPending. A pinned notice stays visible until noticeExpiresAt, which is
 * measured in SystemClock.elapsedRealtime, by rescheduling itself through noticeJob. Companion
 * helpers build spannable chat text: clickable URLs, level badges, role tags and the dedup and
 * sort keys.
 */
package com.dorvetor.qyty.ui.live

import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.content.Context
import android.graphics.Color
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.dorvetor.qyty.databinding.FragmentLiveDetailChatBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.vm.BaseViewModel
import com.dorvetor.tybase.model.LiveChatMessage
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdapterBinder
import unnamed.BadgeSpan
import unnamed.ClickableLinkSpan
import unnamed.DispatchRunnable
import unnamed.LiveChatActionHandler
import unnamed.MultiEventListener
import unnamed.OccurTimeComparator
import unnamed.UserLevelBadge

class LiveDetailChatFragment : ShyBaseFragment<BaseViewModel, FragmentLiveDetailChatBinding>() {

    val messages = arrayListOf<LiveChatMessage>()

    /**
     * Must hold exactly the dedupKey of each entry in messages, so it is rebuilt whenever messages
     * is sorted or trimmed.
     */
    val messageKeys = linkedSetOf<String>()

    var noticeJob: Job? = null

    var pinnedNoticeText: String = ""

    /**
     * Expiry of the pinned notice in elapsedRealtime milliseconds; 0 means no notice.
     */
    var noticeExpiresAt: Long = 0L

    /**
     * While true, appendMessages posts no further runnable to the list.
     */
    var scrollPending = false

    /** The newest message shown, and the job that hides the "new messages" tip again. */
    @JvmField var lastMessageKey = ""

    /**
     * Taken from sortTime, so it is Long.MAX_VALUE for a message without a send time.
     */
    @JvmField var lastMessageTimeMs = 0L

    /**
     * Cancelled and replaced on each new batch, so the three-second countdown restarts with every
     * arrival.
     */
    @JvmField var flushJob: Job? = null

    @JvmField var headerStyle: LiveChatActionHandler? = null

    @JvmField var footerStyle: LiveChatActionHandler? = null

    override fun shouldConfigureStatusBar(): Boolean {
        // The fragment sets up the status bar itself only when its host does not.
        return !resources.getBoolean(R.bool.live_detail_host_owns_status_bar)
    }

    override fun initView(v: FragmentLiveDetailChatBinding) {
        val binding = v as FragmentLiveDetailChatBinding
        binding.chatList.linear().setup(AdapterBinder(15, this))
        binding.chatList.itemAnimator = null
        // Sorting happens before the keys and models are built, so both follow the sorted order.
        messages.sortWith(OccurTimeComparator(11, this))
        rebuildMessageKeys()
        // toList hands the adapter a copy, so later changes to messages do not alter its models
        // directly.
        binding.chatList.setModels(messages.toList())
        updatePinnedNotice()
    }

    fun appendMessages(newMessages: List<LiveChatMessage>) {
        var hasNew = false
        newMessages.forEach { message ->
            if (message.content.isBlank()) return@forEach
            val key = message.dedupKey()
            // add returns false for a key already present, which catches duplicates within the
            // batch as well as against earlier messages.
            if (messageKeys.add(key)) {
                messages += message
                hasNew = true
            }
        }

        if (!hasNew) return
        // The newest message is the last one in list order, which is arrival order, not
        // necessarily the latest send time.
        messages.lastOrNull()?.let { lastMessageKey = it.dedupKey(); lastMessageTimeMs = sortTime(it) }
        // Scrolled up to older messages, the reader gets a tip for a few seconds.
        if (isAdded && view != null && binding.chatList.canScrollVertically(1)) {
            binding.layoutNewMessage.visible()
            flushJob?.cancel()
            // The job runs in the view lifecycle scope, so it is cancelled along with the view.
            flushJob = viewLifecycleOwner.lifecycleScope.launch { delay(3000L); binding.layoutNewMessage.gone() }
        }
        // The list is sorted and then cut from the front, so 153 messages lose their first 3.
        // Rebuilding the keys means a dropped message is accepted again if it is resent.
        if (messages.size > MAX_MESSAGE_COUNT) {
            messages.sortWith(OccurTimeComparator(13, this))
            while (messages.size > MAX_MESSAGE_COUNT) {
                messages.removeAt(0)
            }
            rebuildMessageKeys()
        }

        // At most one runnable is posted per pending cycle, however many batches arrive.
        if (isAdded && view != null && !scrollPending) {
            scrollPending = true
            val chatList = (binding as FragmentLiveDetailChatBinding).chatList
            chatList.post(DispatchRunnable(this, chatList, 29))
        }
    }

    fun linkifyUrls(builder: SpannableStringBuilder, start: Int) {
        // Only text from start onward is scanned, and each match's offsets are shifted back by
        // start to index into the whole builder.
        val text = builder.subSequence(start, builder.length).toString()
        val matcher = URL_PATTERN.toPattern().matcher(text)
        val handlerColor =
            ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.chat_name_blue)
        while (matcher.find()) {
            val matchStart = start + matcher.start()
            val matchEnd = start + matcher.end()
            val raw = matcher.group()
            val url = if (raw.startsWith("http", ignoreCase = true)) {
                raw
            } else {
                "http://${raw}"
            }
            builder.setSpan(
                ClickableLinkSpan(url, handlerColor, 2),
                matchStart,
                matchEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /** Long press on a message: item 1 runs [headerStyle] (report), item 2 [footerStyle] (block). */
    fun showMessageEditSheet(anchor: View, message: LiveChatMessage) {
        val popup = PopupMenu(anchor.context, anchor)
        popup.menu.add(0, 1, 0, getString(R.string.live_chat_action_report))
        popup.menu.add(0, 2, 1, getString(R.string.live_chat_action_block))
        popup.setOnMenuItemClickListener(MultiEventListener(this, message, 15)::onMenuItemClick)
        popup.show()
    }

    fun rebuildMessageKeys() {
        // The set is cleared and refilled rather than patched, because trimming can remove any
        // entries.
        messageKeys.clear()
        messages.forEach { message ->
            messageKeys += message.dedupKey()
        }
    }

    override fun onDestroyView() {
        // The notice job is stopped with the view, so it never touches a destroyed binding.
        noticeJob?.cancel()
        noticeJob = null
        super.onDestroyView()
    }

    fun updatePinnedNotice() {
        noticeJob?.cancel()
        noticeJob = null
        // For example, an expiry of 50000 with the clock at 47000 leaves 3000 ms. The notice is
        // shown and rechecked after 3000 ms, when remaining is no longer positive and the notice
        // is cleared.
        val remaining = noticeExpiresAt - SystemClock.elapsedRealtime()
        if (!pinnedNoticeText.isBlank() && remaining > 0L) {
            (binding as FragmentLiveDetailChatBinding).entryHintText.text = pinnedNoticeText
            (binding as FragmentLiveDetailChatBinding).entryHintText.visible()
            noticeJob = viewLifecycleOwner.lifecycleScope.launch { delay(remaining); updatePinnedNotice() }
            return
        }
        // Clearing both fields keeps a later call from showing an expired or blank notice again.
        pinnedNoticeText = ""
        noticeExpiresAt = 0L
        (binding as FragmentLiveDetailChatBinding).entryHintText.gone()
    }

    companion object {
        private const val MAX_MESSAGE_COUNT = 150

        val DIGITS_PATTERN = Regex("\\d+")

        val URL_PATTERN =
            Regex("(?i)\\b((?:https?://|www\\.)[^\\s<>\"'\uff0c\u3002\uff01\uff1f\uff1b\uff1a\u3001\uff08\uff09()\u3010\u3011\\[\\]{}]+)")

        val LEVEL_BADGE_STYLES = listOf(
            UserLevelBadge(R.drawable.ic_user_level_1, R.color.user_level_badge_bg_1, R.color.user_level_badge_text_1),
            UserLevelBadge(R.drawable.ic_user_level_2, R.color.user_level_badge_bg_2, R.color.user_level_badge_text_2),
            UserLevelBadge(R.drawable.ic_user_level_3, R.color.user_level_badge_bg_3, R.color.user_level_badge_text_3),
            UserLevelBadge(R.drawable.ic_user_level_4, R.color.user_level_badge_bg_4, R.color.user_level_badge_text_4),
            UserLevelBadge(R.drawable.ic_user_level_5, R.color.user_level_badge_bg_5, R.color.user_level_badge_text_5)
        )

        /**
         * The badge span covers the text padded with a space on each side, and the trailing space
         * appended after it stays outside the span as a separator.
         */
        fun appendBadgeText(context: Context, builder: SpannableStringBuilder, text: String, style: UserLevelBadge) {
            val padded = " $text "
            val spanStart = builder.length
            builder.append(padded)
            builder.setSpan(BadgeSpan(context, padded, style.iconRes, ContextCompat.getColor(context, style.primaryColorRes), ContextCompat.getColor(context, style.secondaryColorRes)), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }

        /** Appends [text] as a coloured role label (white on [color]) followed by a space. */
        fun appendRoleTag(builder: SpannableStringBuilder, text: String, color: Int) {
            val start = builder.length
            // The padding spaces fall inside the coloured background, and the extra space after it
            // does not.
            builder.append(" $text ")
            builder.setSpan(BackgroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(Color.WHITE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }

        // Key used to drop duplicate messages; prefers the message uid when present
        fun LiveChatMessage.dedupKey(): String {
            // A uid that is blank after trimming falls back to the joined key. For example, sender
            // 7 with no send time, name A and content hi gives 7|9223372036854775807|A|hi.
            val uid = messageUid.trim().toString().takeUnless { it.isBlank() }
            if (uid != null) {
                return "uid:$uid"
            }
            return listOf(
                senderId.trim().toString(),
                sortTime(this).toString(),
                name.trim().toString(),
                content.trim().toString()
            ).joinToString("|")
        }

        // Messages without a send time sort last
        fun sortTime(message: LiveChatMessage): Long {
            // A zero or negative send time counts as missing.
            if (message.sentTime > 0L) {
                return message.sentTime
            }
            return Long.MAX_VALUE
        }
    }
}

/*
 * Shows the message tab: conversations, four notice entries, other notices and groups to discover,
 * all from a JSON body that arrives through viewModel.userState. onResume starts a coroutine that
 * calls ensureLoggedIn at once and then every 30 seconds, and onPause stops it; pull-to-refresh
 * calls the same method. showHome decodes the body, drops conversations that GroupPrefStore hides,
 * sorts pinned ones first, then newest, and fills the entry counters. Each row loads its preview
 * from the IM client, and the preview's tag keeps a recycled row from taking another
 * conversation's answer.
 */
package com.dorvetor.qyty.ui.social

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.data.MessageConversation
import com.dorvetor.qyty.data.MessageHomeData
import com.dorvetor.qyty.databinding.FragmentMessagePageBinding
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.json
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ConversationFetchCallback
import unnamed.LambdaDispatcher2
import unnamed.MainThreadTask
import unnamed.MessageListBinder
import unnamed.ProfileViewModel
import unnamed.SystemNoticeLauncher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The message tab: conversations, notice entries and groups to discover (/api/message/home), polled while shown. */
class MessagePageFragment : ShyBaseFragment<ProfileViewModel, FragmentMessagePageBinding>() {
    companion object {
        @JvmField
        val messageCategories = setOf("fans", "likes", "comments", "system")
        private const val POLL_MS = 30_000L

        @JvmStatic
        fun adParams() = mapOf("page" to "MessagePageFragment", "position" to "message_page")

        @JvmStatic
        fun formatUnreadCount(count: Int) = if (count > 99) "99+" else count.toString()

        /** HH:mm for today, else MM-dd; seconds are read as such. */
        @JvmStatic
        fun formatUpdateTime(time: Long): String {
            if (time <= 0) return ""
            // Values below 1e12 are taken as seconds: 1_700_000_000 becomes 1_700_000_000_000 ms.
            val millis = if (time < 1_000_000_000_000L) time * 1000 else time
            val day = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            // Compares yyyyMMdd strings of the time and now in the default time zone, so "today"
            // means the same calendar day.
            val today = day.format(Date(millis)) == day.format(Date())
            return SimpleDateFormat(if (today) "HH:mm" else "MM-dd", Locale.CHINA).format(Date(millis))
        }

        @JvmStatic
        fun pinnedFlagOf(fragment: MessagePageFragment, conversation: MessageConversation): Boolean =
            if (conversation.type.equals("group", true)) GroupPrefStore.INSTANCE.isPinned(conversation.id)
            else GroupPrefStore.INSTANCE.isPrivatePinned(conversation.targetId.toLongOrNull() ?: 0L)

        /** Reloads the home data now and then every POLL_MS while the page lives. */
        @JvmStatic
        fun restartPolling(fragment: MessagePageFragment) {
            // Cancelling the previous job first keeps repeated resumes from running two loops.
            fragment.pollJob?.cancel()
            fragment.pollingActive = true
            fragment.pollJob = fragment.lifecycleScope.launch {
                // Both the flag and the cancel in onPause end the loop.
                while (fragment.pollingActive) {
                    // Loads first and waits afterward, so the first refresh is immediate.
                    fragment.viewModel.ensureLoggedIn()
                    delay(POLL_MS)
                }
            }
        }

        @JvmStatic
        fun setTextIfChanged(view: TextView, text: CharSequence?) {
            // Compares string forms, so equal text is not set again.
            if (view.text?.toString() != text?.toString()) view.text = text
        }

        @JvmStatic
        fun setVisibilityIfChanged(visibility: Int, view: View) {
            if (view.visibility != visibility) view.visibility = visibility
        }
    }

    /**
     * Categories whose read request was already sent; put returns null only the first time for a
     * category.
     */
    val pendingNoticeReads = HashMap<String, Any?>()
    /** Unread notices of the four entry categories, from the last home load. */
    private var entryUnread = emptyMap<String, Int>()
    var adClosed = false
    var pollingActive = false
    /** Rong group id to group id, from the loaded conversations. */
    @JvmField
    val conversationMap = HashMap<String, Long>()
    private var pollJob: Job? = null

    /**
     * The binding exists only while the fragment's view does; after that this returns null.
     */
    fun safeBinding(): FragmentMessagePageBinding? = if (view != null) binding else null

    val safeBinding get() = safeBinding()

    override fun initView(binding: FragmentMessagePageBinding) {
        binding.conversationList.setup { MessageListBinder(this@MessagePageFragment, 2).invoke(this, it) }
        binding.noticesList.setup { MessageListBinder(this@MessagePageFragment, 3).invoke(this, it) }
        binding.discoverList.setup { MessageListBinder(this@MessagePageFragment, 0).invoke(this, it) }
        binding.goLoginText.click { startActivity(Intent(requireContext(), LoginActivity::class.java)) }
        mapOf(binding.fansItem to "fans", binding.likesItem to "likes", binding.commentsItem to "comments", binding.siteNoticeItem to "system")
            .forEach { (item, type) -> item.click { openNotices(type) } }
        binding.addImage.click { startActivity(Intent(requireContext(), DiscoverGroupActivity::class.java)) }
        binding.root.findViewById<View>(R.id.layoutSearch).click { startActivity(Intent(requireContext(), MyGroupsActivity::class.java)) }
        binding.bannerCloseImage.click { LambdaDispatcher2(this, binding, 27).invoke(it) }
        binding.pageRefreshLayout.onRefresh { viewModel.ensureLoggedIn() }
        RongGroupManager.registerGlobalMessageListener()
        // Messages are handled on the UI thread; if the fragment has no activity, they are
        // dropped.
        RongGroupManager.registerConversationListListener { message -> activity?.runOnUiThread(MainThreadTask(this, message, 13)) }
    }

    override fun initObserve() {
        (viewModel.userState as LiveData<Any?>).observe(viewLifecycleOwner) { showHome(it as? String) }
    }

    override fun onResume() {
        super.onResume()
        updateLoginViews()
        restartPolling(this)
    }

    override fun onPause() {
        pollingActive = false
        pollJob?.cancel()
        super.onPause()
    }

    override fun onDestroyView() {
        // Removes the conversation listener along with the view it updates.
        RongGroupManager.registerConversationListListener(null)
        super.onDestroyView()
    }

    fun updateLoginViews() {
        val b = safeBinding() ?: return
        // A blank token counts as logged out and shows the login guide.
        b.loginGuideLayout.visibility = if (UserCache.getInstance().token.isBlank()) View.VISIBLE else View.GONE
    }

    /** Binds the home JSON: visible conversations (pinned first, then newest), notices and groups. */
    private fun showHome(body: String?) {
        val b = safeBinding() ?: return
        // The refresh indicator stops even if the body fails to decode.
        b.pageRefreshLayout.finish()
        // A null or unparsable body returns early and keeps the lists that are already shown.
        val home = body?.let { runCatching { json.decodeFromString(MessageHomeData.serializer(), it) }.getOrNull() } ?: return
        val shown = home.conversations.filter {
            if (it.type.equals("group", true)) !GroupPrefStore.INSTANCE.isHidden(it.id)
            else !GroupPrefStore.INSTANCE.isPrivateHidden(it.targetId.toLongOrNull() ?: 0L)
        }
        // Only groups are mapped, from IM target id to group id.
        shown.filter { it.type.equals("group", true) }.forEach { conversationMap[it.targetId] = it.id }
        // Pinned (true) sorts before unpinned; within each group a larger updatedAt comes first.
        b.conversationList.models = shown.sortedWith(compareByDescending<MessageConversation> { pinnedFlagOf(this, it) }.thenByDescending { it.updatedAt })
        // associate keeps the last notice if a category appears twice.
        entryUnread = home.notices.filter { it.category in messageCategories }.associate { it.category to it.unread }
        mapOf("fans" to b.fansUnreadText, "likes" to b.likesUnreadText, "comments" to b.commentsUnreadText, "system" to b.siteNoticeUnreadText)
            .forEach { (category, text) ->
                val unread = entryUnread[category] ?: 0
                setVisibilityIfChanged(if (unread > 0) View.VISIBLE else View.GONE, text)
                setTextIfChanged(text, formatUnreadCount(unread))
            }
        b.noticesList.models = home.notices.filter { it.category !in messageCategories }
        b.discoverList.models = home.discoverGroups
    }

    /** Opens a category's notices; its unread ones are marked read once (LambdaDispatcher2 24 takes the answer). */
    private fun openNotices(category: String) {
        // A read request goes out only with unread > 0 and only once per category; the notice
        // screen opens either way.
        if ((entryUnread[category] ?: 0) > 0 && pendingNoticeReads.put(category, true) == null)
            ProfileViewModel.requestItem(viewModel, category, LambdaDispatcher2(this, category, 24))
        startActivity(SystemNoticeLauncher.createIntent(requireContext(), category))
    }

    /** Fills a row's preview, time and unread from the IM conversation, when it is still bound to the same one. */
    fun loadConversationInfo(model: MessageConversation, preview: TextView, time: TextView, unread: TextView, isMuted: Boolean, muted: ImageView) {
        val type = if (model.type.equals("group", true)) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE
        val key = model.type + "|" + model.targetId
        // The tag is set before the blank check, so an older pending callback sees a key that no
        // longer matches.
        preview.tag = key
        if (model.targetId.isBlank()) return
        // The callback gets the key so it can compare it with preview.tag before writing.
        RongIMClient.getInstance().getConversation(type, model.targetId,
            ConversationFetchCallback(preview, key, type, model.targetId, model, this, time, isMuted, unread, muted) as RongIMClient.ResultCallback<Conversation>)
    }
}

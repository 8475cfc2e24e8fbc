/*
 * Runs one deferred action chosen by the integer kind, casting the captured target and argument to
 * the types that branch expects. The branches scroll tab strips toward a selected tab, forward
 * search text and chat messages to their screens, show the soft keyboard, start an animator,
 * install an APK, run a task and then advance a serial executor, filter and route live chat
 * messages, wire a connected media controller into the live screen, and re-sort a chat list. No
 * state is kept between runs; each instance acts only on its two captured values.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.media3.session.MediaController
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.dorvetor.qyty.data.LiveChatBlockStore
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.data.SportsNicknameData
import com.dorvetor.qyty.databinding.ActivityLiveDetailBinding
import com.dorvetor.qyty.databinding.ItemAnchorLiveHeaderBinding
import com.dorvetor.qyty.ui.event.BasketballMatchFragment
import com.dorvetor.qyty.ui.event.FootballSceneFragment
import com.dorvetor.qyty.ui.event.HotMatchFragment
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.live.LiveDetailChatFragment
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.model.ChatRole
import com.dorvetor.tybase.model.LiveChatMessage
import com.dorvetor.tybase.utils.AppStoreUtils
import com.dorvetor.tybase.utils.dp
import java.io.File

/**
 * Runnable that performs one of several deferred actions, selected by [kind],
 * on the captured [target] and [argument].
 */
class DispatchRunnable(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : Runnable {

    /**
     * A kind whose target or argument has the wrong type throws ClassCastException. Every kind
     * without its own branch, not only one specific value, falls through to the final else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            2 -> (target as AnchorLiveCategoryFragment).applyBannerTrack(
                (argument as ItemAnchorLiveHeaderBinding).topBannerPager.currentItem,
            )
            3 -> {
                val executor = target as SerialExecutor
                val runnable = argument as Runnable
                // scheduleNext sits in finally, so it is called whether or not the wrapped
                // runnable throws; any exception still propagates after it.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            4 -> AppStoreUtils.installApk(target as Context, argument as File)
            9 -> {
                val fragment = target as BasketballMatchFragment
                val view = argument as TextView
                fragment.safeBinding?.let { binding ->
                    val scroll = binding.sceneTabsScroll
                    // The loop adds each left offset while walking up the parents until it reaches
                    // the scroll view, giving the tab's x inside the scroll content. If the tab is
                    // not inside that scroll view, the walk goes on until a parent is not a View.
                    var left = 0
                    var current: View? = view
                    while (current != null && current != scroll) {
                        left += current.left
                        current = current.parent as? View
                    }
                    // This centres the tab in the viewport. For example, left 500, tab width 100
                    // and scroll width 400 give 500 + 50 - 200 = 350. Negative targets are clamped
                    // to 0. Nothing happens when safeBinding is null.
                    scroll.smoothScrollTo((left + view.width / 2 - scroll.width / 2).coerceAtLeast(0), 0)
                }
            }
            10 -> (target as BasketballMatchFragment).dispatchSearchQuery(argument as String)
            11 -> {
                val editText = target as EditText
                val imm = argument as InputMethodManager
                // The keyboard is requested only for a field that is attached, visible and
                // focused. The request goes both through the insets controller and through
                // InputMethodManager.
                if (editText.isAttachedToWindow && editText.isShown && editText.hasFocus()) {
                    ViewCompat.getWindowInsetsController(editText)?.show(WindowInsetsCompat.Type.ime())
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            12 -> (target as ChatRoomActivity).appendMessage(argument as SocialChatMessage)
            19 -> {
                val fragment = target as FootballSceneFragment
                val animator = argument as ValueAnimator
                // The animator is started only while the fragment is still added and still has a
                // view.
                if (fragment.view != null && fragment.isAdded) {
                    animator.start()
                }
            }
            21 -> {
                val fragment = target as HotMatchFragment
                val view = argument as TextView
                // This uses the same left-offset walk and centring arithmetic as the basketball
                // tab strip, with no action when the binding is gone.
                fragment.getBindingOrNull()?.let { binding ->
                    val scroll = binding.leagueTabsScroll
                    var left = 0
                    var current: View? = view
                    while (current != null && current != scroll) {
                        left += current.left
                        current = current.parent as? View
                    }
                    scroll.smoothScrollTo((left + view.width / 2 - scroll.width / 2).coerceAtLeast(0), 0)
                }
            }
            22 -> (target as HotMatchFragment).onQueryChanged(argument as String)
            25 -> {
                val view = target as View
                val binding = argument as ActivityLiveDetailBinding
                // Only the direct parent's left is added, so startX is exact only when the tab
                // sits one container deep inside the scroll content.
                val parentLeft = (view.parent as? View)?.left ?: 0
                val startX = parentLeft + view.left
                val endX = startX + view.width
                val margin = 14.dp
                val tabs = binding.scrollLiveTabs
                val left = tabs.scrollX
                val right = left + tabs.width
                // The strip scrolls only as far as needed to keep the tab a margin away from the
                // edges. For example, scrollX 0, width 300, margin 42 and a tab from 280 to 360:
                // the left test fails, 360 > 258, so the target is 360 - 300 + 42 = 102. A tab
                // wider than the viewport takes the left branch. The right-hand target is not
                // clamped.
                if (startX < left + margin) {
                    tabs.smoothScrollTo((startX - margin).coerceAtLeast(0), 0)
                } else if (endX > right - margin) {
                    tabs.smoothScrollTo(endX - tabs.width + margin, 0)
                }
            }
            26 -> {
                val sender = target as ChatSender
                val message = argument as String
                sender.send(message)
            }
            27 -> {
                val activity = target as LiveDetailActivity
                val message = argument as LiveChatMessage
                // Nothing is done once the activity is finishing or destroyed.
                if (activity.isFinishing || activity.isDestroyed) return
                var resolvedMessage = message
                // Anchor and admin messages without a usable display name get a substitute name.
                val senderName = if (resolvedMessage.role == ChatRole.ANCHOR) {
                    val rawName = resolvedMessage.name.trim()
                    val rawSenderId = resolvedMessage.senderId.trim()
                    val anchorFallback = activity.getString(R.string.live_chat_role_anchor)
                    val anchorName = activity.anchorName.trim()
                    val anchorId = activity.anchorId
                    when {
                        // Placeholder-like anchor names are replaced by the activity's anchor name
                        // when it is non-blank. Placeholders are a blank name, the localized
                        // fallback, the hard-coded literal, the sender id, an anchor_ prefix, or
                        // the positive numeric anchor id. Otherwise the trimmed raw name is kept,
                        // then the anchor name, then the fallback.
                        anchorName.isNotBlank() && (
                            rawName.isBlank() ||
                                rawName == anchorFallback ||
                                rawName == "主播" ||
                                rawName == rawSenderId ||
                                rawName.startsWith("anchor_", ignoreCase = true) ||
                                (anchorId > 0 && rawName == anchorId.toString())
                            ) -> anchorName
                        rawName.isNotBlank() -> rawName
                        anchorName.isNotBlank() -> anchorName
                        else -> anchorFallback
                    }
                } else if (resolvedMessage.role == ChatRole.ADMIN) {
                    val rawName = resolvedMessage.name.trim()
                    val rawSenderId = resolvedMessage.senderId.trim()
                    val adminFallback = activity.getString(R.string.live_chat_role_admin)
                    when {
                        rawName.isBlank() ||
                            rawName == adminFallback ||
                            rawName == "管理员" ||
                            rawName == rawSenderId ||
                            rawName.startsWith("admin_", ignoreCase = true) -> {
                            // The cache key is the first non-blank value among messageUid, sender
                            // id, a positive sentTime, and content, falling back to the literal
                            // admin. getOrPut makes every message with the same key get the same
                            // nickname. A blank generated nickname becomes the localized admin
                            // fallback.
                            val baseId = resolvedMessage.messageUid.takeIf { !it.isNullOrBlank() }
                                ?: rawSenderId.ifBlank {
                                    resolvedMessage.sentTime.takeIf { it > 0 }?.toString().orEmpty()
                                }.ifBlank { resolvedMessage.content }.ifBlank { "admin" }
                            activity.sentMessageIds.getOrPut(baseId) {
                                SportsNicknameData.fallbackRandomNickname(baseId).ifBlank { adminFallback }
                            }
                        }
                        else -> rawName
                    }
                } else {
                    resolvedMessage.name
                }
                // Names are compared after trimming, so a name with surrounding spaces is also
                // rewritten to its trimmed form.
                if (senderName != resolvedMessage.name) {
                    resolvedMessage = resolvedMessage.copy(name = senderName)
                }
                // Blocking is checked on senderId, which the renaming never changes.
                if (LiveChatBlockStore.INSTANCE.isBlocked(resolvedMessage.senderId)) return
                // A message counts as before entry only when both times are positive and sentTime
                // is earlier than joinTimeMs. It is dropped only if the activity's own check also
                // agrees.
                val isMessageBeforeEntry = activity.joinTimeMs > 0 &&
                    resolvedMessage.sentTime > 0 &&
                    resolvedMessage.sentTime < activity.joinTimeMs
                if (isMessageBeforeEntry && activity.isMessageBeforeEntry(resolvedMessage)) return
                // Entry notices never reach the chat list; they become a danmaku line, and only
                // when they are not from before entry.
                if (resolvedMessage.messageType == "live_entry" || resolvedMessage.content == "进入了直播间") {
                    if (!isMessageBeforeEntry) {
                        activity.showDanmaku("${resolvedMessage.name} 进入了直播间")
                    }
                } else {
                    activity.chatFragment?.appendMessages(listOf(resolvedMessage))
                    val isHistoryMessage = isMessageBeforeEntry
                    // History, system messages and admin notices are still appended to the chat,
                    // but they are not sent to newMessageWatcher.
                    val isNoticeMessage = resolvedMessage.isSystem || (resolvedMessage.role == ChatRole.ADMIN && resolvedMessage.isNotice)
                    if (!isHistoryMessage && !isNoticeMessage) {
                        activity.newMessageWatcher.value.send("${resolvedMessage.name}: ${resolvedMessage.content}")
                    }
                }
            }
            28 -> {
                val controllerFuture = target as ListenableFuture<*>
                val activity = argument as LiveDetailActivity
                try {
                    // get() blocks if the future is not yet complete. A failed future, a result
                    // that is not a MediaController, or an interruption all end in the catch
                    // block, and an interruption restores the thread's interrupt flag.
                    val controller = controllerFuture.get() as MediaController
                    activity.mediaController = controller
                    activity.attachPlayer(controller, true, false)
                    controller.addListener(LivePlayerListener(activity, controller))
                    // Pending playback is started before the pause check, so playback started here
                    // still ends paused while an overlay is showing or the player is marked
                    // suspended. The suspended flag is consumed by that pause.
                    if (activity.playerPending) {
                        activity.startPlayback(controller)
                    }
                    if (activity.isOverlayShowing() || activity.playerSuspended) {
                        controller.playWhenReady = false
                        activity.playerSuspended = false
                    }
                } catch (e: Exception) {
                    if (e is InterruptedException) Thread.currentThread().interrupt()
                    Log.e("DispatchRunnable", "Media controller connection failed", e)
                }
            }
            else -> {
                val fragment = target as LiveDetailChatFragment
                val recyclerView = argument as RecyclerView
                // The pending flag is cleared before the lifecycle check, so it is reset even when
                // the fragment is no longer added.
                fragment.scrollPending = false
                if (fragment.isAdded && fragment.view != null) {
                    // The keys are rebuilt after the sort, and the adapter receives a copy made by
                    // toList rather than the mutable list itself. Scrolling targets the last index
                    // and is skipped when the list is empty.
                    fragment.messages.sortBy { LiveDetailChatFragment.sortTime(it) }
                    fragment.rebuildMessageKeys()
                    (recyclerView.adapter as? BindingAdapter)?.setModels(fragment.messages.toList())
                    if (fragment.messages.isNotEmpty()) {
                        recyclerView.scrollToPosition(fragment.messages.size - 1)
                    }
                }
            }
        }
    }
}

package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.emojipicker.EmojiView
import androidx.media3.common.Timeline
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.BackgroundThreadStateHandler
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.CodecParameters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.session.MediaController
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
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
import com.dorvetor.tybase.utils.getDp
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.PagingQueryResult
import java.io.File
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext

/**
 * Runnable that performs one of several deferred actions, selected by [kind],
 * on the captured [target] and [argument].
 */
class DispatchRunnable(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : Runnable {

    constructor(transition: TransitionHelper, view: View, rect: Rect) : this(view, rect, 14)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // kind picks the branch and fixes the types of target and argument; a mismatched pair
        // throws ClassCastException, and any kind above 28 runs the chat-list branch.
        when (kind) {
            0 -> AdsMediaSource.c(target as AdsMediaSource, argument as Timeline)
            1 -> (target as TaskExecutor2).runTask(argument as ScheduledTask)
            2 -> (target as AnchorLiveCategoryFragment).applyBannerTrack(
                (argument as ItemAnchorLiveHeaderBinding).topBannerPager.currentItem,
            )
            3 -> {
                val executor = target as SerialExecutor
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            4 -> AppStoreUtils.installDownloadedApk(target as Context, argument as File)
            5 -> AudioManagerCompat.a(target as Context, argument as ConditionVariable)
            6 -> AudioRendererEventListener.EventDispatcher.e(
                target as AudioRendererEventListener.EventDispatcher,
                argument as CodecParameters,
            )
            7 -> AudioRendererEventListener.EventDispatcher.n(
                target as AudioRendererEventListener.EventDispatcher,
                argument as String,
            )
            8 -> BackgroundThreadStateHandler.a(target as BackgroundThreadStateHandler<Any?>, argument as StateUpdate)
            9 -> {
                val fragment = target as BasketballMatchFragment
                val view = argument as TextView
                fragment.getSafeBinding()?.let { binding ->
                    val scroll = binding.sceneTabsScroll
                    var left = 0
                    var current: View? = view
                    while (current != null && current != scroll) {
                        left += current.left
                        current = current.parent as? View
                    }
                    scroll.smoothScrollTo((left + view.width / 2 - scroll.width / 2).coerceAtLeast(0), 0)
                }
            }
            10 -> (target as BasketballMatchFragment).dispatchSearchQuery(argument as String)
            11 -> {
                val editText = target as EditText
                val imm = argument as InputMethodManager
                // The keyboard is requested only for a focused, visible, attached field.
                if (editText.isAttachedToWindow && editText.isShown && editText.hasFocus()) {
                    WindowInsetsHelper.getController(editText)?.let {
                        it.impl.requestInsets(8)
                    }
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            12 -> (target as ChatRoomActivity).appendMessage(argument as SocialChatMessage)
            13 -> {
                val textWatcher = target as DateTextWatcher
                val filledText = argument as String
                val inputLayout = textWatcher.inputLayout
                val dateFormat = textWatcher.dateFormat
                val context = inputLayout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val invalidFormatUse = context.getString(R.string.mtrl_picker_invalid_format_use)
                val filledTextWithNoBreakingSpace = filledText.replace(' ', '\u00A0')
                val format = String.format(invalidFormatUse, filledTextWithNoBreakingSpace)
                val invalidFormatForRange = context.getString(R.string.mtrl_picker_invalid_format_example)
                // The example shows today's date in the same format the field expects.
                val exampleDate = dateFormat.format(Date(UtcCalendars.getInstance().timeInMillis))
                val exampleDateWithNoBreakingSpace = exampleDate.replace(' ', '\u00A0')
                val errorMessage =
                    "$invalidFormat\n$format\n${String.format(invalidFormatForRange, exampleDateWithNoBreakingSpace)}"
                inputLayout.error = errorMessage
                textWatcher.validate()
            }
            14 -> TransitionHelper.getViewBounds(target as View, argument as Rect)
            15 -> {
                val helper = target as androidx.fragment.app.g
                val container = argument as ViewGroup
                for (record in helper.c as ArrayList<OperationInfo>) {
                    val operation = record.operation
                    val view = operation.c.view
                    if (view != null) {
                        MiscUtils.applyVisibility(operation.a, view, container)
                    }
                }
            }
            16 -> DownloadHelper.b(target as DownloadHelper, argument as IOException)
            17 -> DownloadHelper.e(target as DownloadHelper, argument as DownloadHelper.Callback)
            18 -> {
                val emoji = target as CharSequence?
                val emojiView = argument as EmojiView
                val bitmap = emojiView.c
                if (emoji != null) {
                    // Draws only if the view still holds this emoji; otherwise the view is just
                    // invalidated.
                    if (emoji == emojiView.d) {
                        var renderingEmoji = emoji
                        if (EmojiPickerView.l) {
                            val processedEmoji: CharSequence = Environment2.get()
                                .process(emoji, 0, emoji.length) ?: emoji
                            renderingEmoji = processedEmoji
                        }
                        var needsVariantAvailabilityIndicator = emojiView.a
                        if (needsVariantAvailabilityIndicator) {
                            val map = EmojiCategoryLoader3.emojiCategoryMap
                            if (map == null) {
                                CoroutineErrors.reportError("BundledEmojiListLoader.load is not called or complete")
                                // Returns without drawing or invalidating when the category map
                                // has not been loaded.
                                return
                            }
                            needsVariantAvailabilityIndicator = map.containsKey(emoji)
                        }
                        val textPaint = emojiView.b
                        bitmap.eraseColor(Color.TRANSPARENT)
                        val canvas = Canvas(bitmap)
                        // Spanned text is laid out centred across the canvas width; plain text is
                        // centred by measured width with its top at y = 0.
                        if (renderingEmoji is Spanned) {
                            val spannedEmoji = renderingEmoji
                            val layout = StaticLayout.Builder.obtain(spannedEmoji, 0, spannedEmoji.length, textPaint, canvas.width)
                                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                                .setLineSpacing(0f, 1f)
                                .setIncludePad(false)
                                .build()
                            layout.draw(canvas)
                        } else {
                            val emojiSize = textPaint.measureText(renderingEmoji, 0, renderingEmoji.length)
                            canvas.drawText(
                                renderingEmoji,
                                0,
                                renderingEmoji.length,
                                (canvas.width.toFloat() - emojiSize) / 2.0f,
                                -textPaint.fontMetrics.top,
                                textPaint,
                            )
                        }
                        if (needsVariantAvailabilityIndicator) {
                            val indicator = emojiView.context.getDrawable(R.drawable.variant_availability_indicator)
                            if (indicator != null) {
                                val width = canvas.width
                                val height = canvas.height
                                val indicatorWidth = emojiView.context.resources
                                    .getDimensionPixelSize(R.dimen.variant_availability_indicator_width)
                                val indicatorHeight = emojiView.context.resources
                                    .getDimensionPixelSize(R.dimen.variant_availability_indicator_height)
                                // Places the indicator in the bottom-right corner, sized by the
                                // two dimension resources.
                                indicator.bounds = Rect(
                                    width - indicatorWidth,
                                    height - indicatorHeight,
                                    width,
                                    height,
                                )
                            }
                            indicator!!.draw(canvas)
                        }
                        emojiView.contentDescription = emojiView.context.getString(R.string.emoji_content_desc, emojiView.d)
                    }
                    emojiView.invalidate()
                } else {
                    bitmap.eraseColor(Color.TRANSPARENT)
                }
            }
            19 -> {
                val fragment = target as FootballSceneFragment
                val animator = argument as ValueAnimator
                if (fragment.view != null && fragment.isAdded) {
                    animator.start()
                }
            }
            20 -> HandlerContext.a(target as CancellableContinuation<Unit>, argument as HandlerContext)
            21 -> {
                val fragment = target as HotMatchFragment
                val view = argument as TextView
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
            23 -> IRongCoreCallback.PageResultCallback.b(
                argument as IRongCoreEnum.CoreErrorCode,
                target as IRongCoreCallback.PageResultCallback<Any?>,
            )
            24 -> IRongCoreCallback.PageResultCallback.a(
                target as IRongCoreCallback.PageResultCallback<Any?>,
                argument as PagingQueryResult<Any?>,
            )
            25 -> {
                val view = target as View
                val binding = argument as ActivityLiveDetailBinding
                val parentLeft = (view.parent as? View)?.left ?: 0
                val startX = parentLeft + view.left
                val endX = startX + view.width
                val margin = getDp(14)
                val tabs = binding.scrollLiveTabs
                val left = tabs.scrollX
                val right = left + tabs.width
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
                if (activity.isFinishing || activity.isDestroyed) return
                var resolvedMessage = message
                // Anchor and admin messages without a usable display name get a substitute name.
                val senderName = if (resolvedMessage.role == ChatRole.ANCHOR) {
                    val rawName = resolvedMessage.name.trim()
                    val rawSenderId = resolvedMessage.senderId.trim()
                    val anchorFallback = activity.getString(R.string.live_chat_role_anchor)
                    val anchorName = activity.anchorName.trim()
                    val anchorId = activity.anchorId
                    // A placeholder anchor name (blank, the role label, the sender id, an
                    // "anchor_" prefix or the numeric anchor id) is replaced by the room's anchor
                    // name when one is known.
                    when {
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
                            // Key for the generated nickname: message uid, then sender id, then
                            // send time, then content, then "admin".
                            val baseId = resolvedMessage.messageUid.takeIf { !it.isNullOrBlank() }
                                ?: rawSenderId.ifBlank {
                                    resolvedMessage.sentTime.takeIf { it > 0 }?.toString().orEmpty()
                                }.ifBlank { resolvedMessage.content }.ifBlank { "admin" }
                            // Caching by key gives the same admin the same substitute nickname for
                            // every later message.
                            activity.sentMessageIds.getOrPut(baseId) {
                                SportsNicknameData.fallbackRandomNickname(baseId).ifBlank { adminFallback }
                            }
                        }
                        else -> rawName
                    }
                } else {
                    resolvedMessage.name
                }
                if (senderName != resolvedMessage.name) {
                    resolvedMessage = resolvedMessage.copy(name = senderName)
                }
                if (LiveChatBlockStore.isBlocked(resolvedMessage.senderId)) return
                // Counts as history only when both join time and send time are positive and the
                // message predates joining.
                val isMessageBeforeEntry = activity.joinTimeMs > 0 &&
                    resolvedMessage.sentTime > 0 &&
                    resolvedMessage.sentTime < activity.joinTimeMs
                if (isMessageBeforeEntry && activity.isMessageBeforeEntry(resolvedMessage)) return
                // Entry notices never reach the chat list; they show as danmaku only when sent
                // after joining.
                if (resolvedMessage.messageType == "live_entry" || resolvedMessage.content == "进入了直播间") {
                    if (!isMessageBeforeEntry) {
                        activity.showDanmaku("${resolvedMessage.name} 进入了直播间")
                    }
                } else {
                    activity.chatFragment?.appendMessages(resolvedMessage.toChatList())
                    val isHistoryMessage = isMessageBeforeEntry
                    val isNoticeMessage = resolvedMessage.isSystem || (resolvedMessage.role == ChatRole.ADMIN && resolvedMessage.isNotice)
                    // History and system or admin notices are added to the chat but not sent to
                    // newMessageWatcher.
                    if (!isHistoryMessage && !isNoticeMessage) {
                        activity.newMessageWatcher.value.send("${resolvedMessage.name}: ${resolvedMessage.content}")
                    }
                }
            }
            28 -> {
                val controllerFuture = target as ListenableMediaFuture
                val activity = argument as LiveDetailActivity
                try {
                    val controller = controllerFuture.get() as MediaController
                    activity.mediaController = controller
                    activity.attachPlayer(controller, true, false)
                    controller.addListener(LivePlayerListener(activity, controller))
                    // Playback requested before the controller was ready starts now.
                    if (activity.playerPending) {
                        activity.startPlayback(controller)
                    }
                    // A visible overlay or an earlier suspend keeps the player paused; the suspend
                    // flag is consumed here.
                    if (activity.isOverlayShowing() || activity.playerSuspended) {
                        controller.playWhenReady = false
                        activity.playerSuspended = false
                    }
                } catch (_: Exception) {
                }
            }
            else -> {
                val fragment = target as LiveDetailChatFragment
                val recyclerView = argument as RecyclerView
                // Cleared before the isAdded check so a new scroll can be posted even if this one
                // does nothing.
                fragment.scrollPending = false
                if (fragment.isAdded && fragment.view != null) {
                    // Messages are sorted by sortTime before keys are rebuilt so the keys follow
                    // display order.
                    fragment.messages.sortBy { it.sortTime }
                    fragment.rebuildMessageKeys()
                    (recyclerView.adapter as? BindingAdapter)?.setModels(fragment.messages.toList())
                    // Scrolls to the last row only when there is one; an empty list would give
                    // index -1.
                    if (fragment.messages.isNotEmpty()) {
                        recyclerView.i0(fragment.messages.size - 1)
                    }
                }
            }
        }
    }
}

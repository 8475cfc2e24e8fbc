/*
 * Delivers the outcome of an IM operation back to the screen that started it. Kind 0 handles a
 * message recall, kind 1 a chat room connection, and any other kind a danmaku send. Each public
 * constructor fixes the kind and the payload type together. run() casts the target and payload
 * back by kind, so a kind must never be paired with a different payload type or activity.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.models
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.utils.MMKVUtil
import com.dorvetor.tybase.utils.showToast
import io.rong.imlib.RongIMClient
import kotlinx.coroutines.launch

/**
 * Result callback shared by the chat room and live room screens; [kind] selects which one it serves.
 */
class ChatMessageTask private constructor(
    val kind: Int,
    val success: Boolean,
    val target: ShyBaseActivity<*, *>,
    val text: String,
    val payload: Any?,
) : Runnable {

    /**
     * Kind 1: the payload is the callback, which receives false when the operation failed.
     */
    constructor(success: Boolean, callback: ChatRoomResultCallback, target: ChatRoomActivity, text: String) :
        this(1, success, target, text, callback)

    /**
     * Kind 2, which falls into the else branch together with any kind other than 0 and 1: the
     * payload is the nullable IM error code.
     */
    constructor(success: Boolean, target: LiveDetailActivity, text: String, code: RongIMClient.ErrorCode?) :
        this(2, success, target, text, code)

    /**
     * Kind 0: the payload is the message whose recall was requested.
     */
    constructor(success: Boolean, text: String, target: ChatRoomActivity, message: SocialChatMessage) :
        this(0, success, target, text, message)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as ChatRoomActivity
                val message = payload as SocialChatMessage
                if (success) {
                    val list = activity.messages
                    // Messages are matched by messageUid. If the message is already gone from the
                    // list, nothing changes and no toast is shown, even though the recall
                    // succeeded.
                    val index = list.indexOfFirst { it.messageUid == message.messageUid }
                    if (index >= 0) {
                        list.removeAt(index)
                        // The mutated list is assigned back to the chat list's models so the list
                        // shows the removal.
                        activity.binding.chatList.models = list
                    }
                    return
                }
                // A blank error text falls back to the fixed "recall failed" message.
                showToast(if (text.isBlank()) "撤回失败" else text)
            }
            1 -> {
                val callback = payload as ChatRoomResultCallback
                val activity = target as ChatRoomActivity
                if (!success) {
                    callback.invoke(false)
                } else {
                    // The connected flag is set before the follow-up coroutine starts. That
                    // coroutine gets the text and the callback. On failure the flag is left
                    // untouched.
                    activity.isConnected = true
                    activity.lifecycleScope.launch(block = ChatRoomResultCoroutine(activity, text, callback))
                }
            }
            else -> {
                val activity = target as LiveDetailActivity
                val code = payload as RongIMClient.ErrorCode?
                if (success) {
                    // The sent counter increments on every successful send, whether or not
                    // tracking is enabled.
                    activity.danmakuStats().sentCount++
                    val params = activity.buildTrackParams(
                        mapOf(
                            "source_position" to "live_detail_danmaku",
                            "text_length" to text.length.coerceAtMost(500).toString(),
                        ),
                    )
                    if (EventTracker.enabled.get() && EventTracker.sink != null) {
                        val user = UserCache.getInstance().getUser()
                        val id = user?.id ?: 0
                        // A missing user or a non-positive id counts as anonymous, so the
                        // once-only key uses the anonymous device id instead.
                        val userId = if (id > 0) id else null
                        // Only the first danmaku per user is reported.
                        val key = "track_first_danmaku_send_sent_v1_" + (userId?.toString() ?: EventTracker.getOrCreateAnonDeviceId())
                        if (!MMKVUtil.getBoolean(key, false)) {
                            val messageId = params["message_id"] ?: ""
                            // The event id is the message_id with a "_first_danmaku" suffix, or
                            // "live_danmaku" with that suffix when message_id is missing or blank.
                            // For example, this gives "live_danmaku_first_danmaku".
                            val baseId = if (messageId.isBlank()) "live_danmaku" else messageId
                            // In map addition the right-hand entries win, so message_id, position
                            // and source_position replace any values already in params.
                            val firstParams = params + mapOf(
                                "message_id" to StringUtils.truncate(128, baseId + "_first_danmaku"),
                                "position" to "live_detail_danmaku",
                                "source_position" to "live_detail_danmaku",
                            )
                            EventTracker.enqueueWithDefaults(
                                "first_danmaku_send",
                                firstParams + EventTracker.buildActionParams(
                                    "first_danmaku_send",
                                    EventTracker.encodeProperties(
                                        mapOf(
                                            "live_id" to (firstParams["live_id"] ?: ""),
                                            "anchor_uid" to (firstParams["anchor_uid"] ?: ""),
                                            "source_page" to (firstParams["source_page"] ?: ""),
                                            "source_position" to (firstParams["source_position"] ?: ""),
                                        ),
                                    ),
                                ),
                            )
                            // The flag is written only after the event has been enqueued, so a
                            // throw from enqueueing leaves it unset and the next danmaku tries
                            // again.
                            MMKVUtil.putBoolean(key, true)
                        }
                    }
                } else if (RongChatRoomManager.isChatRoomBlockedError(code)) {
                    activity.onChatRoomBlocked()
                } else {
                    showToast(ResultUtils.getStringRes(R.string.livedetailactivity_code_text_17))
                }
            }
        }
    }
}

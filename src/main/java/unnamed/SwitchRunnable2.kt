/*
 * Runs deferred work captured as three untyped values, with kind choosing the task. Kind 5 applies
 * a text-check result to a chat message being sent, and kind 6 reloads group info before a send.
 * Kind 12 starts a scene animation, kind 15 refreshes the private chat mark on the live page, and
 * kind 17 appends a line to a local login log. The branches share no state, and each one reads
 * only its own casts of target, arg1 and arg2.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.os.Environment
import android.util.Log
import android.widget.TextView
import com.drake.brv.utils.models
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.data.TextCheckResult
import com.dorvetor.qyty.databinding.ActivityChatRoomBinding
import com.dorvetor.qyty.ui.event.FootballSceneFragment
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.showToast
import io.rong.imlib.model.Conversation
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

// Runs one of several deferred actions, selected by kind, on the three captured values.
class SwitchRunnable2(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : Runnable {
    /**
     * kind selects the branch, and each cast assumes the caller paired kind with matching argument
     * types; a mismatch throws ClassCastException. A kind without a branch does nothing.
     */
    override fun run() {
        when (kind) {
            5 -> {
                val result = target as TextCheckResult
                val activity = arg1 as ChatRoomActivity
                val messages = activity.messages
                val original = arg2 as String
                // Any ok value other than 1 counts as a rejected text.
                if (result.ok != 1) {
                    activity.sending = false
                    // The last message is dropped only if it is the user's own and still holds the
                    // original text, so a newer message is never removed.
                    if (messages.isNotEmpty() && (CollectionUtils.last(messages) as SocialChatMessage).isMine && ObjectUtils.areEqual((CollectionUtils.last(messages) as SocialChatMessage).content, original)) {
                        messages.removeAt(messages.size - 1)
                        (activity.binding as ActivityChatRoomBinding).chatList.models = messages
                    }
                    val reason = result.reason
                    // A blank reason falls back to a fixed message.
                    showToast(if (StringUtils.isBlank(reason)) "\u5305\u542b\u8fdd\u89c4\u5185\u5bb9\uff0c\u8bf7\u4fee\u6539\u540e\u91cd\u8bd5" else reason)
                } else {
                    var text = result.text
                    // A blank checked text means the original is sent as it is.
                    if (StringUtils.isBlank(text)) text = original
                    // For example, original "hi" with a blank result.text gives text "hi", which
                    // equals the original, so the list is left untouched. Only a changed text
                    // replaces the last own message and scrolls to it.
                    if (!ObjectUtils.areEqual(text, original) && messages.isNotEmpty() && (CollectionUtils.last(messages) as SocialChatMessage).isMine && ObjectUtils.areEqual((CollectionUtils.last(messages) as SocialChatMessage).content, original)) {
                        messages[messages.size - 1] = (CollectionUtils.last(messages) as SocialChatMessage).copy(content = text)
                        (activity.binding as ActivityChatRoomBinding).chatList.models = messages
                        (activity.binding as ActivityChatRoomBinding).chatList.scrollToPosition(messages.size - 1)
                    }
                    val onSent = ChatSendCallback(activity, text, 1)
                    // The checked text, not the original, is what goes to the IM group.
                    RongGroupManager.sendGroupText(activity.rongGroupId, text, ChatRoomResultCallback(onSent, activity, text))
                }
            }
            6 -> {
                val activity = target as ChatRoomActivity
                val text = arg1 as String
                val onResult = arg2 as ChatSendCallback
                // Group info is reloaded only with a positive groupId and a non-blank IM group id.
                // Otherwise the callback gets false at once and nothing loads.
                if (activity.groupId > 0L && !StringUtils.isBlank(activity.rongGroupId)) {
                    activity.groupLoaded = false
                    (activity.viewModel as ChatRoomViewModel).loadGroupInfo(activity.groupId, ChatRoomResultCallback(activity, onResult, text))
                } else {
                    onResult.invoke(false)
                }
            }
            12 -> {
                val fragment = target as FootballSceneFragment
                val animator = arg1 as ValueAnimator
                val label = arg2 as TextView
                // The fragment may have left its screen by the time this runs, so the animation
                // starts only while the fragment is added and has a view.
                if (fragment.view != null && fragment.isAdded) {
                    animator.start()
                    // 300 ms later, the label gets TaskRunnable2 with kind 3.
                    label.postDelayed(TaskRunnable2(3, label), 300L)
                }
            }
            15 -> {
                val activity = target as LiveDetailActivity
                val targetId = arg1 as String
                // The conversation may be null, and the update runs only while the activity is
                // alive and its anchorId, as text, matches targetId.
                val conversation = arg2 as Conversation?
                if (!activity.isFinishing && !activity.isDestroyed && ObjectUtils.areEqual("${activity.anchorId}", targetId)) {
                    // A null conversation or a null unread count counts as 0.
                    val z = ((conversation?.unreadMessageCount) ?: 0) > 0
                    // The private tab is marked only when there are unread messages and another
                    // tab is current.
                    activity.updatePrivateTab(z && activity.currentTab != LiveSourceType.PRIVATE_CHAT, true)
                }
            }
            17 -> {
                val context = target as Context
                val packageName = arg1 as String
                val message = arg2 as String
                // Every failure inside is caught and only logged below, so writing the log never
                // throws to the caller.
                val result = runCatching {
                    val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                    // Falls back to internal storage when external storage is unavailable.
                    val baseDir = externalFilesDir ?: context.filesDir
                    val logFile = File(File(baseDir, "logs"), "onekey-login.log")
                    // Creates the logs folder before the first write.
                    logFile.parentFile?.mkdirs()
                    // Keep a single backup once the log grows past 512 KB
                    if (logFile.exists() && logFile.length() > 524288L) {
                        val backupFile = File(logFile.parentFile, "onekey-login.log.bak")
                        if (backupFile.exists()) {
                            backupFile.delete()
                        }
                        logFile.renameTo(backupFile)
                    }
                    // SimpleDateFormat is not thread-safe, so each thread keeps its own instance,
                    // created on first use by DateFormatSupplier.
                    val format = AppTaskRunner.appEnvironment.get() as SimpleDateFormat
                    val line = format.format(Date()) + " package=" + packageName + " " + message + "\n"
                    // Opens the file in append mode, so each call adds one line, and use closes
                    // the stream even if the write fails.
                    FileOutputStream(logFile, true).use { stream ->
                        stream.write(line.toByteArray(Charsets.UTF_8))
                    }
                }
                val throwable = result.exceptionOrNull()
                if (throwable != null) {
                    Log.w("OneKeyLoginLocalLog", "write failed", throwable)
                }
            }
        }
    }
}

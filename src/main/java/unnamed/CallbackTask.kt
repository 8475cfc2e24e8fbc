/*
 * Runs one of three deferred UI actions, chosen by opcode. Opcodes 0 and 4 scroll the basketball
 * or football scene's match list to index, using the anchor's offset. Opcode 1 merges a loaded
 * chat message list into a ChatRoomActivity. When that list arrives empty, it first schedules a
 * retry.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.utils.models
import com.dorvetor.qyty.databinding.ActivityChatRoomBinding
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.ui.event.BasketballSceneFragment
import com.dorvetor.qyty.ui.event.FootballSceneFragment
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

/** Runs one of several deferred callbacks, chosen by [opcode]. */
class CallbackTask(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val argument: Any?,
    @JvmField val opcode: Int
) : Runnable {
    /**
     * Takes argument before index and forwards to the primary constructor, so both argument orders
     * build the same task.
     */
    constructor(target: Any?, argument: Any?, index: Int, opcode: Int) : this(target, index, argument, opcode)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // opcode decides how target and argument are cast, so a mismatched pair throws
        // ClassCastException. Any other opcode does nothing.
        when (opcode) {
            0 -> {
                val fragment = target as BasketballSceneFragment
                val anchor = argument as ScrollAnchor
                // If the binding is gone or the list lacks a LinearLayoutManager, the scroll is
                // skipped without error.
                val binding = fragment.getBindingOrNull() ?: return
                val manager = binding.rvMatches.layoutManager as? LinearLayoutManager ?: return
                manager.scrollToPositionWithOffset(index, anchor.offset)
            }

            1 -> {
                val list = target as ArrayList<SocialChatMessage>
                val activity = argument as ChatRoomActivity
                val x = activity.messages
                val z = ChatRoomActivity.ZERO
                // Retries only while both lists are empty and historyOffset is below 2. Each retry
                // raises the offset, so the delay value grows: offset 1 gives 350, offset 2 gives
                // 700.
                if (list.isEmpty() && x.isEmpty() && activity.historyOffset < 2) {
                    activity.historyOffset++
                    val l = activity.historyOffset * 350L
                    // Cancelling before replacing keeps a single conversationJob running.
                    activity.conversationJob?.cancel()
                    activity.conversationJob = activity.lifecycleScope
                        .launch(block = ChatHistoryRetryJob(l, activity, index, null))
                    return
                }
                // historyLoaded is consumed here. When it is set, the new list is sorted and
                // replaces the shown one. Otherwise it is merged with a snapshot of the current
                // messages.
                val t = activity.historyLoaded
                activity.historyLoaded = false
                val list1 = CollectionUtils.toList(x)
                val list2 = if (t) {
                    CollectionUtils.sortedWith(list, OccurTimeComparator(15))
                } else {
                    ChatRoomActivity.mergeMessages(list, list1)
                }
                // Equal lists mean nothing changed, so the adapter is not rebound; only the
                // loading flag and unread banner update.
                if (list1 == list2) {
                    activity.conversationLoading = false
                    activity.updateUnreadBanner()
                } else {
                    // Refilling x in place keeps the activity's own list instance, which then
                    // becomes the adapter models before scrolling.
                    x.clear()
                    x.addAll(list2)
                    activity.conversationLoading = false
                    (activity.binding as ActivityChatRoomBinding).chatList.models = x
                    activity.scrollToUnreadOrBottom()
                }
            }

            4 -> {
                val fragment = target as FootballSceneFragment
                val k = argument as ScrollAnchor
                val z = FootballSceneFragment.NUMERIC_REGEX
                val binding = fragment.getBindingOrNull() ?: return
                val manager = binding.matchList.layoutManager as? LinearLayoutManager ?: return
                manager.scrollToPositionWithOffset(index, k.offset)
            }

            else -> Unit
        }
    }
}

package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.data.MessageConversation
import com.dorvetor.qyty.data.PageData
import com.dorvetor.qyty.ui.social.MyGroupsActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * Mode 0 finishes the screen on the back icon, mode 1 loads a page, mode 2 applies a loaded page,
 * and any other mode binds a row.
 */
class MyGroupsBinder(
    private val activity: MyGroupsActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(target: Any?) {
        when (mode) {
            0 -> invokeInternal((target as ImageView))
            1 -> invokeInternal((target as PageRefreshLayout))
            2 -> invokeInternal((target as PageData<MessageConversation>?))
            else -> invokeInternal((target as BindingAdapter.BindingViewHolder))
        }
    }

    private fun invokeInternal(target: ImageView) {
        val groupsActivity = activity
        groupsActivity.finish()
    }

    private fun invokeInternal(target: PageRefreshLayout) {
        val groupsActivity = activity
        val vm = groupsActivity.viewModel as ProfileViewModel
        val idx = target.index
        // Requests page target.index with a page size of 20.
        vm.launch(false, GroupsErrorHandler(vm, 0), LoadGroupsPageBlock(vm, idx, 20, null))
    }

    private fun invokeInternal(target: PageData<MessageConversation>?) {
        val groupsActivity = activity
        // A null page means the load failed, so the error state is shown and nothing is appended.
        if (target == null) {
            groupsActivity.binding.pageRefreshLayout.showError()
        } else {
            // Each page is sorted on its own before being appended, so ordering is not merged
            // across pages. ItemComparator(29) wraps 28, which wraps 27, which wraps the selector.
            val selector = MultiTypeComparator(1)
            val firstStep = ItemComparator(27, selector)
            val secondStep = ItemComparator(28, firstStep)
            groupsActivity.binding.pageRefreshLayout.addData(
                target.list.sortedWith(ItemComparator(29, secondStep)),
                hasMore = PageHasMore(target, 1)
            )
            return
        }
        return
    }

    private fun invokeInternal(target: BindingAdapter.BindingViewHolder) {
        val groupsActivity = activity
        val item = target.getModel<MessageConversation>()
        val ivAvatar = target.itemView.findViewById<ImageView>(R.id.ivAvatar)
        val tvName = target.itemView.findViewById<TextView>(R.id.tvName)
        val ivOfficial = target.itemView.findViewById<ImageView>(R.id.ivOfficial)
        val tvTag = target.itemView.findViewById<TextView>(R.id.tvTag)
        val tvTime = target.itemView.findViewById<TextView>(R.id.tvTime)
        val tvPreview = target.itemView.findViewById<TextView>(R.id.tvPreview)
        val tvUnreadDot = target.itemView.findViewById<TextView>(R.id.tvUnreadDot)
        val ivPinTop = target.itemView.findViewById<ImageView>(R.id.ivPinTop)
        val ivMuted = target.itemView.findViewById<ImageView>(R.id.ivMuted)
        ivAvatar.loadImg(
            UrlUtils.fullUrl(item.avatar),
            round = true
        )
        tvName.text = item.title
        tvTime.text = MyGroupsActivity.formatTimestamp(item.updatedAt)
        tvPreview.text = ((item.preview.ifBlank { (groupsActivity.getString(R.string.social_chat_preview_default)) }))
        // Mute and pin state come from local preferences, not from the conversation item.
        val muted = GroupPrefStore.INSTANCE.isMuted(item.id)
        val pinned = GroupPrefStore.INSTANCE.isPinned(item.id)
        ivPinTop.visibility = if (pinned) View.VISIBLE else View.GONE
        // isOfficial wins when both isOfficial and isFanGroup are 1.
        if (item.isOfficial == 1) {
            ivOfficial.visibility = View.VISIBLE
            tvTag.visibility = View.VISIBLE
            tvTag.text = resString(R.string.social_tag_official)
            tvTag.setBackgroundResource(R.drawable.bg_message_tag_official)
            tvTag.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF0066FF))
        } else if (item.isFanGroup == 1) {
            ivOfficial.visibility = View.GONE
            tvTag.visibility = View.VISIBLE
            tvTag.text = groupsActivity.getString(R.string.social_tag_fans)
            tvTag.setBackgroundResource(R.drawable.bg_message_tag_fans)
            tvTag.setTextColor(ContextCompat.getColor(groupsActivity, com.dorvetor.tybase.R.color.message_tag_fans_text))
        } else {
            ivOfficial.visibility = View.GONE
            tvTag.visibility = View.GONE
        }
        // A muted group never shows the unread badge, whatever its count.
        if (muted) {
            ivMuted.visible()
            tvUnreadDot.gone()
        } else {
            ivMuted.gone()
            if (item.unread > 0) {
                tvUnreadDot.visible()
                // Counts above 99 are capped in the badge, so 150 shows "99+" and 42 shows "42".
                tvUnreadDot.text = if ((item.unread > 99)) "99+" else (item.unread.toString())
            } else {
                tvUnreadDot.gone()
            }
        }
        val tid = item.targetId
        // With a blank targetId no IM lookup happens, so the preview keeps the text set above.
        if (!tid.isBlank()) {
            val holderTag = "GROUP:$tid"
            // The tag lets the async callback detect a recycled holder
            tvPreview.tag = holderTag
            // Exceptions from the IM client are swallowed, so binding still attaches the click
            // listener below.
            runCatching {
                RongIMClient.getInstance().getConversation(
                    Conversation.ConversationType.GROUP,
                    tid,
                    GroupConversationCallback(tvPreview, holderTag, item, tvTime, groupsActivity, muted, tvUnreadDot, ivMuted)
                )
            }
        }
        target.itemView.click { ViewActionHandler(groupsActivity, item, 0).invoke(it) }
        return
    }
}

/*
 * Acts as one of several callbacks for the system notice screen, with index choosing its role. The
 * paging role asks the view model for one page of the current notice type, the index-2 role turns
 * a loaded page into list data or an error state, and any other index binds a notice row's title,
 * preview, time, unread dot and click action. Blank titles and previews fall back to
 * screen-specific texts.
 */
package unnamed

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.PageData
import com.dorvetor.qyty.ui.social.SystemNoticeActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SystemNoticeHandler(
    private val activity: SystemNoticeActivity,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // 0: 关闭页面；1: 分页加载；2: 列表数据回调；其他: 绑定消息条目
        when (index) {
            0 -> activity.finish()
            1 -> {
                val layout = arg as PageRefreshLayout
                val viewModel = activity.viewModel
                val type = activity.noticeType()
                val page = layout.index
                // Requests page layout.index of the current notice type, with 20 items per page.
                viewModel.launch(false, NoticeLoadCallback(viewModel, 2), NoticePageRequest(viewModel, type, page, 20, null))
            }
            2 -> {
                // A null page counts as a load failure and shows the error view instead of an
                // empty list.
                val data = arg as PageData<ImMessageSummary>?
                if (data == null) {
                    activity.binding.page.showError()
                } else {
                    activity.binding.page.addData(data.list, hasMore = PageHasMore(data, 2))
                }
            }
            else -> {
                val holder = arg as BindingAdapter.BindingViewHolder
                val row = holder.getModel<ImMessageSummary>()
                val itemView = holder.itemView
                val tvTitle = itemView.findViewById<TextView>(R.id.tvNoticeTitle)
                val tvContent = itemView.findViewById<TextView>(R.id.tvNoticeContent)
                val tvTime = itemView.findViewById<TextView>(R.id.tvNoticeTime)
                val ivUnread = itemView.findViewById<ImageView>(R.id.ivUnreadDot)
                val rawTitle = row.title
                // Title and preview are parsed as HTML, so markup in them is rendered rather than
                // shown as text; a blank title falls back to the screen's title.
                val title = if (rawTitle.isBlank()) activity.noticeTitle() else rawTitle
                tvTitle.text = Html.fromHtml(title, 0)
                val rawContent = row.preview
                val content = if (rawContent.isBlank()) {
                    // A fans notice wins over the type; otherwise the type is compared ignoring
                    // case, so "Like" and "likes" both get the likes placeholder, and an unknown
                    // type gets the chat notice text.
                    when {
                        activity.isFansNotice() -> activity.getString(R.string.message_entry_fans_empty)
                        else -> {
                            val type = activity.noticeType()
                            when {
                                type.equals("likes", true) || type.equals("like", true) ->
                                    activity.getString(R.string.message_entry_likes_empty)
                                type.equals("comments", true) || type.equals("comment", true) ->
                                    activity.getString(R.string.message_entry_comments_empty)
                                type.equals("match", true) -> activity.getString(R.string.social_match_notice_empty)
                                type.equals("all", true) -> activity.getString(R.string.social_message_empty)
                                else -> activity.getString(R.string.social_chat_notice)
                            }
                        }
                    }
                } else rawContent
                tvContent.text = Html.fromHtml(content, 0)
                val ts = row.updatedAt
                // A zero or negative timestamp leaves the time blank; values under 1e12 count as
                // seconds, so 1_000 becomes 1_000_000 ms, and formatting uses the device's default
                // time zone.
                val text = if (ts <= 0L) "" else {
                    // 秒级时间戳转换为毫秒
                    val millis = if (ts < 1_000_000_000_000L) ts * 1000L else ts
                    SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(millis))
                }
                tvTime.text = text
                // INVISIBLE rather than GONE keeps the dot's layout space, so read and unread rows
                // keep the same layout.
                ivUnread.visibility = if (row.unread > 0) View.VISIBLE else View.INVISIBLE
                val onItemClick = SystemNoticeClickAction(activity, row, 0)
                holder.itemView.click { onItemClick(it) }
            }
        }
    }
}

/*
 * Implements one function object for several FeedbackActivity callbacks, branching on the type
 * fixed at construction. Type 0 closes the screen, type 1 handles a submit result, type 2 pushes
 * the record list into the list adapter, and any other value binds one record row. Each branch
 * casts its single argument to what it expects, so a handler must only receive its own branch's
 * argument, and every branch returns Unit.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.FeedbackItem
import com.dorvetor.qyty.databinding.ActivityFeedbackBinding
import com.dorvetor.qyty.databinding.ItemFeedbackRecordBinding
import com.dorvetor.qyty.ui.mine.FeedbackActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visibleOrGone

// Callbacks of FeedbackActivity, selected by type: back click, submit result, record list and record item binding
class FeedbackActionHandler(
    private val activity: FeedbackActivity,
    private val type: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (type) {
            0 -> {
                // The cast only asserts that the click came from an ImageView; any other argument
                // throws ClassCastException before finish runs.
                p0 as ImageView
                activity.finish()
                Unit
            }

            1 -> {
                // A null or false result skips the whole success path, so the input keeps its
                // text.
                p0 as Boolean?
                if (p0 == true) {
                    showToast(ResultUtils.getString(R.string.feedbackactivity_code_text_1))
                    (activity.binding as ActivityFeedbackBinding).contentInput.setText("")
                    val viewModel = activity.viewModel as SportsNicknameViewModel
                    // Starts FetchFeedbackList through the view model's launch, with
                    // ViewModelCallback type 11, after the input has been cleared.
                    viewModel.launch(false, ViewModelCallback(viewModel, 11), FetchFeedbackList(viewModel, null))
                }
                Unit
            }

            2 -> {
                // A null list counts as empty, so the adapter is cleared and the empty hint is
                // toggled instead of failing.
                val list = (p0 as List<FeedbackItem>?).orEmpty()
                val rv = (activity.binding as ActivityFeedbackBinding).recordsList
                // With the safe cast, a list that has no BindingAdapter yet gets no models, but
                // the empty hint is still updated.
                val adapter = rv.adapter as? BindingAdapter
                adapter?.models = list
                (activity.binding as ActivityFeedbackBinding).historyEmptyText.visibleOrGone(list.isEmpty())
                Unit
            }

            else -> {
                val holder = p0 as BindingAdapter.BindingViewHolder
                val record = holder.getModel<FeedbackItem>()
                // Reuse the holder's cached view binding, or bind the item view reflectively on first use
                var it = holder.viewBinding as ItemFeedbackRecordBinding?
                if (it == null) {
                    it = ItemFeedbackRecordBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemFeedbackRecordBinding
                    holder.viewBinding = it
                }

                val createTime = record.createTime
                // A null or blank creation time shows "--".
                it.tvTime.setText(
                    if (StringUtils.isBlank(createTime)) "--" else createTime
                )
                it.tvContent.setText(record.content)
                // The reply block is toggled by whether replyContent is non-blank, and its text is
                // set even while the block is hidden.
                it.layoutReply.visibleOrGone(StringUtils.isBlank(record.replyContent).not())
                it.tvReplyContent.setText(record.replyContent)

                // Status 1 maps to replied, 2 to closed, and any other code to pending. The three
                // whens must stay in step so that text, background and colour agree; status 2, for
                // example, gives the closed text, the closed background and text_secondary.
                val label = when (record.status) {
                    1 -> R.string.feedback_status_replied
                    2 -> R.string.feedback_status_closed
                    else -> R.string.feedback_status_pending
                }

                val bg = when (record.status) {
                    1 -> R.drawable.bg_feedback_status_replied
                    2 -> R.drawable.bg_feedback_status_closed
                    else -> R.drawable.bg_feedback_status_pending
                }

                val color = when (record.status) {
                    1 -> com.dorvetor.tybase.R.color.color_FF1B8A4A
                    2 -> com.dorvetor.tybase.R.color.text_secondary
                    else -> com.dorvetor.tybase.R.color.color_FFFF9800
                }

                it.tvStatus.setText(ResultUtils.getString(label))
                it.tvStatus.setBackgroundResource(bg)
                it.tvStatus.setTextColor(ContextCompat.getColor(activity, color))
                Unit
            }
        }
    }
}

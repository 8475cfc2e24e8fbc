/*
 * Picks one of several points-record screen callbacks by kind. Kind 0 receives a page result and
 * either appends it to the refresh layout with its hasMore flag or switches the layout to its
 * error state. Kind 1 finishes the activity. Kind 2 starts a fetch through the activity's view
 * model for the layout's current page index. Any other kind binds one list row from a
 * PointLogItemData.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.dorvetor.qyty.data.PointLogItemData
import com.dorvetor.qyty.data.PointLogPageData
import com.dorvetor.qyty.databinding.ItemPointsRecordBinding
import com.dorvetor.qyty.ui.mine.PointsRecordActivity
import com.dorvetor.qytyxm.R

// 积分记录页的回调，按 kind 区分：0 分页数据返回，1 返回按钮，2 加载分页，其它为条目绑定
class PointsRecordAdapterAction(
    val activity: PointsRecordActivity,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(arg0: Any?): Any? = when (kind) {
        0 -> {
            val it = arg0 as PointLogPageData?
            if (it == null) {
                // A null page result shows the error state, and nothing is appended.
                activity.binding.pageRefreshLayout.showError()
            } else {
                activity.binding.pageRefreshLayout.addData(
                    it.list,
                    hasMore = { it.hasMore },
                )
            }
            Unit
        }
        1 -> {
            activity.finish()
        }
        2 -> {
            val pageRefresh = arg0 as PageRefreshLayout
            val page = pageRefresh.index
            val viewModel = activity.viewModel
            // Asks for 20 records at the index the refresh layout reports for the page being
            // loaded.
            viewModel.launch(false, ViewModelCallback(viewModel, 2), PointLogPageRequest(viewModel, page, 20, null))
            Unit
        }
        else -> {
            val bindingHolder = arg0 as BindingAdapter.BindingViewHolder
            val item = bindingHolder.getModel<PointLogItemData>()
            // Each label falls back in turn when blank. For example, if sourceLabel and typeLabel
            // are both blank, the default string resource is used, and desc then falls back to
            // that same label.
            val sourceLabel = item.sourceLabel.ifBlank { item.typeLabel }.ifBlank { activity.getString(R.string.points_record_source_default) }
            val desc = item.desc.ifBlank { item.remark }.ifBlank { sourceLabel }
            // A blank pointsText is built from points: 5 gives "+5", -3 gives "-3", and 0 counts
            // as non-negative, so it gives "+0".
            val pointsText = item.pointsText.ifBlank { if (item.points >= 0) "+" + item.points else item.points.toString() }
            val binding = bindingHolder.getBinding<ItemPointsRecordBinding>()
            // Before display, the word 积分 is replaced with 金币 in both the type text and the
            // description text.
            binding.tvRecordType.text = sourceLabel.replace("积分", "金币")
            binding.tvRecordDesc.text = desc.replace("积分", "金币")
            binding.tvRecordTime.text = item.timeText.ifBlank { "--" }
            binding.tvRecordPoints.text = pointsText
            // The colour uses the same sign rule as the text: non-negative points get the reward
            // colour and negative points get the muted colour.
            binding.tvRecordPoints.setTextColor(
                ContextCompat.getColor(
                    activity,
                    if (item.points >= 0) R.color.sign_reward_orange else R.color.sign_text_muted,
                ),
            )
        }
    }
}

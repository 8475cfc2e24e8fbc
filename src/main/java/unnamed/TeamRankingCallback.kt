/*
 * Handles two TeamRankingFragment callbacks chosen by kind and returns Unit on every path. Kind 0
 * reacts to a match id change; every other kind binds one category tab row of a BindingAdapter
 * list.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.CategoryTab
import com.dorvetor.qyty.ui.database.TeamRankingFragment
import com.dorvetor.qytyxm.R
import kotlinx.serialization.json.JsonElement

class TeamRankingCallback(
    val fragment: TeamRankingFragment,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val f = fragment
                val matchId = p1 as JsonElement?
                if (matchId == null) {
                    f.loadJob?.cancel()
                    f.showRankingList(emptyList())
                    return Unit
                }
                f.loadRanking()
            }

            else -> {
                val f = fragment
                val holder = p1 as BindingAdapter.BindingViewHolder
                // Every visual property is set for both states, because recycled rows keep the
                // previous row's values.
                val category = holder.getModel<CategoryTab>()
                val tvCategory = holder.itemView.findViewById<TextView>(R.id.tvCategory)
                val vIndicator = holder.itemView.findViewById<View>(R.id.vIndicator)
                tvCategory.text = category.label
                // Selected tabs get color_4CC0FF bold text, a visible indicator and an opaque
                // white background (-1). Other tabs use mine_title, no indicator and a transparent
                // background (0).
                val selectedColor = ContextCompat.getColor(f.requireContext(), com.dorvetor.tybase.R.color.color_4CC0FF)
                tvCategory.setTextColor(
                    if (category.selected) selectedColor else ContextCompat.getColor(
                        f.requireContext(),
                        com.dorvetor.tybase.R.color.mine_title
                    )
                )
                tvCategory.paint.isFakeBoldText = category.selected
                vIndicator.visibility = if (category.selected) View.VISIBLE else View.GONE
                holder.itemView.setBackgroundColor(if (category.selected) -1 else 0)
            }
        }
        return Unit
    }
}

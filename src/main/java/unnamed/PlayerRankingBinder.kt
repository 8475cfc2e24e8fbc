/*
 * Binds ranking-screen events according to the mode fixed at construction. In mode 0 the argument
 * is a nullable JSON value that only decides between clearing and reloading the fragment's list.
 * In any other mode it is a list view holder whose category tab drives the row's styling.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.CategoryTab
import com.dorvetor.qyty.ui.database.PlayerRankingFragment
import com.dorvetor.qytyxm.R
import kotlinx.serialization.json.JsonElement

// mode 0 handles a ranking response, any other mode binds a category tab item
class PlayerRankingBinder(
    private val mode: Int,
    private val fragment: PlayerRankingFragment
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val element = value as JsonElement?
                element ?: run {
                    fragment.loadJob?.cancel()
                    fragment.showRankingList(emptyList())
                    return
                }
                // Any non-null element triggers a refresh; its content is never read here.
                fragment.refreshRanking()
            }

            else -> {
                val holder = value as BindingAdapter.BindingViewHolder
                val tab = holder.getModel<CategoryTab>()
                val tvCategory: TextView = holder.itemView.findViewById(R.id.tvCategory)
                val vIndicator: View = holder.itemView.findViewById(R.id.vIndicator)
                tvCategory.text = tab.label
                // Colours are resolved on every bind; requireContext throws if the fragment is
                // detached.
                val selectedColor =
                    ContextCompat.getColor(fragment.requireContext(), com.dorvetor.tybase.R.color.color_4CC0FF)
                val unselectedColor =
                    ContextCompat.getColor(fragment.requireContext(), com.dorvetor.tybase.R.color.mine_title)
                // The tab's selected flag sets text colour, bold text, indicator visibility and
                // background together.
                tvCategory.setTextColor(if (tab.selected) selectedColor else unselectedColor)
                tvCategory.paint.isFakeBoldText = tab.selected
                // GONE, unlike INVISIBLE, also frees the indicator's layout space.
                vIndicator.visibility = if (tab.selected) View.VISIBLE else View.GONE
                holder.itemView.setBackgroundColor(if (tab.selected) Color.WHITE else Color.TRANSPARENT)
            }
        }
    }
}

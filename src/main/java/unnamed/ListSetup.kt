package unnamed

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.ui.event.HotMatchFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click

/** Rows of the hot match list (kind 13): one card per match; a tap opens its detail. */
class ListSetup(private val kind: Int, private val fragment: HotMatchFragment) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, list: RecyclerView) {
        adapter.addType<MatchItem>(R.layout.item_hot_match)
        adapter.onBind {
            val m = getModel<MatchItem>()
            findView<TextView>(R.id.tvLeague).text = m.league
            findView<TextView>(R.id.tvTime).text = listOf(m.sectionHeader, m.time).filter { it.isNotBlank() }.joinToString(" ")
            findView<TextView>(R.id.tvStatus).text = m.status
            findView<TextView>(R.id.tvSportTag).text = if (m.sport == "basketball") "篮球" else "足球"
            findView<TextView>(R.id.tvHomeTeam).text = fragment.buildTeamNameWithRank(m.homeTeam, m.homePosition)
            findView<TextView>(R.id.tvAwayTeam).text = fragment.buildTeamNameWithRank(m.awayTeam, m.awayPosition)
            findView<TextView>(R.id.tvScore).text = m.score
            itemView.click { DeepLinkRouter.PRIMARY.openMatchDetail(fragment.requireContext(), m.sport, m.matchId, m.matchTimestamp) }
        }
    }
}

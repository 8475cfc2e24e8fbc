package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.qyty.data.ExtraStatItem
import com.dorvetor.qyty.ui.event.FootballSituationFragment
import com.dorvetor.qytyxm.R
import com.drake.brv.BindingAdapter

/** Stat bar rows of the situation page (kind 1) and of the deep-stats sheet (kind 2). */
class FootballStatsRowSetup(val fragment: FootballSituationFragment, val kind: Int) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, rv: RecyclerView) {
        adapter.addType<ExtraStatItem>(R.layout.item_stat_bar)
        adapter.onBind(LambdaDispatcher(if (kind == 2) 21 else 20))
    }
}

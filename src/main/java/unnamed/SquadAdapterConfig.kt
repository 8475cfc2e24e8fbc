/*
 * Sets up a squad list adapter by registering a layout for each of four row model types, then
 * binds every row through case 21 of DispatchingLambda.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.SquadCoachItem
import com.dorvetor.qyty.data.SquadPlayer
import com.dorvetor.qyty.data.SquadPositionHeader
import com.dorvetor.qyty.data.SquadSectionTitle
import com.dorvetor.qyty.ui.database.TeamSquadFragment
import com.dorvetor.qytyxm.R

class SquadAdapterConfig(private val fragment: TeamSquadFragment) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, recycler: RecyclerView) {
        adapter.addType<SquadCoachItem>(R.layout.item_squad_coach)
        adapter.addType<SquadSectionTitle>(R.layout.item_squad_section_title)
        adapter.addType<SquadPositionHeader>(R.layout.item_squad_position_header)
        adapter.addType<SquadPlayer>(R.layout.item_team_squad_player)
        // All four row types share this one bind callback, which passes the view holder to
        // DispatchingLambda as this.
        adapter.onBind { DispatchingLambda(21)(this) }
    }
}

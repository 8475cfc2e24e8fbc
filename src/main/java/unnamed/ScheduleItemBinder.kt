/*
 * Acts as a callback in one of two modes fixed at construction. Mode 0 receives the schedule list,
 * shows either it or an empty hint, and hands it to the adapter. Any other mode binds one
 * reservation item into its row view. That binding is created by reflection on first use and
 * cached on the holder, then filled with date, time, league, teams, logos and the reserved state
 * from MatchFollowStore.
 */
package unnamed

import android.view.View
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.databinding.FragmentLiveDetailScheduleBinding
import com.dorvetor.qyty.databinding.ItemLiveAnchorScheduleBinding
import com.dorvetor.qyty.ui.live.LiveDetailScheduleFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visibleOrGone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScheduleItemBinder(
    private val fragment: LiveDetailScheduleFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val items: List<LiveReservationItem> =
                    input as List<LiveReservationItem>? ?: emptyList<LiveReservationItem>()
                val binding = fragment.binding as FragmentLiveDetailScheduleBinding

                // Show the list when there are items, the empty hint otherwise
                binding.scheduleList.visibleOrGone(items.isNotEmpty())
                binding.emptyText.visibleOrGone(items.isEmpty())

                // setModels replaces the adapter's rows with this list.
                val bindingAdapter: BindingAdapter = fragment.adapter.value as BindingAdapter
                bindingAdapter.setModels(items)
            }
            else -> {
                val holder = input as BindingAdapter.BindingViewHolder
                val item = holder.getModel<LiveReservationItem>()
                val current = holder.viewBinding
                // The binding is cached in holder.viewBinding, so the reflective lookup happens
                // only on the first bind of each holder.
                val binding = if (current == null) {
                    // Bind the item view through the generated static bind(View)
                    val bound = ItemLiveAnchorScheduleBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemLiveAnchorScheduleBinding
                    holder.viewBinding = bound
                    bound
                } else {
                    current as ItemLiveAnchorScheduleBinding
                }

                val sport: MatchSport = if (item.isFootball) MatchSport.FOOTBALL else MatchSport.BASKETBALL
                val followItem: MatchItem = LiveDetailScheduleFragment.toMatchItem(item)
                // The reserved state is keyed by sport and by the id of the converted MatchItem,
                // the same object the reserve handler receives.
                val isReserved: Boolean = MatchFollowStore.isReserved(sport, followItem.matchId)

                // Date
                binding.date.setText(
                    if (item.matchTime <= 0L) {
                        "--"
                    } else {
                        // matchTime is in seconds, hence the factor of 1000; zero or negative
                        // values show placeholders. Formatting uses the default locale and time
                        // zone.
                        SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(item.matchTime * 1000L))
                    }
                )

                // Time
                binding.clock.setText(
                    if (item.matchTime <= 0L) {
                        "--:--"
                    } else {
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(item.matchTime * 1000L))
                    }
                )

                // League / Sport name
                val league: String = item.competitionName
                // A blank competition name falls back to the sport label, football or basketball.
                val sportType: String = league.ifBlank {
                    if (sport == MatchSport.FOOTBALL) "足球" else "篮球"
                }
                binding.league.setText(sportType)

                // Teams
                binding.homeTeam.setText(item.homeTeamName.ifBlank { "主队" })
                // Like the home name, a blank away name falls back to a fixed label; both logos
                // use the team placeholder image.
                binding.awayTeam.setText(item.awayTeamName.ifBlank { "客队" })
                binding.homeLogo.loadImg(UrlUtils.fullUrl(item.homeTeamLogo), R.mipmap.ic_team_bg)
                binding.awayLogo.loadImg(UrlUtils.fullUrl(item.awayTeamLogo), R.mipmap.ic_team_bg)

                // Reservation state toggle
                LiveDetailScheduleFragment.updateReservationState(binding, fragment, isReserved)

                // Handlers are rebuilt on each bind so they capture this item and binding, not
                // those of an item bound earlier to the recycled view.
                val rootClick = LambdaDispatcher2(fragment, item, 19)
                binding.rootLayout.click { rootClick.invoke(it) }
                val reserveClick = ReserveClickHandler(followItem, sport, fragment, item, binding, 0)
                binding.reserve.click { reserveClick.invoke(it) }
            }
        }
    }
}

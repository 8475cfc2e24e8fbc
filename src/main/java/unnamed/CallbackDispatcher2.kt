package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.data.SquadCoachItem
import com.dorvetor.qyty.data.SquadPlayer
import com.dorvetor.qyty.data.SquadPositionHeader
import com.dorvetor.qyty.data.SquadSectionTitle
import com.dorvetor.qyty.ui.database.TeamSquadFragment
import com.dorvetor.qyty.ui.mine.UserProfileActivity
import java.lang.reflect.Modifier

class SquadAdapterConfig(private val fragment: TeamSquadFragment) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, recycler: RecyclerView) {
        // Each model class goes to interfacePool if it is an interface and to typePool otherwise.
        // Registering it in the wrong pool would leave that item type without a layout.
        if (Modifier.isInterface(SquadCoachItem::class.java.modifiers)) {
            adapter.interfacePool[ClassRefs.keyOf(SquadCoachItem::class.java)] = SquadCoachLayout()
        } else {
            adapter.typePool[ClassRefs.keyOf(SquadCoachItem::class.java)] = SquadCoachLayoutProvider()
        }
        if (Modifier.isInterface(SquadSectionTitle::class.java.modifiers)) {
            adapter.interfacePool[ClassRefs.keyOf(SquadSectionTitle::class.java)] = SquadSectionTitleLayout()
        } else {
            adapter.typePool[ClassRefs.keyOf(SquadSectionTitle::class.java)] = SquadSectionTitleLayoutProvider()
        }
        if (Modifier.isInterface(SquadPositionHeader::class.java.modifiers)) {
            adapter.interfacePool[ClassRefs.keyOf(SquadPositionHeader::class.java)] = SquadPositionHeaderLayout()
        } else {
            adapter.typePool[ClassRefs.keyOf(SquadPositionHeader::class.java)] = SquadPositionHeaderLayoutProvider()
        }
        if (Modifier.isInterface(SquadPlayer::class.java.modifiers)) {
            adapter.interfacePool[ClassRefs.keyOf(SquadPlayer::class.java)] = SquadPlayerLayout()
        } else {
            adapter.typePool[ClassRefs.keyOf(SquadPlayer::class.java)] = SquadPlayerLayoutProvider()
        }
        adapter.onBind(SquadItemBinder(21, fragment))
    }
}

class ReserveToggleTracker(
    private val activity: UserProfileActivity,
) : Function2<LiveReservationItem, Boolean, Unit> {
    override fun invoke(item: LiveReservationItem, reserved: Boolean) {
        // The cast throws if the profile page's view model is not a SportsNicknameViewModel.
        val vm = activity.viewModel as SportsNicknameViewModel
        val matchId = item.matchId
        val sport = item.sport
        // Items without a positive match id or a sport are ignored silently, so no request is sent
        // for them.
        if (matchId > 0 && !sport.isBlank()) {
            vm.launch(false, block = ReservationToggleRequest(reserved, item, null))
        }
    }
}

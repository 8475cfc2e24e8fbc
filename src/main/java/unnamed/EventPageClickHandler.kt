/*
 * Routes the event page's callbacks through one class, and the constructor's kind picks the
 * action. Kind 0 shows or hides the World Cup tab from a Boolean argument, and kind 1 binds a hero
 * card row from a BindingViewHolder. Kinds 2 and 3 open the World Cup page, and kinds 4 to 9
 * switch the sports pager. Any other kind opens the database center or match settings. The
 * argument's expected type therefore depends on kind, and each action reads and writes the
 * fragment's binding and state directly.
 */
package unnamed

import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.EventHeroCard
import com.dorvetor.qyty.data.LocalAnchorFollowStore
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.databinding.FragmentEventPageBinding
import com.dorvetor.qyty.databinding.ItemEventHeroCardBinding
import com.dorvetor.qyty.ui.database.DatabaseCenterActivity
import com.dorvetor.qyty.ui.event.EventPageFragment
import com.dorvetor.qyty.ui.event.MatchSettingActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.visibleOrGone

/**
 * Callbacks wired by [EventPageFragment]; [kind] selects the branch.
 */
class EventPageClickHandler(
    private val fragment: EventPageFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A null or false argument both count as hidden, since only an exact true passes the
            // == true check.
            0 -> { fragment.initialTabState = (p1 as Boolean?) == true
                                val b = fragment.binding as FragmentEventPageBinding
                                b.layoutWorldCupTab.visibleOrGone(fragment.initialTabState)
                                // Hiding also sets the indicator's alpha to 0, and
                                // updateTabSelection then runs with the pager's current page in
                                // either case.
                                if (!fragment.initialTabState) b.vWorldCupIndicator.alpha = 0f
                                fragment.updateTabSelection(b.vpSports.currentItem) }
            // The holder's model and binding are read as EventHeroCard and
            // ItemEventHeroCardBinding.
            1 -> { val h = p1 as BindingAdapter.BindingViewHolder
                                val card = h.getModel<EventHeroCard>()
                                val b = h.getBinding<ItemEventHeroCardBinding>()
                                b.tvHeroTag.text = card.tag
                                b.tvHeroTitle.text = card.title
                                b.tvHeroSubtitle.text = card.subtitle
                                b.tvHeroMeta.text = card.meta
                                // Meta is hidden when it is empty or only whitespace.
                                b.tvHeroMeta.visibleOrGone(!card.meta.isBlank())
                                // Only live cards show the action button, and only they get its
                                // text, styling and click listener below.
                                b.tvHeroAction.visibleOrGone(card.isLiveCard)
                                if (card.isLiveCard) {
                                    // For a live card, followed comes from LocalAnchorFollowStore
                                    // for the card's anchorUid.
                                    val followed = if (card.isLiveCard) LocalAnchorFollowStore.isFollowed(card.anchorUid) else MatchFollowStore.isReserved(card.sportEnum(), card.matchId)
                                    val actionText = when {
                                        card.isLiveCard && followed -> "已关注"
                                        card.isLiveCard -> "关注主播"
                                        followed -> "已订阅"
                                        else -> card.actionText.ifBlank { "订阅提醒" }
                                    }
                                    b.tvHeroAction.text = actionText
                                    // Background and text colour both switch on followed, so a
                                    // followed anchor's button looks distinct.
                                    b.tvHeroAction.background = ContextCompat.getDrawable(
                                        fragment.requireContext(),
                                        if (followed) R.drawable.bg_follow_btn_followed else R.drawable.bg_follow_btn_unfollowed,
                                    )
                                    b.tvHeroAction.setTextColor(ContextCompat.getColor(
                                        fragment.requireContext(),
                                        if (followed) com.dorvetor.tybase.R.color.match_text_secondary else com.dorvetor.tybase.R.color.white,
                                    ))
                                    // The action button delegates to EventHeroCardListener with
                                    // kind 0, and the whole card uses kind 1.
                                    b.tvHeroAction.click { EventHeroCardListener(fragment, card, 0).invoke(b.tvHeroAction) }
                                }
                                b.root.click { EventHeroCardListener(fragment, card, 1).invoke(b.root) } }
            2 -> { fragment.openWorldCup() }
            3 -> { fragment.openWorldCup() }
            // Kinds 4 to 9 come in identical pairs. Each pair logs a track event with its page
            // index, expands the header, then selects pager page 0 (hot), 1 (football) or 2
            // (basketball).
            4 -> { TrackingEvents.track(0, "EventPageFragment", "mixed", "hot"); fragment.setHeaderCollapsed(false); (fragment.binding as FragmentEventPageBinding).vpSports.currentItem = 0 }
            5 -> { TrackingEvents.track(0, "EventPageFragment", "mixed", "hot"); fragment.setHeaderCollapsed(false); (fragment.binding as FragmentEventPageBinding).vpSports.currentItem = 0 }
            6 -> { TrackingEvents.track(1, "EventPageFragment", "football", "football"); fragment.setHeaderCollapsed(false); (fragment.binding as FragmentEventPageBinding).vpSports.currentItem = 1 }
            7 -> { TrackingEvents.track(1, "EventPageFragment", "football", "football"); fragment.setHeaderCollapsed(false); (fragment.binding as FragmentEventPageBinding).vpSports.currentItem = 1 }
            8 -> { TrackingEvents.track(2, "EventPageFragment", "basketball", "basketball"); fragment.setHeaderCollapsed(false); (fragment.binding as FragmentEventPageBinding).vpSports.currentItem = 2 }
            9 -> { TrackingEvents.track(2, "EventPageFragment", "basketball", "basketball"); fragment.setHeaderCollapsed(false); (fragment.binding as FragmentEventPageBinding).vpSports.currentItem = 2 }
            else -> { if (fragment.resources.getBoolean(R.bool.qkk_today_information_architecture)) {
                        // With the resource flag true, the fallback opens the database center and
                        // logs no event.
                        val context = fragment.requireContext()
                        context.startActivity(Intent(context, DatabaseCenterActivity::class.java))
                    } else {
                        // Otherwise a match_setting_open event is queued, with the entry fields
                        // plus source_page, before match settings opens.
                        EventTracker.enqueueWithDefaults(
                            "match_setting_open",
                            TrackingEvents.trackEntry("EventPageFragment", "match_setting_entry", "match_setting_open") +
                                mapOf("source_page" to "EventPageFragment"),
                        )
                        val context = fragment.requireContext()
                        context.startActivity(Intent(context, MatchSettingActivity::class.java))
                    } }
        }
    }
}

/*
 * Handles clicks on an event page hero card, with the mode choosing the branch. Mode 0 treats the
 * target as a TextView and toggles either an anchor follow (live cards) or a match reservation
 * (other cards). Any other mode treats the target as a ConstraintLayout and opens the live or
 * match detail screen. After a toggle, the local store changes first, then listeners are told,
 * then the hero list is rebound and a toast confirms the new state.
 */
package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.EventHeroCard
import com.dorvetor.qyty.data.LocalAnchorFollowStore
import com.dorvetor.qyty.data.MatchAlarmScheduler
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.databinding.FragmentEventPageBinding
import com.dorvetor.qyty.ui.event.EventPageFragment
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.login.LoginActivity
import com.drake.brv.utils.bindingAdapter
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.utils.showToast

class EventHeroCardListener(
    private val fragment: EventPageFragment,
    private val card: EventHeroCard,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(target: Any?) {
        when (mode) {
            // The cast throws ClassCastException if a mode is paired with the wrong view type, so
            // mode 0 must come with a TextView.
            0 -> invokeInternal((target as TextView))
            else -> invokeInternal((target as ConstraintLayout))
        }
    }

    private fun invokeInternal(target: TextView) {
        val fragmentArg = fragment
        val heroCard = card
        if (heroCard.isLiveCard) {
            // The follow action returns silently, with no toast, unless both region flags allow
            // it.
            if (!RegionFlags.isXiaomiYouthAllowed() || !RegionFlags.isXiaomiSupported()) {
                return
            }
            // An anchorUid of 0 or less means the anchor data has not arrived, so a loading toast
            // is shown instead of following.
            if (heroCard.anchorUid <= 0) {
                showToast("主播信息加载中")
                return
            }
            val context = fragmentArg.requireContext()
            // The guest redirect applies only when this flag is on; with it off, a guest falls
            // through and follows locally.
            if (RegionFlags.isXiaomiAllowed() && LiveDetailActivity.isGuest()) {
                // Guests have to register before they can follow an anchor
                EventTracker.enqueueWithDefaults(
                    "registration_required_action",
                    mapOf(
                        "message_id" to "guest_registration_required",
                        "page_name" to context.javaClass.simpleName,
                        "position" to "event_anchor_follow",
                        "product_id" to "qyty",
                        "store_channel" to "xiaomi"
                    )
                )
                LoginActivity.start(context)
                return
            }
            // The state is read once before toggling, and this same value picks follow or unfollow
            // and, negated, the posted event and the toast.
            val followed = LocalAnchorFollowStore.isFollowed(heroCard.anchorUid)
            if (followed) {
                LocalAnchorFollowStore.unfollow(heroCard.anchorUid)
            } else {
                LocalAnchorFollowStore.follow(
                    anchorUid = heroCard.anchorUid,
                    name = heroCard.anchorName.ifBlank { heroCard.title },
                    liveId = heroCard.liveId,
                    title = heroCard.liveTitle.ifBlank { heroCard.title },
                    isLive = heroCard.liveId > 0
                )
            }
            val nowFollowed = !followed
            FlowEvent.postNow(
                AnchorFollowChangedEvent(heroCard.anchorUid, nowFollowed)
            )
            (fragmentArg.binding as FragmentEventPageBinding).rvHeroCards.bindingAdapter.notifyDataSetChanged()
            showToast(if (nowFollowed) "已关注主播" else "已取消关注")
        } else {
            // A blank matchId means the match data is not loaded yet, so nothing is toggled.
            if (heroCard.matchId.isBlank()) {
                showToast("赛事信息加载中")
                return
            }
            val sport = heroCard.sportEnum()
            val matchItem = heroCard.toMatchItem()
            // The returned flag is the new reservation state: true schedules a reminder, may track
            // notifications and shows the login prompt, while false cancels the reminder for this
            // sport and matchId.
            val added = MatchFollowStore.toggleReservation(
                sport = sport,
                matchId = heroCard.matchId,
                item = matchItem
            )
            if (added) {
                val context = fragmentArg.requireContext()
                MatchAlarmScheduler.scheduleMatchReminder(
                    context = context,
                    sport = sport,
                    item = matchItem
                )
                val notifyContext = fragmentArg.requireContext()
                // Notification tracking fires only when the app may post notifications at this
                // moment.
                if (NotificationManagerCompat.from(notifyContext).areNotificationsEnabled()) {
                    TrackingEvents.reportNotificationEnabledIfNeeded(notifyContext, "reservation")
                }
                MatchFollowPrompt.showLoginPrompt(fragmentArg.requireContext(), "event_match_reservation")
            } else {
                MatchAlarmScheduler.cancelMatchReminder(
                    context = fragmentArg.requireContext(),
                    sport = sport,
                    matchId = heroCard.matchId
                )
            }
            // The cast throws if the fragment's view model is of another type.
            val viewModel = fragmentArg.viewModel as WorldCupViewModel
            val sportName = heroCard.sport
            val matchId = heroCard.matchId
            val matchTimestamp = heroCard.matchTimestamp
            // Only signed-in users have their reservation synced to the server
            if (!LiveDetailActivity.isGuest() && !matchId.isBlank()) {
                // The server request is launched only after the local reservation and reminder
                // have already been changed, and it carries the added flag with the sport, match
                // id and timestamp.
                viewModel.launch(
                    false,
                    LaunchErrorHandler(10),
                    { ReservationRequestCoroutine(added, sportName, matchId, matchTimestamp) }
                )
            }
            (fragmentArg.binding as FragmentEventPageBinding).rvHeroCards.bindingAdapter.notifyDataSetChanged()
            showToast(if (added) "已订阅，开赛前会提醒你" else "已取消订阅")
        }
    }

    private fun invokeInternal(target: ConstraintLayout) {
        val fragmentArg = fragment
        val heroCard = card
        if (heroCard.isLiveCard) {
            // Opening a live room checks only this one flag, unlike the follow action, which
            // checks two.
            if (!RegionFlags.isXiaomiYouthAllowed()) {
                return
            }
            // A liveId of 0 or below shows a loading toast instead of routing.
            if (heroCard.liveId <= 0) {
                showToast("直播信息加载中")
                return
            }
            // The recommendation fields are passed through unchanged, except that a blank recScene
            // becomes event_hero_live.
            DeepLinkRouter.startLiveDetail(
                context = fragmentArg.requireContext(),
                liveId = heroCard.liveId,
                title = heroCard.liveTitle.ifBlank { heroCard.title },
                recRequestId = heroCard.requestId,
                recScene = heroCard.recScene.ifBlank { "event_hero_live" },
                recRank = heroCard.recRank,
                algorithmVersion = heroCard.algorithmVersion,
                sourcePage = "EventPageFragment",
                sourcePosition = "event_hero_live"
            )
            return
        }
        val opened = DeepLinkRouter.PRIMARY.openMatchDetail(
            context = fragmentArg.requireContext(),
            sport = heroCard.sport,
            matchId = heroCard.matchId,
            matchTime = heroCard.matchTimestamp
        )
        // A false result from the router is shown as a loading toast.
        if (!opened) {
            showToast("赛事信息加载中")
        }
    }
}

/*
 * Toggles a match's follow state on tap and then updates the rest of the screen to match. The kind
 * value picks the basketball path (0) or the football path (any other value). Each path casts the
 * host fragment to its scene type, flips the entry in MatchFollowStore, sends a tracking event,
 * schedules or cancels a reminder, and refreshes the list and the parent badge. The football path
 * can also start a single fetch for a followed match, using the fragment's loadingIds and
 * fetchedIds to avoid repeat requests.
 */
package unnamed

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dorvetor.qyty.data.MatchAlarmScheduler
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.ui.event.BasketballMatchFragment
import com.dorvetor.qyty.ui.event.BasketballSceneFragment
import com.dorvetor.qyty.ui.event.FootballSceneFragment
import com.dorvetor.qyty.ui.event.MatchListFragment
import com.dorvetor.tybase.base.ShyBaseFragment
import kotlinx.coroutines.launch

    /**
     * Used as a click callback that takes the tapped TextView. The view argument is never read;
     * all state comes from the constructor values.
     */
    class FollowClickAction(
        private val allowFollow: Boolean,
        private val forceFollow: Boolean,
        private val matchItem: MatchItem,
        private val fragment: ShyBaseFragment<*, *>,
        private val kind: Int
    ) : (TextView) -> Unit {
        override fun invoke(view: TextView) {
            when (kind) {
                0 -> {
                    // The cast runs before the permission check, so kind 0 must be paired with a
                    // BasketballSceneFragment or the call throws ClassCastException.
                    val fragment = fragment as BasketballSceneFragment

                    if (!allowFollow && !forceFollow) return

                    MatchFollowStore.toggleFollow(MatchSport.BASKETBALL, matchItem.matchId, matchItem)
                    // The state is read back from the store after toggling instead of being
                    // inverted locally, so tracking, reminders and the prompt all act on what the
                    // store actually holds.
                    val isFollowed = MatchFollowStore.isFollowed(MatchSport.BASKETBALL, matchItem.matchId)
                    TrackingEvents.trackFollow(
                        fragmentName = "BasketballSceneFragment",
                        pageName = "basketball_${fragment.scene.name.lowercase()}",
                        category = "basketball",
                        item = matchItem,
                        isFollowed = isFollowed,
                        status = if (isFollowed) "follow" else "unfollow"
                    )
                    if (isFollowed) {
                        val ctx = fragment.requireContext()
                        MatchAlarmScheduler.scheduleMatchReminder(ctx,MatchSport.BASKETBALL,matchItem)
                        MatchFollowPrompt.showLoginPrompt(ctx, "basketball_match_follow")
                    } else {
                        MatchAlarmScheduler.cancelMatchReminder(fragment.requireContext(),MatchSport.BASKETBALL, matchItem.matchId)
                    }

                    // 关注场景下刷新列表
                    if (fragment.scene == MatchScene.FOLLOW) {
                        // In the follow scene the list content depends on the follow set, so it is
                        // reloaded rather than just rebound.
                        fragment.loadData()
                    } else {
                        fragment.adapter.notifyDataSetChanged()
                    }

                    (fragment.parentFragment as? BasketballMatchFragment)?.updateFollowBadge()
                }
                else -> {
                    val fragment = fragment as FootballSceneFragment

                    if (!allowFollow && !forceFollow) return

                    MatchFollowStore.toggleFollow(MatchSport.FOOTBALL, matchItem.matchId, matchItem)
                    val isFollowed = MatchFollowStore.isFollowed(MatchSport.FOOTBALL, matchItem.matchId)
                    TrackingEvents.trackFollow(
                        fragmentName = "FootballSceneFragment",
                        pageName = "football_${fragment.scene.name.lowercase()}",
                        category = "football",
                        item = matchItem,
                        isFollowed = isFollowed,
                        status = if (isFollowed) "follow" else "unfollow"
                    )

                    if (isFollowed) {
                        val ctx = fragment.requireContext()
                        MatchAlarmScheduler.scheduleMatchReminder(ctx,MatchSport.FOOTBALL,matchItem)
                        MatchFollowPrompt.showLoginPrompt(ctx, "football_match_follow")
                    } else {
                        MatchAlarmScheduler.cancelMatchReminder(fragment.requireContext(),MatchSport.FOOTBALL, matchItem.matchId)
                    }
                    // 关注未开赛的比赛后拉取该场比赛数据
                    if (!forceFollow && isFollowed && FootballSceneFragment.getStatusCategory(matchItem) == 0) {
                        val id = matchItem.matchId
                        val loading = fragment.loadingIds
                        // The id must be non-blank and the fragment attached with a live view,
                        // because viewLifecycleOwner throws without one. The match must also be
                        // neither fetched nor already loading, and forceFollow calls never reach
                        // this fetch.
                        if (!id.isNullOrBlank() && fragment.isAdded && fragment.view != null
                            && id !in fragment.fetchedIds && id !in loading
                        ) {
                            // The id is added before launching, so a second tap during the request
                            // finds it in loading and skips the fetch.
                            loading.add(id)
                            fragment.refreshMatchItem(id)
                            // The fetch is tied to the view lifecycle, so it is cancelled when the
                            // view is destroyed. The finally block clears the loading entry on
                            // success, failure or cancellation.
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                try {
                                    fragment.fetchMatchEvents(id)
                                } finally {
                                    loading.remove(id)
                                }
                            }
                        }
                    }

                    // 关注场景下刷新列表
                    if (fragment.scene == MatchScene.FOLLOW) {
                        fragment.loadMatches()
                    } else {
                        fragment.adapter.notifyDataSetChanged()
                    }

                    (fragment.parentFragment as? MatchListFragment)?.updateFollowBadge()
                }
            }
        }


    }

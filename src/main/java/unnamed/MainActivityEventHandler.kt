/*
 * Reacts to events posted to the main screen, choosing the action by the eventType fixed at
 * construction and casting the single argument to the type that branch expects. Goal events are
 * always tracked. They may then queue an animated banner, play a bell sound through one player
 * shared under DeepLinkRouter.lock, and post a system notification for followed matches. Match
 * reminders reuse the goal banner layout as a temporary overlay that fades in, stays five seconds
 * and fades out. Other branches show an update dialog, switch tabs or reschedule the message tab
 * hint.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.data.GoalEvent
import com.dorvetor.qyty.data.MatchDisplaySettingStore.INSTANCE as MatchDisplaySettingStore
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchNotificationHelper
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.MessageUnreadChangedEvent
import com.dorvetor.qyty.databinding.ActivityMainBinding
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.event.FlowBean
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.FlowType
import com.dorvetor.tybase.event.MatchRemindEvent
import com.dorvetor.tybase.model.UpdateInfo
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import io.rong.imlib.model.Message

/**
 * Event handlers registered by [MainActivity]; [eventType] selects which event is handled.
 */
class MainActivityEventHandler(
    private val activity: MainActivity,
    private val eventType: Int
) : Function1<Any?, Unit> {

    /**
     * Each branch casts p1 with as, so an argument of the wrong type for this eventType throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (eventType) {
            /** Rong IM message arrived */
            0 -> {
                val message = p1 as Message
                activity.scheduleTabHint()
            }
            /** App update info received */
            1 -> {
                // A null argument is accepted here; the dialog appears only for non-null info
                // whose hasUpdate is true.
                val updateInfo = p1 as UpdateInfo?
                if (updateInfo != null && updateInfo.hasUpdate) {
                    ProtoMessage2.showUpdateDialog(activity, updateInfo)
                }
            }
            /** Tab navigation event */
            2 -> {
                val flowBean = p1 as FlowBean
                // Only MainTab beans switch tabs; other FlowBean events are ignored.
                if (flowBean.event == FlowType.MainTab) {
                    activity.selectTab(flowBean.data)
                }
            }
            /** Goal score event */
            3 -> {
                val event = p1 as GoalEvent
                // Every event that is not football is looked up as basketball when checking follow
                // state.
                val sport = if (event.isFootball) MatchSport.FOOTBALL else MatchSport.BASKETBALL
                val isFollowed = MatchFollowStore.isFollowed(sport, event.matchId)
                // The alert shows when goal alerts are on and either all-matches mode is on or the
                // match is followed. For example, alerts on with all-matches off shows it only for
                // followed matches.
                val shouldShowGoalAlert = MatchDisplaySettingStore.goalAlertEnabled &&
                    (MatchDisplaySettingStore.goalAlertAllMatches || isFollowed)
                val goalAlertAllMatches = MatchDisplaySettingStore.goalAlertAllMatches
                val goalAnimationEnabled = MatchDisplaySettingStore.goalAnimationEnabled
                val goalSoundEnabled = MatchDisplaySettingStore.goalSoundEnabled
                val sportName = if (event.isFootball) "football" else "basketball"
                // If sanitizeKey leaves its inputs unchanged, a football goal in match 123 at
                // minute 45 with score 1-0 gives goal_football_123_45_1_0.
                val goalId = "goal_${EventTracker.sanitizeKey(sportName)}_${EventTracker.sanitizeKey(event.matchId)}_" +
                    "${EventTracker.sanitizeKey(event.minute)}_${event.homeScore}_${event.awayScore}"
                // Tracking runs for every goal event, before and regardless of the display
                // decision, so the settings snapshot is recorded even for suppressed alerts.
                EventTracker.enqueueWithDefaults(
                    "match_goal_alert_triggered",
                    eventParams("MainActivity", "match_goal_event", goalId) +
                        eventProperties(event) +
                        mapOf(
                            "followed" to isFollowed.toString(),
                            "should_show" to shouldShowGoalAlert.toString(),
                            "all_matches" to goalAlertAllMatches.toString(),
                            "animation_enabled" to goalAnimationEnabled.toString(),
                            "sound_enabled" to goalSoundEnabled.toString()
                        )
                )
                if (shouldShowGoalAlert) {
                    if (MatchDisplaySettingStore.goalAnimationEnabled) {
                        // The banner is started only when none is showing; otherwise the event
                        // waits in goalEventQueue.
                        activity.goalEventQueue.offer(event)
                        if (!activity.isBannerShowing) activity.showNextGoalBanner()
                    }
                    if (MatchDisplaySettingStore.goalSoundEnabled) {
                        // releasePlayer is called before a new player is assigned, under the same
                        // lock that guards DeepLinkRouter.player, so one goal's player is handled
                        // at a time.
                        synchronized(DeepLinkRouter.lock) {
                            DeepLinkRouter.releasePlayer()
                            val app = activity.applicationContext
                            runCatching {
                                val afd = app.assets.openFd("goal_notification_bell.mp3")
                                // use closes the asset descriptor when the block ends, after
                                // prepare and start have run.
                                afd.use {
                                    // The player is stored in the shared field before setup, so
                                    // the failure branch can still find and release it if any
                                    // later step throws.
                                    MediaPlayer().also { player ->
                                        DeepLinkRouter.player = player
                                        player.setDataSource(
                                            afd.fileDescriptor,
                                            afd.startOffset,
                                            afd.length
                                        )
                                        // Completion and error both release the shared player.
                                        // Returning false from the error listener makes
                                        // MediaPlayer also call the completion listener.
                                        player.setOnCompletionListener {
                                            DeepLinkRouter.releasePlayer()
                                        }
                                        player.setOnErrorListener { _, _, _ ->
                                            DeepLinkRouter.releasePlayer()
                                            false
                                        }
                                        player.prepare()
                                        player.start()
                                    }
                                }
                            }.onFailure { throwable ->
                                val player = DeepLinkRouter.player
                                if (player != null) {
                                    DeepLinkRouter.player = null
                                    try {
                                        if (player.isPlaying) {
                                            player.stop()
                                        }
                                    } catch (e: Throwable) {
                                        // ignored, the player is released below
                                    }
                                    player.release()
                                }
                                // The failure is only logged; the goal alert itself has already
                                // been queued.
                                Log.w("GoalSoundPlayer", "play goal sound failed", throwable)
                            }
                        }
                    } else {
                        // With sound disabled, any player still held is stopped and released the
                        // same way, so a sound from an earlier goal does not keep playing.
                        synchronized(DeepLinkRouter.lock) {
                            val player = DeepLinkRouter.player
                            if (player != null) {
                                DeepLinkRouter.player = null
                                try {
                                    if (player.isPlaying) {
                                        player.stop()
                                    }
                                } catch (e: Throwable) {
                                    // ignored, the player is released below
                                }
                                player.release()
                            }
                        }
                    }
                }
                // The system notification depends only on follow state, not on the alert settings
                // above.
                if (isFollowed) {
                    MatchNotificationHelper.showGoalNotification(activity, event)
                }
            }
            /** Match reminder notification */
            4 -> {
                val matchRemindEvent = p1 as MatchRemindEvent
                val binding = activity.binding as ActivityMainBinding
                val container = binding.goalNotificationContainer
                // Passing the container supplies layout params without attaching; addView below
                // attaches the overlay.
                val overlay = LayoutInflater.from(activity).inflate(
                    R.layout.layout_goal_notification,
                    container,
                    false
                )
                // The goal layout is reused for a reminder: the minute slot shows a fixed string,
                // the home slot carries the reminder text, and the score views are hidden.
                val goalMinute = overlay.findViewById<TextView>(R.id.tvGoalMinute)
                goalMinute.setText(ResultUtils.getStringRes(R.string.item_live_reservation_text_1))
                val tvGoalHome = overlay.findViewById<TextView>(R.id.tvGoalHome)
                tvGoalHome.setText(matchRemindEvent.content)
                tvGoalHome.setTextColor(ContextCompat.getColor(activity, R.color.goal_notification_active_text))
                tvGoalHome.paint.setFakeBoldText(false)
                overlay.findViewById<View>(R.id.tvGoalAway).gone()
                overlay.findViewById<View>(R.id.tvGoalScore).gone()
                overlay.findViewById<View>(R.id.tvGoalHomeIndicator).gone()
                overlay.findViewById<View>(R.id.tvGoalAwayIndicator).gone()
                overlay.findViewById<ImageView>(R.id.ivGoalIcon).setImageResource(
                    if (matchRemindEvent.sport == "football") {
                        R.drawable.ic_goal_football
                    } else {
                        R.drawable.ic_goal_basketball
                    }
                )
                // A tap opens the match only for positive ids; otherwise the overlay has no click
                // handler.
                if (matchRemindEvent.matchId > 0) {
                    overlay.click { activity.openMatchDetail(matchRemindEvent.matchId, matchRemindEvent.sport) }
                }
                container.addView(overlay)
                // The overlay starts 100 pixels lower and transparent, then slides up and fades in
                // over 300 ms.
                overlay.translationY = 100f
                overlay.alpha = 0f
                val fadeIn = AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(overlay, "translationY", 100f, 0f),
                        ObjectAnimator.ofFloat(overlay, "alpha", 0f, 1f)
                    )
                    duration = 300
                    interpolator = DecelerateInterpolator()
                    start()
                }
                // After 5000 ms it slides 100 pixels up while fading out, and it is removed only
                // when that animation ends. Each reminder adds its own overlay, so several can be
                // in the container at once.
                activity.mainHandler.postDelayed({
                    val fadeOut = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(overlay, "translationY", 0f, -100f),
                            ObjectAnimator.ofFloat(overlay, "alpha", 1f, 0f)
                        )
                        duration = 300
                        interpolator = DecelerateInterpolator()
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                container.removeView(overlay)
                            }
                        })
                        start()
                    }
                }, 5000L)
                // A reminder is also signalled as a message change by posting
                // MessageUnreadChangedEvent.
                MatchNotificationHelper.showMatchRemindNotification(activity, matchRemindEvent)
                FlowEvent.postNow(MessageUnreadChangedEvent)
            }
            /** Message unread changed → schedule tab hint update */
            else -> {
                val unreadEvent = p1 as MessageUnreadChangedEvent
                if (activity.messageTabEnabled) {
                    activity.scheduleTabHint()
                }
            }
        }
    }

    /**
     * These common tracking keys are merged first, so a key repeated in a later map overrides
     * them.
     */
    private fun eventParams(page: String, campaign: String, messageId: String) =
        mapOf("page_name" to page, "campaign_id" to campaign, "message_id" to messageId)

    /**
     * The score is sent as home-away, for example 2-1. The properties are encoded before being
     * wrapped as goal_alert action parameters.
     */
    private fun eventProperties(event: GoalEvent) = EventTracker.buildActionParams("goal_alert", EventTracker.encodeProperties(
        mapOf("match_id" to event.matchId, "league" to event.league, "minute" to event.minute, "score" to "${event.homeScore}-${event.awayScore}")))
}

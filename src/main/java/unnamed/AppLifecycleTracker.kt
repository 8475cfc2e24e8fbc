/*
 * Counts started activities to tell when the app moves between foreground and background, and runs
 * push, IM, session-presence and tracking work at each move. The same counter drives pushEnabled.
 * Most of the work also requires privacyInitialized, and the push and IM steps also require a
 * logged-in user. A foreground start time and a persisted background timestamp carry state from
 * one callback to the next.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.dorvetor.qyty.TyApplication
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.push.OppoPushManager
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.MMKVUtil
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppLifecycleTracker(
    private val app: TyApplication
) : Application.ActivityLifecycleCallbacks {
    /**
     * Number of started activities not yet stopped; it is floored at zero on stop, so an unmatched
     * stop cannot make it negative.
     */
    private var startedActivityCount = 0
    /**
     * Set on each move from background to foreground, and read on the next move to background to
     * compute foreground duration.
     */
    private var foregroundStartMillis = 0L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        // Read before the increment, so it is true only for the first started activity, as when
        // the count goes from 0 to 1.
        val wasBackground = startedActivityCount == 0
        startedActivityCount += 1
        TyApplication.pushEnabled.set(startedActivityCount > 0)
        if (wasBackground) {
            foregroundStartMillis = System.currentTimeMillis()
            if (app.privacyInitialized.get()) {
                SessionPresence.start(app.appScope)
            }
        }
        if (wasBackground && app.privacyInitialized.get() && MiscUtils.isLoggedIn(UserCache.Companion)) {
            XiaomiPushManager.refreshRegId(app, ignoreUnchanged = false)
            VivoPushHelper.syncRegId(app, manual = false)
            OppoPushManager.syncRegIdIfNeeded(app, false)
            BrandPushSwitch.refreshBrandState(false)
            app.connectImIfNeeded("app_foreground")
        }
        if (wasBackground && app.privacyInitialized.get()) {
            HostManager.preferPrimaryOnAppOpen("app_foreground")
            TrackingEvents.startSession("app_foreground", "", false)
            TrackingEvents.attachContext(app, "app_foreground")
            TrackingEvents.reportNotificationState(
                scenario = "app_foreground",
                enabled = NotificationManagerCompat.from(app).areNotificationsEnabled()
            )
            val tracker = EventTracker
            if (tracker.appContext != null) {
                // 后台超过30分钟，新会话
                val lastAt = MMKVUtil.getLong("track_last_background_at_v1", 0L)
                // A stored value of 0 means no background time was recorded, so no new session
                // starts. For example, a stop at t followed by a start at t+1,800,000 ms does
                // qualify.
                if (lastAt > 0L && System.currentTimeMillis() - lastAt >= 30 * 60 * 1000L) {
                    tracker.sessionId = UUID.randomUUID().toString()
                }
                // Cleared so that a later start without a fresh background stop does not trigger
                // the check again.
                MMKVUtil.putLong("track_last_background_at_v1", 0L)
                tracker.launchFlush(true)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (app.privacyInitialized.get()) {
            val scope = app.appScope
            // Heartbeats are sent on resume only while presence is running, and presence is
            // stopped when the app goes to the background.
            if (SessionPresence.running.get()) {
                scope.launch(Dispatchers.IO) { SessionPresence.heartbeatOnce() }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount = (startedActivityCount - 1).coerceAtLeast(0)
        TyApplication.pushEnabled.set(startedActivityCount > 0)
        if (startedActivityCount == 0 && app.privacyInitialized.get() && MiscUtils.isLoggedIn(UserCache.Companion)) {
            BrandPushSwitch.refreshBrandState(true)
            app.connectImIfNeeded("app_background")
        }
        if (startedActivityCount == 0 && app.privacyInitialized.get()) {
            val scope = app.appScope
            // Stops presence and its heartbeat job before any offline report starts; any earlier
            // offline job is cancelled, so only the newest one runs.
            SessionPresence.running.set(false)
            SessionPresence.heartbeatJob?.cancel()
            SessionPresence.heartbeatJob = null
            SessionPresence.previousJob?.cancel()
            val token = UserCache.getInstance().token.trim()
            // With no token there is nothing to report offline, so the presence bookkeeping is
            // reset instead.
            if (token.isBlank()) {
                SessionPresence.lastToken = ""
                SessionPresence.lastConfirmedTime = 0L
                SessionPresence.lastAttemptTime = 0L
                SessionPresence.previousJob = null
            } else {
                SessionPresence.previousJob = scope.launch(Dispatchers.IO) { SessionOfflineReporter(token) }
            }
            // Whole seconds in the foreground; for example, 95,400 ms gives 95. A negative
            // difference is reported as 0 below.
            val durationSeconds = (System.currentTimeMillis() - foregroundStartMillis) / 1000
            TrackingEvents.reportDuration(
                duration = durationSeconds.coerceAtLeast(0L),
                scenario = "app_foreground",
                pageId = "app_lifecycle"
            )
            TrackingEvents.reportNotificationState(
                scenario = "app_background",
                enabled = NotificationManagerCompat.from(app).areNotificationsEnabled()
            )
            val tracker = EventTracker
            if (tracker.appContext != null) {
                // Records when the app went to the background, so the next foreground start can
                // decide whether to begin a new session.
                MMKVUtil.putLong("track_last_background_at_v1", System.currentTimeMillis())
                tracker.launchFlush(true)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}

/*
 * Runs the app's background paths end to end against the backend replacement: the update download,
 * a Xiaomi notification click, a launch link, follow alarms and their reminder, a live goal
 * banner, tracking uploads and host failover. Tests read fixture rows from TestBackend.server
 * through the s and i helpers and sometimes change them (scores, config). They drive the app
 * through its own receivers, activities and singletons, then check what Robolectric's shadows
 * record: started intents, DownloadManager requests, scheduled alarms and posted notifications.
 * The alarm tests first store a followed match and then run the same rescheduling the start runs,
 * so they depend on that order.
 */
package com.dorvetor.qyty

import android.app.Activity
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.BackendServer
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.i
import com.dorvetor.backend.s
import com.dorvetor.backend.setScore
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport
import androidx.viewpager2.widget.ViewPager2
import com.dorvetor.qyty.push.XiaomiPushReceiver
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qyty.ui.event.FootballDetailActivity
import com.dorvetor.qytyxm.R
import com.xiaomi.mipush.sdk.MiPushMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.RescheduleAlarmsCoroutine

/** The app's background jobs: update, push click, match alarm, tracking and host failover, each against the backend replacement. */
class BackgroundJobsTest : AppTestBase() {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TyApplication

    /**
     * Depth-first search for the first TextView whose text contains [text]. It returns null when
     * none does, which the waits below read as "not shown yet".
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text?.toString()?.contains(text) == true -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** The launcher with the privacy terms accepted, then the main screen it opens. */
    private fun startApp(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        splash.findViewById<View>(R.id.tvPrivacyAgree)?.performClick()
        // Waits up to 20 seconds until the head of the started-screen queue is MainActivity, then
        // builds the main screen from that intent so its extras reach it.
        waitFor(20) { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun updateDialogDownloadsThePackageTheBackendServes() {
        val main = startApp()
        // The expected title is built from the backend's app_update version_name, so the test
        // follows whatever version the replacement serves.
        val title = "发现新版本 " + (TestBackend.server.data["app_update"] as Map<*, *>)["version_name"]
        assertTrue("no update dialog", waitFor(10) { findText(main.window.decorView, title) != null })
        main.window.decorView.findViewById<View>(R.id.tvConfirm).performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertTrue(waitFor(5) { downloads.requestCount > 0 })
        // Reads the URI of the last request the app enqueued with DownloadManager.
        val url = shadowOf(downloads.getRequest(downloads.requestCount - 1L)).uri.toString()
        assertEquals(TestBackend.url + "/download/app.apk", url)
        // Fetches the same URL with a plain OkHttp client to check that the replacement serves an
        // APK: the package-archive content type and a non-empty body.
        val apk = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute()
        assertEquals("application/vnd.android.package-archive", apk.header("Content-Type"))
        assertTrue(apk.body!!.bytes().isNotEmpty())
    }

    @Test
    fun xiaomiNotificationClickOpensTheMatchItNames() {
        // Picks the first football fixture with status_id 1; first() throws if there is none.
        val match = TestBackend.server.list("matches").first { it.s("sport") == "football" && it.i("status_id") == 1 }
        // Calls the receiver directly, as the push SDK would, with extras that name the type, the
        // sport and the match id.
        XiaomiPushReceiver().onNotificationMessageClicked(app, MiPushMessage("mi-22-1",
            mapOf("type" to "match", "sport" to "football", "match_id" to match.s("id"))))
        // The click goes through MainActivity first; only once that screen is built does it
        // forward to FootballDetailActivity, which is checked by class and by extra_match_id.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        assertTrue(waitFor(5) { shadowOf(app).peekNextStartedActivity()?.component?.className == FootballDetailActivity::class.java.name })
        assertEquals(match.s("id"), shadowOf(app).nextStartedActivity.getStringExtra("extra_match_id"))
    }

    @Test
    fun aLaunchLinkToAnAnchorOpensItsRoomWithTheRoomTitle() {
        val room = TestBackend.server.list("lives").first { it.i("islive") == 1 }
        // The link carries an anchor uid and a URI-encoded title. The assertions expect the
        // backend room's id and title in the opened room's extras.
        val link = Uri.parse("tyzbpush://open?type=live&anchor_uid=${room.i("uid")}&title=" + Uri.encode("直播"))
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setData(link)).setup()
        var opened: Intent? = null
        assertTrue(waitFor(10) {
            // Pops started intents until one is LiveDetailActivity, discarding any other screens.
            // When the queue is empty it breaks out, and waitFor runs the looper and tries again.
            while (opened == null) opened = (shadowOf(app).nextStartedActivity ?: break).takeIf { it.component?.className == LiveDetailActivity::class.java.name }
            opened != null
        })
        assertEquals(room.i("id"), opened!!.getIntExtra("extra_live_id", 0))
        assertEquals(room.s("title"), opened!!.getStringExtra("extra_title"))
    }

    @Test
    fun aFollowedMatchGetsAnAlarmAndItsReminder() {
        // Kick-off is in seconds, 3 hours (10,800 s) from now.
        val kickOff = System.currentTimeMillis() / 1000 + 3 * 3600
        followAndReschedule("922001", kickOff)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .first { it.triggerAtTime == kickOff * 1000 - 15 * 60 * 1000 }
        // The saved intent is what the alarm's PendingIntent would broadcast; sending it and
        // idling the looper stands in for the alarm firing.
        val fired = shadowOf(alarm.operation).savedIntent
        app.sendBroadcast(fired)
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // The team names are the ones followAndReschedule stores in its MatchItem.
        assertTrue(posted.any { shadowOf(it).contentText.toString().contains("主队22 vs 客队22") })
    }

    @Test
    fun aFootballAndABasketballMatchWithTheSameIdEachKeepTheirAlarm() {
        val kickOff = System.currentTimeMillis() / 1000 + 3 * 3600
        // A basketball match with the same id "922003" starts 600 s later, so its reminder is
        // 600,000 ms after the football one. Finding both times shows that one sport's alarm does
        // not replace the other's.
        MatchFollowStore.toggleFollow(MatchSport.BASKETBALL, "922003",
            MatchItem("联赛23", "", "", "主队23", "客队23", "", "", matchId = "922003", matchTimestamp = kickOff + 600, sport = "basketball"))
        followAndReschedule("922003", kickOff)
        val times = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.triggerAtTime }
        assertTrue(kickOff * 1000 - 15 * 60 * 1000 in times && (kickOff + 600) * 1000 - 15 * 60 * 1000 in times)
    }

    @Test
    fun aGoalInAFollowedMatchShowsTheBannerOnTheMainScreen() {
        // Picks a football fixture whose status_id is in 2..7, the range the test relies on to
        // find the match under the LIVE scene.
        val match = TestBackend.server.list("matches").first { it.s("sport") == "football" && it.i("status_id") in 2..7 }
        val id = match.s("id")
        follow(id, null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Moves to the second sport page and waits for its scene pager to exist before selecting
        // the LIVE scene by its ordinal.
        main.findViewById<ViewPager2>(R.id.vpSports).currentItem = 1
        assertTrue(waitFor(5) { main.findViewById<ViewPager2>(R.id.vpScenes) != null })
        main.findViewById<ViewPager2>(R.id.vpScenes).currentItem = MatchScene.LIVE.ordinal
        val home = TestBackend.server.list("teams").first { it.i("id") == match.i("home_team_id") }.s("name")
        // The result is not asserted: waiting for the home team's name only makes sure the live
        // list has loaded before the score changes.
        waitFor(10) { findText(main.window.decorView, home) != null }
        // Reads the first entry of home_scores and of away_scores as the current goals.
        val (h, a) = listOf("home_scores", "away_scores").map { ((match[it] as List<*>)[0] as Number).toInt() }
        // Raises the home score by one. For a 1 - 0 match the banner must then read "2 - 0".
        TestBackend.server.setScore(match.i("id"), h + 1, a)
        assertTrue(waitFor(15) { main.findViewById<TextView>(R.id.tvGoalScore)?.text?.toString() == "${h + 1} - $a" })
    }

    @Test
    fun noAlarmOnceTheReminderTimeHasPassed() {
        // With kick-off 5 minutes away, the 15-minute reminder time is already 10 minutes past, so
        // no alarm may carry it.
        val kickOff = System.currentTimeMillis() / 1000 + 5 * 60
        followAndReschedule("922002", kickOff)
        assertTrue(shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.none { it.triggerAtTime == kickOff * 1000 - 15 * 60 * 1000 })
    }

    @Test
    fun trackedEventsReachTheBackend() {
        val network = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so the app takes the network as up
        // before it uploads tracked events.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        startApp()
        // Reads the list under the server's lock, since the server's threads write it.
        assertTrue(waitFor(20) { synchronized(TestBackend.server) { TestBackend.server.list("tracked_events").any { it.s("event_name") == "app_first_open" } } })
    }

    @Test
    fun aStoppedHostFailsOverToTheNext() {
        val first = BackendServer()
        val second = BackendServer()
        // The second is named "localhost", so the app tells it from the loopback address of the others.
        val hosts = listOf(first.start(), second.start().replace("127.0.0.1", "localhost"))
        // The second server offers its own update, so the screen shows which server answered.
        (second.data["app_update"] as MutableMap<String, Any?>)["version_name"] = "3.9.1"
        // All three servers serve the same api_hosts, so the list is the same whichever one
        // answers the config request.
        listOf(TestBackend.server, first, second).forEach { (it.data["config"] as MutableMap<String, Any?>)["api_hosts"] = hosts }
        try {
            // A blocking refresh, so the host list is in place before the assertion: the primary
            // first, then the two listed hosts.
            HostManager.refreshFromRemoteNow(true, "test", blocking = true)
            assertEquals(listOf(HostManager.primaryHost) + hosts, HostManager.allHosts)
            // The app is open (on opening it goes back to a reachable primary); then it moves to the first listed host,
            // which stops, and a screen opened now is answered by the second.
            Robolectric.buildActivity(MainActivity::class.java).setup()
            waitFor(3) { false }
            // The app moves to the first listed host, which is then stopped, so the next requests
            // have to move on to the second.
            HostManager.switchAwayFromPrimaryIfNeeded("primary_unreachable")
            first.shutdown()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Only the second server offers version 3.9.1, so this title proves which host
            // answered.
            assertTrue(waitFor(15) { findText(main.window.decorView, "发现新版本 3.9.1") != null })
        } finally {
            (TestBackend.server.data["config"] as MutableMap<String, Any?>)["api_hosts"] = emptyList<String>()
            // Empties HostManager's host list, so the tests that follow use only the primary.
            HostManager.updateFromBackend(emptyList())
            second.shutdown()
        }
    }

    /** Follows football match [id] ("主队22 vs 客队22", kick-off at [kickOff] s) and reschedules the alarms as the start does. */
    private fun followAndReschedule(id: String, kickOff: Long) {
        follow(id, MatchItem("联赛22", "", "", "主队22", "客队22", "", "", matchId = id, matchTimestamp = kickOff, sport = "football"))
        // runBlocking runs the rescheduling to completion on the test thread, so the alarms exist
        // before the assertions read them.
        runBlocking { RescheduleAlarmsCoroutine(app) }
    }

    /** Follows football match [id] (the list's star), unless it is followed already. */
    private fun follow(id: String, item: MatchItem?) {
        // The isFollowed check means a match the store already follows is left as it is instead of
        // being toggled.
        if (!MatchFollowStore.isFollowed(MatchSport.FOOTBALL, id)) MatchFollowStore.toggleFollow(MatchSport.FOOTBALL, id, item)
    }
}

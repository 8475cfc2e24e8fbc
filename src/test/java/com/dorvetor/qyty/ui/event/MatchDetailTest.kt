/*
 * Opens match detail screens from rows of the event tab and checks what they show and what they
 * send to the test server. Each test adds its own match with addMatch, sometimes copying lineup,
 * stats or incident data from a match already seeded on the server. It can link a live room to
 * that match with addLive, then taps the match's row through openFromList. EventKit.dropRooms runs
 * after each test.
 */
package com.dorvetor.qyty.ui.event

import android.view.View
import android.widget.TextView
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.TestScreens.nextStarted
import com.dorvetor.backend.TestScreens.open
import com.dorvetor.backend.i
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.ui.event.EventKit.addLive
import com.dorvetor.qyty.ui.event.EventKit.addMatch
import com.dorvetor.qyty.ui.event.EventKit.check
import com.dorvetor.qyty.ui.event.EventKit.present
import com.dorvetor.qyty.ui.event.EventKit.rowOf
import com.dorvetor.qyty.ui.event.EventKit.rowText
import com.dorvetor.qyty.ui.event.EventKit.server
import com.dorvetor.qyty.ui.event.EventKit.startMain
import com.dorvetor.qyty.ui.event.EventKit.tab
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qytyxm.R
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Match detail, opened as a user opens it: from a row of the event tab's lists. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MatchDetailTest : AppTestBase() {
    @After
    fun dropRooms() { EventKit.dropRooms() }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Taps the row of [team] on the sport tab [sportTab] and opens the screen it starts. */
    private fun openFromList(sportTab: Int, team: String, scoreId: Int): Activity {
        val root = startMain().window.decorView
        // The row is tapped only after its score view has text, which shows the list has bound the
        // match. Football rows use tvScore and basketball rows use tvBasketHomeTotal.
        check(root, tab(root, sportTab) { rowText(root, team, scoreId) != null })
        return open(rowOf(EventKit.find(root, team)!!))
    }

    @Suppress("UNCHECKED_CAST")
    private fun seed(id: Int) = server.list("matches").first { it.i("id") == id }

    @Test
    fun footballDetailShowsItsHeaderLineupAndAnchors() {
        val s = seed(1002)
        // Match 9006 takes its lineup, stats and incidents from seeded match 1002, with the
        // coverage flags mlive and lineup set to 1.
        addMatch(9006, "football", "测戊", "云岭队", "海湾队", 2, -25, listOf(1, 0, 0, 0, 0, 0, 0), List(7) { 0 },
            mapOf("lineup" to s["lineup"], "stats" to s["stats"], "incidents" to s["incidents"], "coverage" to mapOf("mlive" to 1, "lineup" to 1)))
        // Live room 9306 is tied to match 9006, so its anchor can appear on the detail's live tab.
        addLive(9306, 9006, "football", 800)
        val detail = openFromList(R.id.tvFootball, "云岭队", R.id.tvScore)
        val root = detail.window.decorView
        // The league text holding 测戊 shows that the header has loaded this match.
        check(root, waitFor { detail.findViewById<TextView>(R.id.tvLeague).text.contains("测戊") })
        assertEquals("海湾队", detail.findViewById<TextView>(R.id.tvAwayTeam).text.toString())
        // Each tab is tapped and then waited on until a text from its data appears: a name from
        // the copied lineup, then the anchor of live 9306.
        check(root, tab(root, R.id.tvTabLineup) { present(root, "高原") != null })
        check(root, tab(root, R.id.tvTabLive) { present(root, "测试主播") != null })
        val row = rowOf(present(root, "测试主播")!!)
        // Tapping the avatar starts a screen for live 9306. nextStarted takes that intent off the
        // queue, so the row tap below is checked on its own.
        row.findViewById<View>(R.id.ivAnchorAvatar).performClick()
        assertEquals(9306, nextStarted().getIntExtra("extra_live_id", 0))
        row.performClick()
        // After the row tap, the test waits until another start is queued, and that start must be
        // the live room screen.
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(LiveDetailActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun detailStarBooksTheMatchOnTheServer() {
        val me = TestLogin.login("13900170010")
        addMatch(9007, "football", "测己", "平川队", "远山队", 1, 120, List(7) { 0 }, List(7) { 0 })
        val detail = openFromList(R.id.tvFootball, "平川队", R.id.tvScore)
        val star = detail.findViewById<TextView>(R.id.tvReservationStar)
        // The star is an empty star (U+2606) while the match is not booked. The tap below turns it
        // into a filled star (U+2605) and marks the match reserved in the local store at once,
        // before any server check.
        assertTrue(waitFor { star.isShown && star.text == "\u2606" })
        star.performClick()
        assertEquals("\u2605", star.text.toString())
        assertTrue(MatchFollowStore.isReserved(MatchSport.FOOTBALL, "9007"))
        assertTrue(waitFor { present(detail.window.decorView, detail.getString(R.string.anchorlivefragment_reservation_success_hint)) != null })
        // The booking then reaches the server as a reservations row with this user's uid and match
        // 9007. The second tap must remove that row.
        assertTrue(waitFor { synchronized(server) { server.list("reservations").any { it.i("uid") == me.id && it.i("match_id") == 9007 } } })
        Thread.sleep(450)
        star.performClick()
        assertTrue(waitFor { synchronized(server) { server.list("reservations").none { it.i("uid") == me.id && it.i("match_id") == 9007 } } })
        TestLogin.logout()
    }

    @Test
    fun basketballDetailShowsItsScoreStatsLineupAndAnchors() {
        val s = seed(2002)
        // The period lists add up to the header score: 22 + 26 + 10 = 58 for the home side and 20
        // + 24 + 12 = 56 for the away side, which the check below reads as 58 - 56.
        addMatch(9008, "basketball", "测篮乙", "林海狼", "沙洲豹", 6, -45, listOf(22, 26, 10), listOf(20, 24, 12),
            mapOf("stats" to s["stats"], "tlive" to s["tlive"], "players" to s["players"], "timer" to s["timer"]))
        addLive(9308, 9008, "basketball", 300)
        val detail = openFromList(R.id.tvBasketball, "林海狼", R.id.tvBasketHomeTotal)
        val root = detail.window.decorView
        check(root, waitFor { detail.findViewById<TextView>(R.id.tvScore).text == "58 - 56" && present(root, "测试主播") != null })
        assertEquals("沙洲豹", detail.findViewById<TextView>(R.id.tvAwayName).text.toString())
        detail.findViewById<View>(R.id.tvPanelStats).performClick()
        // The stats panel counts as shown once the text 46, coming from the stats copied from
        // seeded match 2002, is on screen. The lineup chip then has to bring up a name from the
        // copied players.
        check(root, waitFor { present(root, "46") != null })
        detail.findViewById<View>(R.id.tvChipLineup).performClick()
        check(root, waitFor { present(root, "韩博") != null })
    }
}

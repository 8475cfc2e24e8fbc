/*
 * Tests the event tab's match rows from the app's start. Each test adds its own competition, match
 * and sometimes a live room through EventKit, opens the main screen, taps into the sport or league
 * tab that should list the match, and reads texts from the row found by team name. Several tests
 * then change the backend's data while the screen is open, by setScore, by editing a match's
 * stored scores or by making the list route throw. They then wait for the row or a goal banner to
 * change. Live rooms of the test anchor are removed after each test, and the replaced route is
 * restored in a finally block.
 */
package com.dorvetor.qyty.ui.event

import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.setScore
import com.dorvetor.qytyxm.R
import com.dorvetor.qyty.ui.event.EventKit.addLive
import com.dorvetor.qyty.ui.event.EventKit.addMatch
import com.dorvetor.qyty.ui.event.EventKit.find
import com.dorvetor.qyty.ui.event.EventKit.rowText
import com.dorvetor.qyty.ui.event.EventKit.server
import com.dorvetor.qyty.ui.event.EventKit.startMain
import com.dorvetor.backend.TestLogin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.EditText
import android.widget.TextView

/** The event tab's match lists, from the app's start, on matches the test puts into the replacement. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EventListsTest : AppTestBase() {
    /**
     * Runs after each test, including one that fails.
     */
    @After
    fun dropRooms() { EventKit.dropRooms() }

    @Test
    fun hotLeagueListsItsMatchesWithCardsAndAnchors() {
        // The row's score and the home side's card counts asserted below are all read from these
        // two score lists.
        addMatch(9001, "football", "测甲", "青川红星", "白沙海鸥", 2, -20, listOf(1, 0, 1, 2, 0, 0, 0), listOf(0, 0, 0, 0, 0, 0, 0))
        addLive(9301, 9001, "football", 12345)
        // Adding an enabled hot competition labelled 测甲 is what gives the event tab a tab of that
        // name to tap.
        synchronized(server) { server.list("hot_competitions").add(mutableMapOf("label" to "测甲", "sort" to 99, "sport" to "football", "competition_ids" to listOf(9001), "enabled" to "1")) }
        val root = startMain().window.decorView
        assertTrue(EventKit.tab(root, "测甲") { rowText(root, "青川红星", R.id.tvScore) == "1 - 0" })
        assertEquals("2", rowText(root, "青川红星", R.id.tvHomeYellow))
        assertEquals("1", rowText(root, "青川红星", R.id.tvHomeRed))
        // 12345 viewers are shown in units of ten thousand with one decimal: 1.2万.
        assertEquals("1.2万", rowText(root, "青川红星", R.id.tvAnchorCount))
        assertTrue(find(root, "测试主播") != null)
    }

    @Test
    fun hotLeagueRowFollowsTheServersScore() {
        addMatch(9010, "football", "测辛", "松江队", "柳岸队", 2, -25, List(7) { 0 }, List(7) { 0 })
        synchronized(server) { server.list("hot_competitions").add(mutableMapOf("label" to "测辛", "sort" to 98, "sport" to "football", "competition_ids" to listOf(9010), "enabled" to "1")) }
        val root = startMain().window.decorView
        assertTrue(EventKit.tab(root, "测辛") { rowText(root, "松江队", R.id.tvScore) == "0 - 0" })
        // Waits for the match socket, so the score change below is made only once the app is
        // connected.
        assertTrue(waitFor { unnamed.MatchSocketManager.connected })
        server.setScore(9010, 1, 0)
        // A longer wait of 12 gives the change time to reach the row before the test fails.
        assertTrue(waitFor(12) { rowText(root, "松江队", R.id.tvScore) == "1 - 0" })
    }

    @Test
    fun liveSceneRowFollowsTheServersScoreAndBannersTheGoalsMinute() {
        addMatch(9002, "football", "测乙", "东岭队", "南湖队", 2, -30, List(7) { 0 }, List(7) { 0 })
        val root = startMain().window.decorView
        assertTrue(EventKit.tab(root, R.id.tvFootball) { find(root, "进行中") != null })
        assertTrue(EventKit.tab(root, R.id.tvLive) { rowText(root, "东岭队", R.id.tvScore) == "0 - 0" })
        server.setScore(9002, 1, 0)
        // The goal's banner and the row show the running minute (kick-off was 30 minutes ago).
        assertTrue(waitFor(12) { EventKit.shown<TextView>(root, R.id.tvGoalHome)?.text == "东岭队" })
        val minute = EventKit.shown<TextView>(root, R.id.tvGoalMinute)!!.text.toString()
        // Kick-off was set 30 minutes before the match was added, so the banner reads 30', or 31'
        // if a minute boundary passes during the test.
        assertTrue(minute, minute in listOf("30'", "31'"))
        assertTrue(waitFor(12) { rowText(root, "东岭队", R.id.tvScore) == "1 - 0" })
        // The row's centre status holds the same minute without the apostrophe.
        assertEquals(minute, rowText(root, "东岭队", R.id.tvCenterStatus) + "'")
    }

    @Test
    fun footballListKeepsRefreshingEveryMinute() {
        addMatch(9011, "football", "测壬", "云峰队", "石桥队", 2, -20, List(7) { 0 }, List(7) { 0 })
        val root = startMain().window.decorView
        EventKit.check(root, EventKit.tab(root, R.id.tvFootball) { rowText(root, "云峰队", R.id.tvScore) == "0 - 0" })
        for (goals in 1..2) {
            // The score is written straight into the stored match with no push, so only a reload
            // of the list can bring it to the row.
            synchronized(server) { (server.byId("matches", 9011)!!["home_scores"] as MutableList<Any?>)[0] = goals }
            // Moving the main looper's clock on by 60 seconds must refresh the list, and two
            // rounds show that the refresh repeats.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60))
            EventKit.check(root, waitFor { rowText(root, "云峰队", R.id.tvScore) == "$goals - 0" })
        }
    }

    @Test
    fun footballSearchFindsTheRowThatOpensItsDetail() {
        // Status 1 with kick-off in 90 minutes; home_position 7 must reach the detail Intent as
        // extra_home_position.
        addMatch(9003, "football", "测丙", "北岸联", "西岭城", 1, 90, List(7) { 0 }, List(7) { 0 }, mapOf("home_position" to "7"))
        val root = startMain().window.decorView
        EventKit.check(root, EventKit.tab(root, R.id.tvFootball) { rowText(root, "北岸联", R.id.tvScore) != null })
        // The search field is reached by way of the floating filter's popup and then its search
        // icon.
        EventKit.shown<View>(root, R.id.tvLiveFilterFloat)!!.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ivFilterSearch).performClick()
        assertTrue(waitFor { EventKit.shown<EditText>(root, R.id.etSearch) != null })
        val input = EventKit.shown<EditText>(root, R.id.etSearch)!!
        input.setText("北岸")
        // Typing 北岸 must hide 北城联, which shares its first character, while 北岸联 stays in the list.
        EventKit.check(root, waitFor { find(root, "北城联") == null && find(root, "北岸联") != null })
        EventKit.rowOf(find(root, "北岸联")!!).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FootballDetailActivity::class.java.name, intent.component?.className)
        assertEquals(listOf("9003", "北岸联", "西岭城", "测丙", "7"), listOf("extra_match_id", "extra_home_team", "extra_away_team", "extra_league", "extra_home_position").map { intent.getStringExtra(it) })
    }

    @Test
    fun basketballDayListsItsMatchesThatOpenTheirDetail() {
        // The quarter scores add up to the totals: 20 + 18 = 38 at home and 22 + 15 = 37 away.
        addMatch(9004, "basketball", "测篮", "河谷鹰", "湖滨熊", 4, -40, listOf(20, 18), listOf(22, 15))
        val root = startMain().window.decorView
        EventKit.check(root, EventKit.tab(root, R.id.tvBasketball) { rowText(root, "河谷鹰", R.id.tvBasketHomeTotal) == "38" })
        assertEquals("37", rowText(root, "河谷鹰", R.id.tvBasketAwayTotal))
        EventKit.rowOf(find(root, "河谷鹰")!!).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BasketballDetailActivity::class.java.name, intent.component?.className)
        assertEquals(listOf("9004", "河谷鹰", "湖滨熊"), listOf("extra_match_id", "extra_home_team", "extra_away_team").map { intent.getStringExtra(it) })
    }

    @Test
    fun aFailedRefreshKeepsTheRowsItShowed() {
        addMatch(9009, "football", "测庚", "金沙队", "银滩队", 2, -15, List(7) { 0 }, List(7) { 0 })
        val main = startMain()
        val root = main.window.decorView
        assertTrue(EventKit.tab(root, R.id.tvFootball) { find(root, "进行中") != null })
        assertTrue(EventKit.tab(root, R.id.tvLive) { rowText(root, "金沙队", R.id.tvScore) == "0 - 0" })
        val path = "/sport/v5/football/match/list"
        // The original handler is kept so that finally can put it back, because the routes table
        // is on the shared server.
        val route = server.routes.getValue(path)
        // From here on, every request to the football list fails with an ApiError.
        server.routes[path] = { throw com.dorvetor.backend.ApiError("维护中") }
        try {
            server.setScore(9009, 1, 0)
            // Walks the fragment tree depth-first, because scene fragments sit inside other
            // fragments' child managers.
            fun scenes(f: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = f.fragments.flatMap { listOf(it) + scenes(it.childFragmentManager) }
            // The live scene's view model holds the message that the failed refresh sets.
            val live = scenes(main.supportFragmentManager).filterIsInstance<FootballSceneFragment>().first { it.scene == com.dorvetor.qyty.data.MatchScene.LIVE }
            assertTrue(waitFor(12) { live.viewModel.errorMsg.value == "加载失败，已展示缓存数据" })
            // The row still shows the score it had before the route began to fail.
            assertEquals("0 - 0", rowText(root, "金沙队", R.id.tvScore))
        } finally {
            server.routes[path] = route
        }
    }
}

package com.dorvetor.qyty.ui.event

import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.setScore
import com.dorvetor.qytyxm.R
import com.dorvetor.qyty.ui.event.EventKit.addLive
import com.dorvetor.qyty.ui.event.EventKit.addMatch
import com.dorvetor.qyty.ui.event.EventKit.click
import com.dorvetor.qyty.ui.event.EventKit.find
import com.dorvetor.qyty.ui.event.EventKit.rowText
import com.dorvetor.qyty.ui.event.EventKit.server
import com.dorvetor.qyty.ui.event.EventKit.startMain
import com.dorvetor.qyty.ui.event.EventKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The event tab's match lists, from the app's start, on matches the test puts into the replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EventListsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { TestBackend.url }
    }

    @Test
    fun hotLeagueListsItsMatchesWithCardsAndAnchors() {
        addMatch(9001, "football", "测甲", "青川红星", "白沙海鸥", 2, -20, listOf(1, 0, 1, 2, 0, 0, 0), listOf(0, 0, 0, 0, 0, 0, 0))
        addLive(9301, 9001, "football", 12345)
        synchronized(server) { server.list("hot_competitions").add(mutableMapOf("label" to "测甲", "sort" to 99, "sport" to "football", "competition_ids" to listOf(9001), "enabled" to "1")) }
        val root = startMain().window.decorView
        assertTrue(waitFor { find(root, "测甲") != null })
        click(root, "测甲")
        assertTrue(waitFor { rowText(root, "青川红星", R.id.tvScore) == "1 - 0" })
        assertEquals("2", rowText(root, "青川红星", R.id.tvHomeYellow))
        assertEquals("1", rowText(root, "青川红星", R.id.tvHomeRed))
        assertEquals("1.2万", rowText(root, "青川红星", R.id.tvAnchorCount))
        assertTrue(find(root, "足球阿飞") != null)
    }

    @Test
    fun liveSceneRowFollowsTheServersScore() {
        addMatch(9002, "football", "测乙", "东岭队", "南湖队", 2, -30, List(7) { 0 }, List(7) { 0 })
        val root = startMain().window.decorView
        click(root, "足球")
        assertTrue(waitFor { find(root, "进行中") != null })
        click(root, "进行中")
        assertTrue(waitFor { rowText(root, "东岭队", R.id.tvScore) == "0 - 0" })
        server.setScore(9002, 1, 0)
        assertTrue(waitFor(12) { rowText(root, "东岭队", R.id.tvScore) == "1 - 0" })
    }
}

/*
 * Checks the event tab end to end on a Robolectric main screen fed by the test server: a server
 * config value hides the World Cup entry, and the match settings screen changes what the lists
 * show. The test changes the server's config map and the match display setting store in place. Its
 * finally block sets both back and reloads the config, so later tests in the same process get the
 * World Cup entry shown and cards on.
 */
package com.dorvetor.qyty.ui.event

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.TestScreens.mainScreen
import com.dorvetor.backend.TestScreens.nextStarted
import com.dorvetor.backend.TestScreens.open
import com.dorvetor.qyty.data.MatchDisplaySettingStore
import com.dorvetor.qyty.ui.event.EventKit.addMatch
import com.dorvetor.qyty.ui.event.EventKit.find
import com.dorvetor.qyty.ui.event.EventKit.rowText
import com.dorvetor.qyty.ui.event.EventKit.server
import com.dorvetor.qyty.ui.event.EventKit.state
import com.dorvetor.qyty.ui.event.EventKit.tab
import com.dorvetor.qytyxm.R
import kotlinx.coroutines.runBlocking
import unnamed.AppConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The event tab itself: the World Cup entry follows the config, and the settings icon opens match settings that the lists follow. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EventPageTest : AppTestBase() {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun worldCupEntryFollowsTheConfigAndSettingsReachTheHotList() {
        val config = server.data["config"] as MutableMap<String, Any?>
        // The config is reloaded with this value before mainScreen() builds the tab.
        config["world_cup_visibility_mode"] = "hide"
        try {
            runBlocking { AppConfigRepository.loadConfig(true) }
            // The fourth value of the home list, 3, is what the row for 石门队 later shows in its
            // home yellow count view.
            addMatch(9005, "football", "测丁", "石门队", "松原队", 2, -10, listOf(0, 0, 0, 3, 0, 0, 0), List(7) { 0 })
            // A hot competition row naming competition 9005 gives the new match its own tab
            // labelled 测丁. The server lock is held while its list changes.
            synchronized(server) { server.list("hot_competitions").add(mutableMapOf("label" to "测丁", "sort" to 98, "sport" to "football", "competition_ids" to listOf(9005), "enabled" to "1")) }
            // Cards start on, so the yellow count is visible before the setting is switched.
            MatchDisplaySettingStore.INSTANCE.showCards = true
            val main = mainScreen()
            val root = main.get().window.decorView
            EventKit.check(root, waitFor { find(root, "世界杯") == null })
            assertTrue(tab(root, "测丁") { rowText(root, "石门队", R.id.tvHomeYellow) == "3" })

            // The settings icon is looked for on the football tab and tapped there.
            assertTrue(tab(root, R.id.tvFootball) { EventKit.shown<View>(root, R.id.ivMatchSetting) != null })
            EventKit.shown<View>(root, R.id.ivMatchSetting)!!.performClick()
            val intent = nextStarted()
            assertEquals(MatchSettingActivity::class.java.name, intent.component?.className)
            // The main screen is paused while the settings screen is in front and resumed after it
            // finishes, so the hot list is checked after a resume, as when a user comes back.
            main.pause()
            val settings = open<MatchSettingActivity>(intent).get()
            settings.findViewById<SwitchCompat>(R.id.swCards).performClick()
            // One tap on the card switch turns the stored setting off.
            assertEquals(false, MatchDisplaySettingStore.INSTANCE.showCards)
            settings.finish()
            main.resume()
            // With cards off, the yellow count view in the same row is GONE instead of showing 3.
            EventKit.check(root, tab(root, R.id.layoutHotTab) { EventKit.rowView<View>(root, "石门队", R.id.tvHomeYellow)?.visibility == View.GONE })
        } finally {
            config["world_cup_visibility_mode"] = "show"
            runBlocking { AppConfigRepository.loadConfig(true) }
            MatchDisplaySettingStore.INSTANCE.showCards = true
        }
    }
}

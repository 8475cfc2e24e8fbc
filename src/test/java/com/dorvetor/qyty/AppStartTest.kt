/*
 * Runs the app from its manifest launcher under Robolectric, with native graphics on a fixed
 * phone-sized screen, against the backend replacement that AppTestBase starts. The first test
 * accepts the privacy terms on the splash, builds the main screen from the intent the splash
 * queued, and records its texts and a PNG of its decor view before checking the tabs and the first
 * tab's content. The second test selects each visible bottom tab in turn and looks its page up by
 * the tag "tab_<item id>".
 */
package com.dorvetor.qyty

import androidx.fragment.app.FragmentActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.TestScreens.launcher
import com.dorvetor.backend.TestScreens.mainScreen
import com.dorvetor.backend.TestScreens.nextStarted
import com.dorvetor.backend.TestScreens.open
import com.dorvetor.backend.TestScreens.texts
import com.dorvetor.qytyxm.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the app runs from the manifest's launcher against the backend replacement, the privacy terms are accepted
 * with a tap, and the main screen comes up; its texts are printed and a screenshot is saved as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartTest : AppTestBase() {
    @Test
    fun startsFromTheLauncherToTheMainScreen() {
        val splash = launcher().get()
        splash.findViewById<View>(R.id.tvPrivacyAgree).performClick()
        // Robolectric only queues the started intent and never opens it, so the test waits up to
        // 20 seconds for it and then builds the main screen from it itself.
        val next = nextStarted(20)
        assertEquals("com.dorvetor.qyty.ui.MainActivity", next.component?.className)

        val main = open<FragmentActivity>(next).get()
        // The condition never holds, so waitFor runs the main looper for the full 5 seconds;
        // backend answers and layout land before the texts and the screenshot are read.
        waitFor(5) { false }
        val root = main.window.decorView
        val shown = texts(root)
        println("Main screen texts: " + shown.joinToString(" | "))
        // The bitmap takes the decor view's laid-out size; createBitmap throws if that width or
        // height is 0.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // The path is relative to the working directory; mkdirs creates target/ when it is absent.
        File("target/start-screen.png").also { it.parentFile.mkdirs() }.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // Only visible menu items are counted, because a hidden item shows no tab.
        assertTrue((0 until tabs.size()).count { tabs.getItem(it).isVisible } >= 3)
        assertTrue(main.supportFragmentManager.fragments.isNotEmpty())
        // The first tab shows a match that the backend replacement holds.
        assertTrue(shown.any { it.startsWith("北城联") })
    }

    @Test
    fun eachVisibleTabShowsItsPage() {
        val main = mainScreen().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val visible = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.filter { it.isVisible }
        for (item in visible) {
            nav.selectedItemId = item.itemId
            // Two seconds of looper time let the tab's fragment transaction commit before the page
            // is looked up by its tag.
            waitFor(2) { false }
            val page = main.supportFragmentManager.findFragmentByTag("tab_${item.itemId}")
            assertTrue("${item.title} has no page", page != null && page.isVisible && page.view != null)
        }
    }
}

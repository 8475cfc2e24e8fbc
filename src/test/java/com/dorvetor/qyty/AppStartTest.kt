package com.dorvetor.qyty

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvetor.backend.TestBackend
import com.dorvetor.qytyxm.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: the app runs from the manifest's launcher against the backend replacement, the privacy terms are accepted
 * with a tap, and the main screen comes up; its texts are printed and a screenshot is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { TestBackend.url }
    }

    /** Runs the main looper until [done] holds, letting the app's background requests finish. */
    private fun waitFor(seconds: Int, done: () -> Boolean) {
        val until = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startsFromTheLauncherToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        splash.findViewById<View>(R.id.tvPrivacyAgree).performClick()
        waitFor(20) { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.dorvetor.qyty.ui.MainActivity", next.component?.className)

        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<FragmentActivity>, next).setup().get()
        waitFor(5) { false }
        val root = main.window.decorView
        val shown = texts(root)
        println("Main screen texts: " + shown.joinToString(" | "))
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/start-screen.png").also { it.parentFile.mkdirs() }.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        assertTrue((0 until tabs.size()).count { tabs.getItem(it).isVisible } >= 3)
        assertTrue(main.supportFragmentManager.fragments.isNotEmpty())
        // The first tab shows a match that the backend replacement holds.
        assertTrue(shown.any { it.startsWith("北城联") })
    }

    @Test
    fun eachVisibleTabShowsItsPage() {
        val main = Robolectric.buildActivity(com.dorvetor.qyty.ui.MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val visible = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.filter { it.isVisible }
        for (item in visible) {
            nav.selectedItemId = item.itemId
            waitFor(2) { false }
            val page = main.supportFragmentManager.findFragmentByTag("tab_${item.itemId}")
            assertTrue("${item.title} has no page", page != null && page.isVisible && page.view != null)
        }
    }
}

package com.dorvetor.backend

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qyty.ui.mine.MinePageFragment
import com.dorvetor.qytyxm.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.interfaces.BaseDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** The app's test classes extend this: they run under Robolectric, and the backend replacement starts before the app,
 *  which reads its host setting once. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { TestBackend.url }
    }

    /** Ends what a test left up as Android ends it: its tips and dialogs close, and each screen still up is paused, stopped
     *  and destroyed (its window removed), so no answer that comes in later lays out this test's windows while the next
     *  test's application is set up. */
    @After
    fun endScreens() {
        BaseDialog.cleanAll()
        shadowOf(Looper.getMainLooper()).idle()
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        for (a in Stage.values().flatMap { monitor.getActivitiesInStage(it) }) ReflectionHelpers.getField<ActivityController<*>?>(shadowOf(a), "controller")?.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The tests' shared steps on the app's screens, as a user takes them (waiting on the main looper is [TestLogin.waitFor]). */
object TestScreens {
    /** The app as the launcher starts it (the manifest's launcher activity). */
    fun launcher(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** A new main screen, after taking the screens started before it off the queue. */
    fun mainScreen(): ActivityController<MainActivity> {
        drainStarted()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Selects the bottom tab [id] (R.id.i_mine, i_message, i_data...) of [main] and returns its page, a [F], once it has its view. */
    inline fun <reified F : Fragment> tabPage(id: Int, main: ActivityController<MainActivity> = mainScreen()): F {
        main.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
        var page: F? = null
        assertTrue("tab $id shows no page", waitFor { page = main.get().supportFragmentManager.findFragmentByTag("tab_$id") as? F; page?.view != null })
        return page!!
    }

    /** The Mine tab's page of a new main screen. */
    fun mine() = tabPage<MinePageFragment>(R.id.i_mine)

    /** Takes the screens the app asked to start so far off the queue. */
    fun drainStarted() { while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit }

    /** Waits for the next screen the app asks to start and takes it off the queue; fails when none comes or [expected] refuses it. */
    fun nextStarted(seconds: Int = 10, expected: (Intent) -> Boolean = { true }): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue("no screen was started", waitFor(seconds) { app.peekNextStartedActivity() != null })
        return app.nextStartedActivity.also { assertTrue("started $it", expected(it)) }
    }

    /** Starts the screen [intent] names as Android does (created, started, resumed and shown). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    /** Waits for the next screen the app asks to start, checks that it is a [T] and starts it. */
    inline fun <reified T : Activity> next(): ActivityController<T> = open(nextStarted { it.component?.className == T::class.java.name })

    /** Taps [view] and answers the screen the tap asked to start. */
    fun started(view: View): Intent {
        drainStarted()
        view.performClick()
        return nextStarted()
    }

    /** Taps [view] and starts the screen the tap asked for. */
    fun <T : Activity> open(view: View): T = open<T>(started(view)).get()

    /** Taps [id] in [from] (an activity or a fragment) and starts the screen the tap asked for. */
    fun <T : Activity> open(from: Any, id: Int): T =
        open((if (from is Fragment) from.requireView() else (from as Activity).window.decorView).findViewById(id))

    /** The non-blank texts shown under [view], trimmed. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [root] and the views under it, depth first. */
    fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** The first [V] at or under [root]. */
    inline fun <reified V : View> viewIn(root: View): V? = views(root).filterIsInstance<V>().firstOrNull()

    /** The tips (the app's toasts) on screen. */
    fun tips() = BaseDialog.getRunningDialogList().filterIsInstance<PopTip>().map { it.message.toString() }
}

/*
 * A Runnable that picks an action by type and applies it to target, which each numbered branch
 * casts to the class it expects. Several branches check a binding, attachment or finishing state
 * before they touch views. The secondary constructors fix type 12 for a cast controller and type
 * 29 for a wrapped TaskRunnable.
 */
package unnamed

import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.media3.session.MediaController
import androidx.media3.ui.PlayerView
import com.dorvetor.qyty.databinding.ActivityFootballDetailBinding
import com.dorvetor.qyty.databinding.ItemFootballMatchBinding
import com.dorvetor.qyty.ui.database.LeagueContentFragment
import com.dorvetor.qyty.ui.event.FootballDetailBaseFragment
import com.dorvetor.qyty.ui.event.HotMatchFragment
import com.dorvetor.qyty.ui.event.MatchListFragment
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.login.GeetestCaptchaActivity
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.showToast

/** 按 type 分派到不同目标对象的延迟任务。 */
class TaskRunnable2(
    val type: Int,
    val target: Any
) : Runnable {
    /**
     * type picks the cast for target; a mismatched target throws ClassCastException, and any other
     * type does nothing.
     */
    override fun run() { with(target) { when (type) {
        0 -> { val a = this as ActivityFootballDetailBinding; a.weatherParticleView.setAnimationSuspended(false); Unit }
        // With a binding present, a shown header schedules another refresh. Otherwise contentShown
        // is cleared, and the pending adapter callback is taken and nulled before it runs, so it
        // runs at most once and only while the fragment has a view.
        1 -> { val o = this as FootballDetailBaseFragment<*, *>; if (o.bindingOrNull != null) { if (o.headerShown) { o.scheduleDelayedRefresh() } else { o.contentShown = false; val p = o.adapter; o.adapter = null; if (p != null && o.view != null) { p() } } }; Unit }
        2 -> { val y = this as ItemFootballMatchBinding; y.tvScore.animate().scaleX(1.0f).scaleY(1.0f).setDuration(220L).start(); Unit }
        3 -> { val x = this as TextView; x.background = null; x.setPadding(0, 0, 0, 0); Unit }
        // Only when the activity is not finished: shows a toast, cancels the captcha client while
        // swallowing any error, then cancels and finishes.
        6 -> { val a = this as GeetestCaptchaActivity; if (!a.isFinished) { showToast(ResultUtils.getString(R.string.geetestcaptchaactivity_code_text_6)); try { a.captchaClient?.cancel() } catch (e: Throwable) { }; a.cancelAndFinish() }; Unit }
        8 -> { val w = this as HotMatchFragment; val s = w.getBindingOrNull(); if (s != null) { w.notifyPageSelected(w.shouldCollapseHeader(0, s.matchList)) }; Unit }
        10 -> { val f = this as LeagueContentFragment; if (f.getBindingOrNull() != null && f.isAdded) { f.selectTab(f.selectedTab, true) }; Unit }
        11 -> { val y = this as PendingAction; y.invoke() }
        // Errors from cancelling the job or dismissing the request are swallowed, and castRequest
        // is nulled only if both calls succeed.
        12 -> { val om = this as LiveCastController; try { om.castJob?.cancel(); om.castRequest?.dismiss(); om.castRequest = null } catch (e: Throwable) { } }
        13 -> { (this as DeferredCallback).onDeferred() }
        14 -> { (this as LivePlayerGestureController).brightnessPanel.gone() }
        // Refreshes the one-key state only while the activity is not finishing and its login
        // content is visible.
        15 -> { val a = this as LoginActivity; if (!a.isFinishing && a.loginContentVisible) { a.refreshOneKeyState(false) }; Unit }
        // Shows the keyboard for searchInput only when the binding, the context and the input
        // method service all exist.
        20 -> { val a = this as MatchListFragment; val z = a.getBindingOrNull(); if (z != null) { val x = a.context; if (x != null) { val i = x.getSystemService("input_method") as? InputMethodManager; if (i != null) { i.showSoftInput(z.searchInput, 1) } } }; Unit }
        22 -> { (this as MediaController).release() }
        28 -> { (this as PlayerView).invalidate() }
        29 -> { (this as Runnable).run() }
        else -> Unit
    } } }
    /** LiveDetailActivity: 收起弹窗清理 */
    constructor(activity: LiveDetailActivity, controller: LiveCastController) : this(12, controller)
    /** A live-room text check result: TaskRunnable does the send. */
    constructor(result: Any, activity: LiveDetailActivity, callback: () -> Any?, text: String, kind: Int) : this(29, TaskRunnable(result, activity, callback, text, kind))
}

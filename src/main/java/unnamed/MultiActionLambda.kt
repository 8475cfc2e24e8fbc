/*
 * Bundles many small callbacks into one Function0: kind picks a branch, and target is cast to the
 * type that branch needs, so a mismatched pair throws ClassCastException. Some branches act and
 * return the unit value. Others return a value for the caller, such as a view model, a list of
 * fragments, a pixel width, a view, a navigator or the target itself.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.emoji2.emojipicker.EmojiPickerView
import coil3.ImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.gif.GifDecoder
import coil3.network.NetworkFetcher
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.qyty.databinding.FragmentEventPageBinding
import com.dorvetor.qyty.databinding.FragmentFootballDetailBinding
import com.dorvetor.qyty.databinding.FragmentLiveDetailScheduleBinding
import com.dorvetor.qyty.ui.LocalWebActivity
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qyty.ui.event.EventPageFragment
import com.dorvetor.qyty.ui.event.FootballSituationFragment
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment
import com.dorvetor.qyty.ui.live.AnchorLiveFragment
import com.dorvetor.qyty.ui.live.LiveDetailScheduleFragment
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.mine.CancelAccountActivity
import com.dorvetor.qyty.ui.mine.FeedbackActivity
import com.dorvetor.qyty.ui.mine.MineSettingActivity
import com.dorvetor.qyty.ui.mine.SignInCenterActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.view.SetPwdInput
import kotlinx.serialization.PolymorphicSerializer
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.cache.UserCache
import com.drake.net.Post
import okhttp3.Call

class MultiActionLambda(
    val kind: Int,
    val target: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Kind 16 finishes this activity and every activity below it in the same task.
        16 -> {
            (target as MainActivity).finishAffinity()
            UnitValue.INSTANCE
        }
        18 -> {
            val activity = target as MineSettingActivity
            (activity.viewModel as SportsNicknameViewModel).logOut()
            UnitValue.INSTANCE
        }
        15 -> {
            val activity = target as LoginActivity
            // Kind 15 logs the one-key login fallback before switching to the normal login form.
            activity.logOneKey("I", "manager fallback")
            activity.showNormalLogin()
            UnitValue.INSTANCE
        }
        6 -> {
            // Kind 6 returns whatever setup returns, after making the hero card list linear and
            // binding it with AdapterBinder kind 6.
            val eventPageFragment = target as EventPageFragment
            (eventPageFragment.binding as FragmentEventPageBinding).rvHeroCards
                .linear()
                .setup(AdapterBinder(6, eventPageFragment))
        }
        8 -> {
            val situationFragment = target as FootballSituationFragment
            situationFragment.renderSituation(situationFragment.binding as FragmentFootballDetailBinding)
            UnitValue.INSTANCE
        }
        // The fragment's view model, resolved on first read.
        28 -> (target as ShyBaseFragment<*, *>).viewModel
        3 -> {
            val activity = target as CancelAccountActivity
            // The check is marked as passed before the send request is launched.
            activity.geetestPassed = true
            val viewModel = activity.viewModel as CancelAccountViewModel
            val data: GeetestValidateData?
            if (!activity.geetestConfig.enabled) {
                data = null
            } else {
                // Validation data is used only once
                data = activity.geetestValidateData
                activity.geetestValidateData = null
            }
            // Errors are routed to ResultHandler kind 1, and false is passed as the first launch
            // argument.
            viewModel.launch(false, { ResultHandler(viewModel, 1).invoke(it) }) {
                // The code goes to the signed-in user's phone; a failed send skips both updates.
                Post<String>(HostManager.currentHost + "/api" + "/sms/sendcode", block = SmsCodeBody(UserCache.getInstance().getUser()?.phone.orEmpty(), data)).await()
                viewModel.toastMessage.value = ""
                viewModel.sendSuccess.value = true
            }
            UnitValue.INSTANCE
        }
        17 -> {
            val viewModel = target as MatchListViewModel
            // Kind 17 refreshes only while polling is on and no list job is active, so a tick that
            // overlaps a running load is dropped.
            if (viewModel.pollingEnabled) {
                val job = viewModel.listJob
                if (job == null || !job.isActive) {
                    viewModel.refreshFilteredList()
                }
            }
            UnitValue.INSTANCE
        }
        25 -> target
        // Kind 10 yields 70% of the screen width in pixels, truncated: a 1080-pixel-wide display
        // gives 756.
        10 -> ((target as HtmlImageGetter).context.resources.displayMetrics.widthPixels * 0.7f).toInt()
        0 -> {
            val liveFragment = target as AnchorLiveFragment
            // Kind 0 builds one AnchorLiveCategoryFragment for each tab from 0 to 3 when the pager
            // can swipe, otherwise a single fragment.
            if (liveFragment.resources.getBoolean(R.bool.live_category_pager_swipe_enabled)) {
                (0..3).map { AnchorLiveCategoryFragment().apply { arguments = Bundle().apply { putInt("arg_tab", it) } } }
            } else {
                listOf(
                    AnchorLiveCategoryFragment().apply {
                        arguments = Bundle().apply {
                            // Coercing 0 into 0..3 leaves 0, so the single fragment shows the
                            // first tab.
                            putInt("arg_tab", 0.coerceIn(0, 3))
                        }
                    }
                )
            }
        }
        14 -> {
            val liveDetailScheduleFragment = target as LiveDetailScheduleFragment
            (liveDetailScheduleFragment.binding as FragmentLiveDetailScheduleBinding).scheduleList
                .setup(AdapterBinder(16, liveDetailScheduleFragment))
        }
        7 -> {
            val feedbackActivity = target as FeedbackActivity
            // Kind 7 returns a navigator for the customer service chat, tagged FeedbackActivity,
            // whose map provider always yields an empty map.
            ChatNavigator(
                feedbackActivity,
                "FeedbackActivity",
                "customer_service",
                { emptyMap<String, String>() },
            )
        }
        // The password field, read through the view's own lazy.
        27 -> (target as SetPwdInput).pwdView
        else -> {
            // The default branch handles the sign-in center exchange entry; missing center data or
            // a missing exchange entry quietly ends the run block.
            val signInCenterActivity = target as SignInCenterActivity
            run {
                val points = signInCenterActivity.centerData ?: return@run
                val entry = points.exchangeEntry ?: return@run
                // A logged-out user goes to the login screen instead of the exchange page.
                if (!SignInCenterActivity.isLoggedIn()) {
                    signInCenterActivity.startActivity(Intent(signInCenterActivity, LoginActivity::class.java))
                } else {
                    val url = SignInCenterActivity.buildAuthUrl(entry.url)
                    // A blank authorized URL opens nothing, and a blank entry title falls back to
                    // the string resource.
                    if (!TextHelpers.isBlank(url)) {
                        val title = entry.title.let {
                            if (TextHelpers.isBlank(it)) signInCenterActivity.getString(R.string.sign_in_exchange_entry) else it
                        }
                        signInCenterActivity.startActivity(
                            Intent(signInCenterActivity, LocalWebActivity::class.java).apply {
                                putExtra("extra_title", StringHelpers.replace(title, "\u79ef\u5206", "\u91d1\u5e01"))
                                putExtra("extra_url", url)
                                putExtra("extra_hide_title_bar", true)
                            }
                        )
                    }
                }
            }
            UnitValue.INSTANCE
        }
    }
}

/*
 * Bundles many unrelated deferred UI actions into one no-argument callback, picking the action by
 * an integer case index fixed at construction. Each case casts the two stored arguments to the
 * types it expects, so a wrong pairing only fails, with a ClassCastException, when the callback
 * runs. The actions are: closing the phone auth page once a token arrives, starting view-model
 * loads and requests, marking group notices read, finishing a review dialog, cancelling match
 * reservations, connecting the chat SDK, and dispatching sign-in center point tasks. Every case
 * except 19 returns Unit, and any index not listed falls into the fragment task branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View


import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.data.MatchAlarmScheduler
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.PointTaskData
import com.dorvetor.qyty.data.ReservationRow
import com.dorvetor.qyty.databinding.ActivityChatRoomBinding
import com.dorvetor.qyty.databinding.DialogLiveEndReviewBinding
import com.dorvetor.qyty.ui.LocalWebActivity
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.login.ResetPasswordActivity
import com.dorvetor.qyty.ui.mine.CancelAccountActivity
import com.dorvetor.qyty.ui.mine.MineMessageCenterActivity
import com.dorvetor.qyty.ui.mine.MyReservationActivity
import com.dorvetor.qyty.ui.mine.ProfileEditActivity
import com.dorvetor.qyty.ui.mine.SignInCenterActivity
import com.dorvetor.qyty.ui.mine.SignInCenterFragment
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.qyty.ui.social.GroupInfoActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.event.FlowBean
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.FlowType
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.utils.AppStoreUtils
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.showToast


/**
 * The primary constructor is private, so instances come only from the auth constructor, which is
 * always case 0, or the generic one. caseIndex picks the branch in invoke, and firstArg and
 * secondArg are read with unchecked casts to whatever that branch needs.
 */
class LambdaTask private constructor(val caseIndex: Int, val firstArg: Any?, val secondArg: Any?) : Function0<Any?> {
    /**
     * Always selects case 0, storing the auth launcher as firstArg and the token as secondArg.
     */
    constructor(mb: ConfigHolder, pendingLoad: AuthPageLauncher, loadToken: String) : this(caseIndex = 0, firstArg = pendingLoad, secondArg = loadToken)

    /**
     * Each branch returns directly. The else branch catches every index without its own case, not
     * just one specific value.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val pendingLoad: AuthPageLauncher = firstArg as AuthPageLauncher
                val loadToken: String = secondArg as String
                // Each helper step has its own try, so a failure while hiding the loading view
                // does not skip clearing the listener or quitting the page. The helper is read
                // from the launcher again before each step.
                try {
                    val helper: PhoneNumberAuthHelper? = (firstArg as AuthPageLauncher).authHelper
                    if (helper != null) {
                        helper.hideLoginLoading()
                    }
                } catch (e: Throwable) {
                    // can be ignore error
                }
                // The listener is cleared before the login callback runs, so the callback is
                // invoked with the listener already detached.
                try {
                    val helper: PhoneNumberAuthHelper? = (firstArg as AuthPageLauncher).authHelper
                    if (helper != null) {
                        helper.setAuthListener(null)
                    }
                } catch (e: Throwable) {
                    // can be ignore error
                }
                // This call is not wrapped in a try. If the callback throws, quitting the page and
                // scheduling the helper reset are both skipped.
                pendingLoad.loginCallback.invoke(loadToken)
                // The page is quit only after the callback has received the token. After that, the
                // launcher schedules a helper reset with the flags false and true.
                try {
                    val helper: PhoneNumberAuthHelper? = (firstArg as AuthPageLauncher).authHelper
                    if (helper != null) {
                        helper.quitLoginPage()
                    }
                } catch (e: Throwable) {
                    // can be ignore error
                }
                (firstArg as AuthPageLauncher).scheduleHelperReset(false, true)
                return Unit
            }
            2 -> {
                val bma: BasketballMatchViewModel = firstArg as BasketballMatchViewModel
                val id: String = secondArg as String
                // A blank id returns before any request is launched. For example, a value of "  "
                // starts no load at all.
                if (id.isBlank()) {
                    return Unit
                }
                // The id and view model go to BasketballDetailLoader2, and the first lambda
                // delegates each value to a BasketballRowFormatter built with 6.
                bma.launch(false, { BasketballRowFormatter(6).invoke(it) }, BasketballDetailLoader2(id, bma))
                return Unit
            }
            3 -> {
                val cancelAccountActivity: CancelAccountActivity = firstArg as CancelAccountActivity
                val password: String = secondArg as String
                val cancelAccountViewModel: CancelAccountViewModel = cancelAccountActivity.viewModel
                // deleteUser runs inside the launched block with the captured password, and
                // ResultHandler(…, 2) receives what the launch passes to the handler lambda.
                cancelAccountViewModel.launch(false, { ResultHandler(cancelAccountViewModel, 2).invoke(it) }) { cancelAccountViewModel.deleteUser(this, password) }
                return Unit
            }
            4 -> {
                val chatRoomActivity: ChatRoomActivity = firstArg as ChatRoomActivity
                val content: String = secondArg as String
                // Records this notice content as read for the room's group, then clears the draft
                // and hides the notice bar.
                GroupPrefStore.INSTANCE.markNoticeRead(chatRoomActivity.groupId, content)
                chatRoomActivity.draft = ""
                // The visibility check skips the gone() call when the bar is already GONE.
                if ((chatRoomActivity.binding as ActivityChatRoomBinding).noticeBarLayout.visibility != View.GONE) {
                    ((chatRoomActivity.binding as ActivityChatRoomBinding).noticeBarLayout).gone()
                }
                return Unit
            }
            8 -> {
                val fdm: FootballDetailViewModel = firstArg as FootballDetailViewModel
                val id: String = secondArg as String
                if (id.isBlank()) {
                    return Unit
                }
                // Uses the same blank-id guard as case 2. The live load runs inside the launched
                // block, and the handler delegates to LambdaDispatcher(12).
                fdm.launch(false, { LambdaDispatcher(12).invoke(it) }) { loadFootballMatchLive(fdm, id) }
                return Unit
            }
            9 -> {
                val groupInfoActivity: GroupInfoActivity = firstArg as GroupInfoActivity
                val content: String = secondArg as String
                // Marks the notice read the same way as case 4, but changes no UI here.
                GroupPrefStore.INSTANCE.markNoticeRead(groupInfoActivity.groupId, content)
                return Unit
            }
            12 -> {
                val lp: LiveEndReviewPanel = firstArg as LiveEndReviewPanel
                val state: DialogLiveEndReviewBinding = secondArg as DialogLiveEndReviewBinding
                // The flag is reset and the dialog dismissed first. Then the submit button is
                // re-enabled with its default label, so the form is reusable, and SUCCESS is shown
                // last.
                lp.submitted = false
                lp.dismiss()
                state.tvSubmit.isEnabled = true
                state.tvSubmit.text = lp.activity.getString(R.string.live_end_review_form_submit)
                lp.showState(ReviewStatus.SUCCESS)
                return Unit
            }
            13 -> {
                val loginActivity: LoginActivity = firstArg as LoginActivity
                val phone: String = secondArg as String
                // Marked verified before the SMS request is launched, not after it succeeds.
                loginActivity.captchaVerified = true
                val errorViewModel: ErrorViewModel = loginActivity.viewModel
                // Captcha data is forwarded only when captcha is enabled and the last scene was
                // "sms". It is taken and then cleared, so one validation serves at most one send.
                // For example, with the scene "login", null is sent and the stored data stays in
                // place.
                val captchaData: GeetestValidateData? = if ((loginActivity.geetestConfig.enabled && loginActivity.lastCaptchaScene == "sms")) (loginActivity.geetestValidateData).also {
                    loginActivity.geetestValidateData = null
                } else {
                    null
                }
                // sendSmsCode runs inside the launched block with the phone number and the
                // captured captcha data. LoginErrorHandler(…, 1) is passed as the handler.
                errorViewModel.launch(false, LoginErrorHandler(errorViewModel, 1)) { errorViewModel.sendSmsCode(this, phone, captchaData) }
                return Unit
            }
            14 -> {
                val mineMessageCenterActivity: MineMessageCenterActivity = firstArg as MineMessageCenterActivity
                val row: ReservationRow = secondArg as ReservationRow
                // The toggle runs only when the match is currently reserved, so a row that is
                // already unreserved is left as is.
                if (MatchFollowStore.isReserved(row.sport, row.item.matchId)) {
                    MatchFollowStore.toggleReservation(row.sport, row.item.matchId, row.item)
                }
                // The local reminder is cancelled whether or not the reservation was toggled.
                MatchAlarmScheduler.cancelMatchReminder(context = mineMessageCenterActivity, sport = row.sport, matchId = row.item.matchId)
                // Any sport other than BASKETBALL is tagged "football" here. Case 15 does the
                // reverse, tagging anything other than FOOTBALL as "basketball".
                val str: String = if (row.sport == MatchSport.BASKETBALL) "basketball" else "football"
                TrackingEvents.trackReservation("MineMessageCenterActivity", "mine_message_center", (str), (row.item), false, "cancel_reservation")
                // The remote cancel is launched only when the user is logged in and the matchId is
                // not blank. The toast and the list refresh below run in every case.
                if (MineMessageCenterActivity.isLoggedIn()) {
                    val reservationViewModel: ReservationViewModel = mineMessageCenterActivity.viewModel
                    val matchId: String = row.item.matchId
                    if (!matchId.isBlank()) {
                        reservationViewModel.launch(false, ChatLambdaDispatcher(29)) { CancelReservationCoroutine(str, matchId, this) }
                    }
                }
                showToast(mineMessageCenterActivity.getString(R.string.myreservationactivity_code_text_1))
                mineMessageCenterActivity.refreshList()
                return Unit
            }
            15 -> {
                val row: ReservationRow = firstArg as ReservationRow
                val mineMessageCenterActivity: MyReservationActivity = secondArg as MyReservationActivity
                // Unlike case 14, the toggle here is not guarded by isReserved, and the remote
                // cancel below is launched without a login or blank-id check.
                MatchFollowStore.toggleReservation(row.sport, row.item.matchId, row.item)
                MatchAlarmScheduler.cancelMatchReminder(context = mineMessageCenterActivity, sport = row.sport, matchId = row.item.matchId)
                val p1: String = if (row.sport == MatchSport.FOOTBALL) "football" else "basketball"
                TrackingEvents.trackReservation("MyReservationActivity", "my_reservation", (p1), (row.item), false, "cancel_reservation")
                val matchReservationRepository: MyReservationViewModel = mineMessageCenterActivity.viewModel
                val platform: String = p1
                val matchId: String = row.item.matchId
                // The remote cancel is launched first. The list refetch is launched a few lines
                // later as a separate call and is not chained to the cancel's completion in this
                // code.
                matchReservationRepository.launch(false, { DispatchingLambda(0).invoke(it) }) { CancelReservationCoroutine(platform, matchId, this) }
                // The toast text is read through ResultUtils rather than from the activity.
                val match: String = ResultUtils.getString(R.string.myreservationactivity_code_text_1)
                showToast(match)
                val reservationList: MyReservationViewModel = mineMessageCenterActivity.viewModel
                // Refetches the reservation list through MyReservationFetcher inside the launched
                // block. DispatchLambda(13, …) is used as the handler.
                reservationList.launch(false, { DispatchLambda(13, reservationList).invoke(it) }) { with(MyReservationFetcher(reservationList)) { invoke() } }
                return Unit
            }
            18 -> {
                val resetPasswordActivity: ResetPasswordActivity = firstArg as ResetPasswordActivity
                val account: String = secondArg as String
                // Unlike case 13, the captcha data is forwarded whenever captcha is enabled, with
                // no scene check. It is still cleared after being taken.
                resetPasswordActivity.geetestVerified = true
                val chatViewModel: ChatViewModel = resetPasswordActivity.viewModel
                val captchaData: GeetestValidateData? = if (!resetPasswordActivity.geetestConfig.enabled) null else (resetPasswordActivity.geetestValidateData).also {
                    resetPasswordActivity.geetestValidateData = null
                }
                // The send runs inside the launched block through SendSmsCodeTask, carrying the
                // account and the captured captcha data.
                chatViewModel.launch(false, ResetPasswordErrorHandler(chatViewModel, 1)) { with(SendSmsCodeTask(chatViewModel, account, captchaData)) { send() } }
                return Unit
            }
            19 -> {
                // This is the only case that returns connectSdk's own result instead of Unit. The
                // callback argument may be null.
                return RongChatRoomManager.connectSdk(firstArg as ((Boolean) -> Unit)?, secondArg as String)
            }
            21 -> {
                val signInCenterActivity: SignInCenterActivity = firstArg as SignInCenterActivity
                val task: PointTaskData = secondArg as PointTaskData
                // Alias pairs such as "open_app" and "app_open" share one path. The match is exact
                // and case-sensitive, so any other spelling falls to the toast branch.
                when (task.actionType) {
                    "open_app", "app_open", "install_app", "app_install" -> {
                        // Logged-out users are sent to login, and nothing else is recorded. Even
                        // awaitingAppReturn stays unchanged.
                        if (!SignInCenterActivity.isLoggedIn()) {
                            signInCenterActivity.startActivity(Intent(signInCenterActivity, LoginActivity::class.java))
                            return Unit
                        }
                        // The flag is set before any launch attempt, so it stays true even if
                        // every attempt below fails.
                        signInCenterActivity.awaitingAppReturn = true
                        // The package is trimmed first, and a blank value becomes the fixed
                        // default package.
                        val pkg: String = task.actionPackage.trim().ifBlank { "com.hlim.huil0505" }
                        // A pending launch is recorded only when both code and token are
                        // non-blank. Otherwise it is set to null, replacing any earlier pending
                        // launch.
                        signInCenterActivity.pendingLaunch = if ((!task.code.isBlank() && !task.completionToken.isBlank())) (PendingTaskLaunch(code = task.code, completionToken = task.completionToken, sourcePackage = pkg)) else null
                        // runCatching turns a parse or builder failure into null, so a bad scheme
                        // falls through to launching by package.
                        val schemeUri: Uri? = kotlin.runCatching {
                            val raw: String = task.actionScheme.trim()
                            if (raw.isBlank()) {
                                return@runCatching null
                            }
                            // Complete a bare scheme ("app" or "app:") into a full "app://task" URI
                            val normalizedScheme: String = when {
                                raw.contains("://") -> {
                                    raw
                                }
                                raw.endsWith(":") -> {
                                    "$raw//task"
                                }
                                else -> {
                                    "$raw://task"
                                }
                            }
                            // Parameters are added on a builder copied from the parsed uri. The
                            // parsed uri itself is also passed to appendParamIfAbsent along with
                            // the builder.
                            val uri: Uri = Uri.parse(normalizedScheme)
                            val builder: Uri.Builder = uri.buildUpon()
                            SignInCenterActivity.appendParamIfAbsent(builder, uri, "code", task.code)
                            SignInCenterActivity.appendParamIfAbsent(builder, uri, "completion_token", task.completionToken)
                            SignInCenterActivity.appendParamIfAbsent(builder, uri, "source_package", pkg)
                            builder.build()
                        }.getOrNull()
                        var launched: Boolean = false
                        if (schemeUri != null) {
                            // launched takes whatever launchViewIntent returns, and that result
                            // decides whether the package and browser fallbacks run.
                            launched = if (!pkg.isBlank()) {
                                signInCenterActivity.launchViewIntent(schemeUri, pkg)
                            } else {
                                signInCenterActivity.launchViewIntent(schemeUri, "")
                            }
                        }
                        // Opening the installed app by package is tried only after the scheme path
                        // has failed or was skipped.
                        if (!launched && !pkg.isBlank() && AppStoreUtils.openInstalledApp(signInCenterActivity, pkg)) {
                            launched = true
                        }
                        if (!launched) {
                            // The URL is chosen in order from the download URL, then the action
                            // URL, then a fixed default. Each candidate is trimmed before the
                            // blank check.
                            val downloadUrl: String = task.downloadUrl.trim().ifBlank { task.actionUrl.trim() }
                            val finalUrl: String = if (downloadUrl.isBlank()) "https://download.example" else downloadUrl
                            var browserUrl: String = finalUrl.trim()
                            if (!browserUrl.startsWith("http://", ignoreCase = true) && !browserUrl.startsWith("https://", ignoreCase = true)) {
                                browserUrl = if (browserUrl.startsWith("//")) "https:$browserUrl" else "https://$browserUrl"
                            }
                            // The failure toast appears only when the browser could not be opened.
                            if (!AppStoreUtils.openBrowser(signInCenterActivity, browserUrl)) {
                                val match: String = signInCenterActivity.getString(R.string.sign_in_task_download_failed)
                                showToast(match)
                            }
                        }
                        return Unit
                    }
                    "edit_profile", "profile_edit" -> {
                        if (!SignInCenterActivity.isLoggedIn()) {
                            signInCenterActivity.startActivity(Intent(signInCenterActivity, LoginActivity::class.java))
                            return Unit
                        }
                        // pendingUrl is set to the task code, not a URL, just before the profile
                        // editor is started through resultLauncher rather than startActivity.
                        signInCenterActivity.pendingUrl = task.code
                        signInCenterActivity.resultLauncher.launch(Intent(signInCenterActivity, ProfileEditActivity::class.java))
                        return Unit
                    }
                    "url" -> {
                        if (!SignInCenterActivity.isLoggedIn()) {
                            signInCenterActivity.startActivity(Intent(signInCenterActivity, LoginActivity::class.java))
                            return Unit
                        }
                        val actionUrl: String = task.actionUrl.trim()
                        // A blank URL falls back to the same action as "live": the main tab event
                        // for i_live is posted, and the activity finishes.
                        if (actionUrl.isBlank()) {
                            FlowEvent.postNow(FlowBean(FlowType.MainTab, R.id.i_live))
                            signInCenterActivity.finish()
                            return Unit
                        }
                        // A blank task title falls back to the generic "go" string.
                        val title: String = when {
                            task.title.isBlank() -> {
                                signInCenterActivity.getString(R.string.sign_in_task_go)
                            }
                            else -> {
                                task.title
                            }
                        }
                        // The raw action URL is passed through buildAuthUrl, and only the result
                        // is sent to the web page.
                        val authUrl: String = SignInCenterActivity.buildAuthUrl(actionUrl)
                        // The web page receives its title, URL and a title-bar-hidden flag of
                        // false through these extra keys.
                        Intent(signInCenterActivity, LocalWebActivity::class.java).run {
                            putExtra("extra_title", title)
                            putExtra("extra_url", authUrl)
                            putExtra("extra_hide_title_bar", false)
                            signInCenterActivity.startActivity(this)
                        }
                        return Unit
                    }
                    "live" -> {
                        FlowEvent.postNow(FlowBean(FlowType.MainTab, R.id.i_live))
                        signInCenterActivity.finish()
                        return Unit
                    }
                    "sign" -> {
                        // "sign" does not open anything. It only delegates to the activity's
                        // sign-in click handler.
                        signInCenterActivity.onSignInClicked()
                        return Unit
                    }
                    else -> {
                        // Unknown action types, including an empty one, only show a toast.
                        val match: String = signInCenterActivity.getString(R.string.sign_in_task_no_action_toast)
                        showToast(match)
                        return Unit
                    }
                }
            }
            else -> {
                // Reached for every index without its own case, such as 1, 5 or 20, so those
                // indexes must carry a fragment and a task.
                val signInCenterFragment: SignInCenterFragment = firstArg as SignInCenterFragment
                val task: PointTaskData = secondArg as PointTaskData
                // The action types match the activity case, with these differences: login goes
                // through LoginActivity.start, "live" doesn't finish anything, "sign" calls
                // updateUserInfo, and "url" opens through LocalWebActivity.startUrl.
                when (task.actionType) {
                    "open_app", "app_open", "install_app", "app_install" -> {
                        if (!SignInCenterFragment.isLoggedIn()) {
                            // requireContext throws if the fragment is not attached when the
                            // callback runs.
                            LoginActivity.start(signInCenterFragment.requireContext())
                            return Unit
                        }
                        signInCenterFragment.awaitingAppReturn = true
                        val pkg: String = task.actionPackage.trim().ifBlank { "com.hlim.huil0505" }
                        // Uses the same rule as the activity, but stores a PendingExternalTask
                        // instead of a PendingTaskLaunch.
                        signInCenterFragment.pendingLaunch = if ((!task.code.isBlank() && !task.completionToken.isBlank())) (PendingExternalTask(code = task.code, completionToken = task.completionToken, sourcePackage = pkg)) else null
                        val schemeUri: Uri? = kotlin.runCatching {
                            val raw: String = task.actionScheme.trim()
                            if (raw.isBlank()) {
                                return@runCatching null
                            }
                            // Complete a bare scheme ("app" or "app:") into a full "app://task" URI
                            val normalizedScheme: String = when {
                                raw.contains("://") -> {
                                    raw
                                }
                                raw.endsWith(":") -> {
                                    "$raw//task"
                                }
                                else -> {
                                    "$raw://task"
                                }
                            }
                            val uri: Uri = Uri.parse(normalizedScheme)
                            val builder: Uri.Builder = uri.buildUpon()
                            SignInCenterFragment.appendParamIfAbsent(builder, uri, "code", task.code)
                            SignInCenterFragment.appendParamIfAbsent(builder, uri, "completion_token", task.completionToken)
                            SignInCenterFragment.appendParamIfAbsent(builder, uri, "source_package", pkg)
                            builder.build()
                        }.getOrNull()
                        var launched: Boolean = false
                        if (schemeUri != null) {
                            launched = if (!pkg.isBlank()) {
                                signInCenterFragment.launchViewIntent(schemeUri, pkg)
                            } else {
                                signInCenterFragment.launchViewIntent(schemeUri, "")
                            }
                        }
                        // The context comes from requireContext, so this fallback also needs the
                        // fragment to be attached.
                        if (!launched && !pkg.isBlank() && AppStoreUtils.openInstalledApp(signInCenterFragment.requireContext(), pkg)) {
                            launched = true
                        }
                        if (!launched) {
                            val downloadUrl: String = task.downloadUrl.trim().ifBlank { task.actionUrl.trim() }
                            val finalUrl: String = if (downloadUrl.isBlank()) "https://download.example" else downloadUrl
                            // The context is captured before the browser attempt. Note that the
                            // toast text below is read from the fragment, not from this context.
                            val context: Context = signInCenterFragment.requireContext()
                            var browserUrl: String = finalUrl.trim()
                            if (!browserUrl.startsWith("http://", ignoreCase = true) && !browserUrl.startsWith("https://", ignoreCase = true)) {
                                browserUrl = if (browserUrl.startsWith("//")) "https:$browserUrl" else "https://$browserUrl"
                            }
                            if (!AppStoreUtils.openBrowser(context, browserUrl)) {
                                val match: String = signInCenterFragment.getString(R.string.sign_in_task_download_failed)
                                showToast(match)
                            }
                        }
                        return Unit
                    }
                    "edit_profile", "profile_edit" -> {
                        if (!SignInCenterFragment.isLoggedIn()) {
                            LoginActivity.start(signInCenterFragment.requireContext())
                            return Unit
                        }
                        signInCenterFragment.pendingUrl = task.code
                        signInCenterFragment.resultLauncher.launch(Intent(signInCenterFragment.requireContext(), ProfileEditActivity::class.java))
                        return Unit
                    }
                    "live" -> {
                        // Only the tab event is posted, so the fragment's host stays open.
                        FlowEvent.postNow(FlowBean(FlowType.MainTab, R.id.i_live))
                        return Unit
                    }
                    "sign" -> {
                        signInCenterFragment.updateUserInfo()
                        return Unit
                    }
                    "url" -> {
                        if (!SignInCenterFragment.isLoggedIn()) {
                            LoginActivity.start(signInCenterFragment.requireContext())
                            return Unit
                        }
                        val actionUrl: String = task.actionUrl.trim()
                        // A blank URL posts the live tab event and returns, finishing nothing.
                        if (actionUrl.isBlank()) {
                            FlowEvent.postNow(FlowBean(FlowType.MainTab, R.id.i_live))
                            return Unit
                        }
                        val context: Context = signInCenterFragment.requireContext()
                        val title: String = when {
                            task.title.isBlank() -> {
                                signInCenterFragment.getString(R.string.sign_in_task_go)
                            }
                            else -> {
                                task.title
                            }
                        }
                        // buildAuthUrl is applied before the page opens, and startUrl receives the
                        // title, the URL and false.
                        val url: String = SignInCenterFragment.buildAuthUrl(actionUrl)
                        LocalWebActivity.startUrl(context, title, url, false)
                        return Unit
                    }
                    else -> {
                        // Unknown or empty action types only show a toast, as in the activity
                        // case.
                        val match: String = signInCenterFragment.getString(R.string.sign_in_task_no_action_toast)
                        showToast(match)
                        return Unit
                    }
                }
            }
        }
    }

    /**
     * The argument order here is first value, second value, index, unlike the primary constructor,
     * which takes the index first.
     */
    constructor(o: Any?, o1: Any?, i: Int) : this(caseIndex = i, firstArg = o, secondArg = o1)

}

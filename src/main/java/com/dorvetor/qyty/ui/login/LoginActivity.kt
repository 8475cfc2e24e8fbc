/*
 * Drives a phone-number login screen that offers SMS-code or password entry, an optional captcha
 * gate before actions, and a one-key login path run through an AuthPageLauncher. Views and
 * LiveData observers are wired in initView. One-key work then flows through refreshOneKeyState,
 * which may preload, onPreLoginResult, and startOneKeyLogin, and ends in completeLogin or
 * showNormalLogin. The flows share four integer counters that are passed into posted tasks and
 * callbacks; bumping a counter makes older results fail the id check that onPreLoginResult shows.
 * A shared-preference flag is written just before each one-key launch and removed when the launch
 * ends. If the flag is still present when initView next reads it, one-key login is blocked for
 * that screen.
 */
package com.dorvetor.qyty.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.SystemClock
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import com.dorvetor.qyty.data.GeetestConfig
import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.qyty.databinding.ActivityLoginBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import java.io.File
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.AppStrings
import unnamed.AppTaskRunner
import unnamed.AuthPageLauncher
import unnamed.CallbackRouter
import unnamed.ChatLambdaDispatcher
import unnamed.DeferredRender
import unnamed.DigitsOnlyFilter
import unnamed.FunctionWrapper
import unnamed.LazyFactory
import unnamed.LiveReservationCallback
import unnamed.LoginActivityCallback
import unnamed.LoginClickHandler
import unnamed.ErrorViewModel
import unnamed.LoginDelayedTask
import unnamed.LoginGuardTask
import unnamed.LoginPageHelper
import unnamed.LoginViewModelCallback
import unnamed.LoginViewModelRequest
import unnamed.PreLoginPriorityQueue
import unnamed.TaskRunnable2

/**
 * The mutable fields below are public so the helper callbacks, which are constructed with this
 * activity, can read and change them.
 */
class LoginActivity : ShyBaseActivity<ErrorViewModel, ActivityLoginBinding>() {
    companion object {
        /**
         * Preference file and key for the launch-guard flag: it is set to true right before
         * manager.start and removed by clearAuthPageFlag.
         */
        private const val PREF_ONE_KEY_LOGIN = "login_one_key"
        private const val KEY_AUTH_PAGE_LAUNCHING = "auth_page_launching"

        /**
         * Starts the screen with no extra intent flags, so a non-Activity context needs its own
         * way to supply FLAG_ACTIVITY_NEW_TASK.
         */
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, LoginActivity::class.java))
    }

    var passwordLogin = false     // true=密码登录 false=短信验证码登录
    /**
     * Forced back to false whenever updateLoginModeUi switches to password mode.
     */
    var smsCodeSent = false       // 短信验证码是否已发送
    /**
     * Cancelled and nulled in onDestroy so no tick runs after the views are gone.
     */
    var countDownTimer: CountDownTimer? = null
    var geetestConfig: GeetestConfig = GeetestConfig()
    /**
     * Set only by verifyGeetest, and only when it actually launches the captcha screen; the
     * shortcut paths run the callback directly.
     */
    var pendingCaptchaCallback: (() -> Any?)? = null  // 极验验证通过后的待执行回调
    var captchaScene = "login"  // 当前极验验证场景
    var geetestValidateData: GeetestValidateData? = null   // 极验验证成功返回的验证结果数据
    /**
     * A cached validation is reused only while this equals the scene being requested.
     */
    var lastCaptchaScene: String = "login"
    var captchaVerified = false
    var oneKeyEnabled = false
    /**
     * Guards against a second automatic start. It is set when an auto launch passes all checks and
     * cleared when the launch is rejected, completes, or falls back to the normal form.
     */
    var oneKeyAutoStarted = false
    var oneKeyAutoInProgress = false
    /**
     * Loaded once in initView from the launch-guard flag. While true, it disables one-key in
     * refreshOneKeyState, startManualOneKey and startOneKeyLogin.
     */
    var oneKeyBlocked = false
    /**
     * True only after manager.start has accepted a launch. onPause and onResume use it with
     * pausedDuringLaunch to detect a return from the auth page.
     */
    var oneKeyLaunchInProgress = false
    var pausedDuringLaunch = false
    @JvmField var preloadRequestId = 0
    var manualRequestId = 0
    var resetRequestId = 0
    var launchSequence = 0
    var retryCount = 0
    var oneKeyCancelled = false
    /**
     * Mirrors the last value passed to setLoginContentVisible. onResume refreshes one-key state
     * only while this is true.
     */
    @JvmField var loginContentVisible = true
    /**
     * Starts as "sms" and becomes "onekey" when a one-key launch passes its checks; completeLogin
     * only logs it.
     */
    var loginMode: String = "sms"
    /**
     * Makes completeLogin run at most once per screen.
     */
    var loginCompleted = false
    var sdkTokenCount = 0
    var lastRequestId = 0


    // ==================================================================
    // 初始化UI（initView方法可以获取布局中的组件，并对他们进行初始化，点击之类的）
    // ==================================================================
    override fun initView(binding: ActivityLoginBinding) {

        // Reads the flag before clearing it, so a leftover flag blocks one-key only for this
        // screen instance and not for later opens.
        oneKeyBlocked =
            getSharedPreferences(PREF_ONE_KEY_LOGIN, MODE_PRIVATE).getBoolean(KEY_AUTH_PAGE_LAUNCHING, false)
        if (oneKeyBlocked) {
            clearAuthPageFlag()
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // filesDir is used instead. The path is only written into the log line.
        val logBaseDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            ?: applicationContext.filesDir
        val logPath = File(File(logBaseDir, "logs"), "onekey-login.log").absolutePath
        logOneKey("I", "init logPath=$logPath blockedByPreviousCrash=$oneKeyBlocked ${LazyFactory.describeState(this)}")
        // When nothing blocks one-key, the form is hidden and the loading layout is shown while an
        // automatic attempt is pending. When blocked, the form is shown at once.
        setLoginContentVisible(oneKeyBlocked)
        binding.etPhone.apply {
            // The key listener accepts only ASCII digits while typing; LengthFilter caps the
            // number at 11 characters.
            keyListener = DigitsKeyListener.getInstance("0123456789")
            filters =
                arrayOf(InputFilter.LengthFilter(11), DigitsOnlyFilter(0))
        }
        // The manager exists only from here until onDestroy nulls it, so every later use checks it
        // for null.
        oneKeyManager = AuthPageLauncher(this, LoginActivityCallback(this, 7), DeferredRender(15, this), LoginActivityCallback(this, 2))

        binding.ivBack.click(block = LoginActivityCallback(this, 3))
        binding.tvUserAgreement.click(block = LoginActivityCallback(this, 4))
        binding.tvPrivacyPolicy.click(block = LoginActivityCallback(this, 5))
        binding.tvForgot.click(block = LoginActivityCallback(this, 6))
        binding.tvAction.click(block = LoginClickHandler(binding, this, 0))
        // These observers are tied to this activity's lifecycle and stop receiving values once it
        // is destroyed, unlike the emptyState observer below.
        viewModel.successState.observe(this, FunctionWrapper(20, LoginClickHandler(this, binding)))
        viewModel.errorState.observe(this, FunctionWrapper(20, ChatLambdaDispatcher(16)))
        viewModel.cancelState.observe(this, FunctionWrapper(20, ChatLambdaDispatcher(17)))
        binding.tvModeSwitch.click(block = LoginActivityCallback(this, 8))
        binding.ivEye.click(block = LoginActivityCallback(this, 9))
        binding.btnLogin.click(block = LoginClickHandler(binding, this, 2))
        binding.btnOneKeyLogin.click(block = LoginActivityCallback(this, 10))
        viewModel.refreshState.observe(this, FunctionWrapper(20, LoginActivityCallback(this, 11)))
        viewModel.pageState.observe(this, FunctionWrapper(20, LoginActivityCallback(this, 12)))
        viewModel.loadingState.observe(this, FunctionWrapper(20, LoginActivityCallback(this, 13)))
        viewModel.retryState.observe(this, FunctionWrapper(20, LoginActivityCallback(this, 0)))
        // The IM token arrives after the screen has closed: its observer outlives the screen.
        viewModel.emptyState.observeForever(FunctionWrapper(20, LoginActivityCallback(this, 1)))
        val loginViewModel = viewModel
        loginViewModel.launch(false, LoginViewModelCallback(loginViewModel, 0), LoginViewModelRequest(loginViewModel, null))
        // Applies the initial SMS-mode layout, since passwordLogin starts false.
        updateLoginModeUi()
    }


    // ==================================================================
    // 一键登录：开启与启动方法
    // ==================================================================
    var oneKeyManager: AuthPageLauncher? = null

    /**
     * Registered in a property initializer, which runs during construction before the activity is
     * started, as the Activity Result API requires.
     */
    val geetestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackRouter(20, this))
    /**
     * apply() queues the write asynchronously, so a read straight after may still see the old
     * value in the file but not in memory.
     */
    fun clearAuthPageFlag() {
        getSharedPreferences(PREF_ONE_KEY_LOGIN, MODE_PRIVATE).edit().remove(KEY_AUTH_PAGE_LAUNCHING).apply()
    }

    /**
     * Results tagged with an outdated id are dropped. Example: refreshOneKeyState raises
     * preloadRequestId to 4 and tags its callback with 4; if showNormalLogin raises the counter to
     * 5 first, the later result with 4 returns here without effect. A current result starts an
     * automatic launch only if the screen is alive, enabled, not already auto-started and
     * available. Otherwise the form is revealed, unless an auto start already happened.
     */
    fun onPreLoginResult(requestId: Int, succeeded: Boolean) {
        if (requestId != preloadRequestId) return
        if (!isFinishing && oneKeyEnabled && !oneKeyAutoStarted && LazyFactory.isAvailable(this)) {
            startOneKeyLogin(autoStart = true, showUnavailable = false)
        } else if (!oneKeyAutoStarted) {
            Log.i("LoginActivity", "auto one-key preload fallback to normal login")
            logOneKey("I", "auto preload fallback ready=$succeeded enabled=$oneKeyEnabled")
            setLoginContentVisible(true)
        }
    }
    // ==================================================================
    // 本地支持方法
    // ==================================================================
    fun completeLogin() {
        // A second call, or a call while the activity is finishing, does nothing, so duplicate
        // success signals cannot toast or finish twice.
        if (loginCompleted || isFinishing) return
        oneKeyCancelled = false
        retryCount = 0
        logOneKey("I", "complete login method=$loginMode")
        loginCompleted = true
        oneKeyAutoInProgress = false
        oneKeyLaunchInProgress = false
        pausedDuringLaunch = false
        oneKeyAutoStarted = false
        // Raising all four counters makes any result or delayed task still tagged with an old id
        // stale before the screen closes.
        resetRequestId++
        launchSequence++
        preloadRequestId++
        manualRequestId++
        clearAuthPageFlag()
        // The auth page is dismissed before finish so it does not stay on top of the returning
        // screen.
        oneKeyManager?.dismissAuthPage()
        hideLoading()
        showToast(AppStrings.getString(R.string.loginactivity_code_text_5))
        // RESULT_OK lets a caller that started this screen for a result tell success from a back
        // press.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * onPassed runs at once when captcha is disabled, or when a valid stored validation exists for
     * the same scene. Example: a valid result for "login" lets a second "login" request pass
     * straight through, while a "register" request launches a new captcha. A blank captcha id
     * shows a toast and onPassed never runs.
     */
    fun verifyGeetest(scene: String, onPassed: (() -> Any?)) {
        if (!geetestConfig.enabled) {
            onPassed.invoke()
            return
        }
        val validateData = geetestValidateData
        if (validateData?.isValid() == true && lastCaptchaScene == scene) {
            onPassed.invoke()
            return
        }
        val captchaId = geetestConfig.captchaId(scene)
        val apiServer = geetestConfig.apiServer(scene)
        if (captchaId.isBlank()) {
            showToast(AppStrings.getString(R.string.loginactivity_code_text_6))
            return
        }
        // The callback and scene are stored before launching, because the result arrives later
        // through the CallbackRouter registered on geetestLauncher.
        pendingCaptchaCallback = onPassed
        captchaScene = scene
        geetestLauncher.launch(
            Intent(this, GeetestCaptchaActivity::class.java).apply {
                putExtra("extra_geetest_captcha_id", captchaId)
                putExtra("extra_geetest_api_server", apiServer)
            }
        )
    }

    /**
     * The binding is used only after super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(binding.titleLayout)
    }


    // ==================================================================
    // 生命周期
    // ==================================================================
    override fun onDestroy() {
        // Counters are raised first, so results and tasks that arrive during or after teardown
        // carry stale ids.
        preloadRequestId++
        manualRequestId++
        resetRequestId++
        launchSequence++
        countDownTimer?.cancel()
        countDownTimer = null
        val manager = oneKeyManager
        if (manager != null) {
            // The manager state is captured for the release log before the resets below overwrite
            // it.
            val launching = manager.launching
            val started = manager.started
            val closing = manager.isClosingAuthPage
            val preLoginInProgress = manager.preLoginPending
            manager.logEvent("I", "release launching=$launching started=$started closing=$closing preLoginInProgress=$preLoginInProgress", null)
            manager.launching = false
            manager.started = false
            LoginPageHelper.clearPrivacy()
            manager.closeUntilMs = 0L
            manager.startPending = false
            manager.retriedAfterCleanup = false
            manager.exitHandled = false
            manager.resetLaunchState()
            manager.preLoginCallbacks.clear()
            manager.activeSeq = 0
            // A null token removes every pending runnable and message on the handler, including
            // the 1300 ms LoginGuardTask posted by a preload.
            manager.uiHandler.removeCallbacksAndMessages(null)
            // SDK cleanup is best effort; failures are ignored
            try {
                manager.authHelper?.hideLoginLoading()
            } catch (e: Throwable) {
            }
            // Each SDK call has its own try block, so one throwing call does not skip the calls
            // after it.
            try {
                manager.authHelper?.quitLoginPage()
            } catch (e: Throwable) {
            }
            try {
                manager.authHelper?.setAuthListener(null)
            } catch (e: Throwable) {
            }
            try {
                manager.authHelper?.setUIClickListener(null)
            } catch (e: Throwable) {
            }
            // Dropping the helper and raising launchSeq leaves the manager with no link to the SDK
            // listeners cleared above.
            manager.authHelper = null
            manager.launchSeq++
        }
        // After this, startManualOneKey and startOneKeyLogin take their manager-null branches.
        oneKeyManager = null
        super.onDestroy()
    }

    override fun onPause() {
        // Recorded only while a launch is in progress, because the auth page covering this screen
        // causes the pause that onResume then detects.
        if (oneKeyLaunchInProgress) {
            pausedDuringLaunch = true
            logOneKey("I", "pause while one-key launch in progress")
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (oneKeyLaunchInProgress && pausedDuringLaunch) {
            // Each such resume takes a fresh id, so a reset task queued by an earlier resume
            // carries an outdated value. The 250 ms delay lets the resume settle before the reset
            // runs.
            val requestId = ++resetRequestId
            Log.i("LoginActivity", "resume from one-key auth page: schedule reset requestId=$requestId")
            logOneKey("I", "resume from auth page schedule reset requestId=$requestId")
            binding.rootLayout.postDelayed(LoginDelayedTask(requestId, this, 0), 250)
        } else if (loginContentVisible) {
            refreshOneKeyState(fromLoad = false)
        }
    }

    fun logOneKey(level: String, message: String) {
        // Produces lines such as "W activity manual skipped reason=managerNull" and passes them,
        // with this context, to AppTaskRunner.runTaskForPackage.
        AppTaskRunner.runTaskForPackage(this, "$level activity $message")
    }

    /**
     * Updates the one-key button and hint first; with fromLoad it also tries an automatic preload.
     * Branch priority is blocked, then busy, then usable, then unavailable.
     */
    fun refreshOneKeyState(fromLoad: Boolean) {
        Log.i("LoginActivity", "refresh one-key autoStart=$fromLoad enabled=$oneKeyEnabled blocked=$oneKeyBlocked contentVisible=$loginContentVisible ${LazyFactory.describeState(this)}")
        logOneKey("I", "refresh autoStart=$fromLoad enabled=$oneKeyEnabled blocked=$oneKeyBlocked contentVisible=$loginContentVisible ${LazyFactory.describeState(this)}")
        if (!oneKeyEnabled) {
            Log.i("LoginActivity", "refresh one-key hidden: disabled")
            logOneKey("I", "refresh hidden reason=disabled")
            binding.btnOneKeyLogin.gone()
            binding.tvOneKeyHint.gone()
            if (fromLoad) setLoginContentVisible(true)
        } else {
            binding.btnOneKeyLogin.visible()
            binding.btnOneKeyLogin.isEnabled = true
            binding.btnOneKeyLogin.alpha = 1f
            val isBlocked = oneKeyBlocked
            val canUse = LazyFactory.isAvailable(this)
            val manager = oneKeyManager
            // isBusy is false when the manager is null, so the busy branch runs only with a
            // manager.
            val isBusy = manager?.isBusy == true
            Log.i("LoginActivity", "refresh one-key state canUse=$canUse managerBusy=$isBusy")
            logOneKey("I", "refresh state canUse=$canUse managerBusy=$isBusy")
            when {
                isBlocked -> {
                    Log.w("LoginActivity", "refresh one-key blocked by previous launch guard")
                    logOneKey("W", "refresh blocked reason=previousLaunchGuard")
                    binding.tvOneKeyHint.text = AppStrings.getString(R.string.login_one_key_failed)
                    binding.tvOneKeyHint.visible()
                }
                isBusy -> {
                    Log.i("LoginActivity", "refresh one-key preparing delayMs=${manager?.remainingCloseDelay ?: 0L}")
                    logOneKey("I", "refresh preparing delayMs=${manager?.remainingCloseDelay ?: 0L}")
                    binding.btnOneKeyLogin.isEnabled = false
                    binding.btnOneKeyLogin.alpha = 0.55f
                    binding.tvOneKeyHint.text = AppStrings.getString(R.string.login_one_key_preparing)
                    binding.tvOneKeyHint.visible()
                    // The retry waits for the remaining close delay but at least 300 ms: 120 gives
                    // 300, and 900 gives 900.
                    val delayMs = manager?.remainingCloseDelay?.coerceAtLeast(300L) ?: 600L
                    binding.rootLayout.postDelayed(TaskRunnable2(15, this), delayMs)
                    if (fromLoad) setLoginContentVisible(true)
                    // The busy branch reveals the form when loading and returns, so no preload
                    // starts until the posted TaskRunnable2 runs.
                    return
                }
                canUse -> {
                    binding.tvOneKeyHint.gone()
                    if (!fromLoad) {
                        Log.i("LoginActivity", "refresh one-key ready on visible login page")
                        logOneKey("I", "refresh ready on visible login page")
                    }
                }
                else -> {
                    Log.w("LoginActivity", "refresh one-key unavailable: ${LazyFactory.describeState(this)}")
                    logOneKey("W", "refresh unavailable ${LazyFactory.describeState(this)}")
                    binding.tvOneKeyHint.text = AppStrings.getString(R.string.login_one_key_need_mobile_network)
                    binding.tvOneKeyHint.visible()
                }
            }
            if (fromLoad) {
                if (canUse && !isBlocked) {
                    val preloadManager = oneKeyManager
                    if (preloadManager == null) {
                        Log.w("LoginActivity", "auto one-key skipped: manager null")
                        setLoginContentVisible(true)
                        return
                    }
                    // A fresh id ties this preload's callback and the 800 ms fallback task to this
                    // attempt only. startedAt is passed on so the callback has the start time.
                    val requestId = ++preloadRequestId
                    val startedAt = SystemClock.elapsedRealtime()
                    Log.i("LoginActivity", "auto one-key preload start requestId=$requestId")
                    logOneKey("I", "auto preload start requestId=$requestId")
                    val accelerateCallback = LiveReservationCallback(
                        requestId, this, startedAt
                    )
                    val pendingCallbacks = preloadManager.preLoginCallbacks
                    Log.i("AliyunOneKeyLogin", "preLogin requested force=true busy=${preloadManager.isBusy} inProgress=${preloadManager.preLoginPending} ready=${preloadManager.preLoginSuccess} ${LazyFactory.describeState(preloadManager.activity)}")
                    preloadManager.logEvent("I", "preLogin requested force=true busy=${preloadManager.isBusy} inProgress=${preloadManager.preLoginPending} ready=${preloadManager.preLoginSuccess} ${LazyFactory.describeState(preloadManager.activity)}", null)
                    // Each skip case reports failure to the callback at once with false instead of
                    // waiting for the SDK.
                    when {
                        preloadManager.isBusy -> {
                            Log.i("AliyunOneKeyLogin", "preLogin skipped: manager busy")
                            preloadManager.logEvent("I", "preLogin skipped reason=managerBusy", null)
                            accelerateCallback.invoke(false)
                        }
                        !LazyFactory.hasAuthSecret() -> {
                            Log.w("AliyunOneKeyLogin", "preLogin skipped: auth secret missing")
                            preloadManager.logEvent("W", "preLogin skipped reason=authSecretMissing", null)
                            accelerateCallback.invoke(false)
                        }
                        !LazyFactory.isAvailable(preloadManager.activity) -> {
                            Log.w("AliyunOneKeyLogin", "preLogin skipped: ${LazyFactory.describeState(preloadManager.activity)}")
                            preloadManager.logEvent("W", "preLogin skipped reason=availability ${LazyFactory.describeState(preloadManager.activity)}", null)
                            accelerateCallback.invoke(false)
                        }
                        else -> {
                            // The callback is queued before checking preLoginPending, so a request
                            // made while a preload is in flight joins it rather than starting
                            // another.
                            pendingCallbacks.add(accelerateCallback)
                            if (preloadManager.preLoginPending) {
                                Log.i("AliyunOneKeyLogin", "preLogin skipped: already in progress callbacks=${pendingCallbacks.size}")
                                preloadManager.logEvent("I", "preLogin skipped reason=inProgress callbacks=${pendingCallbacks.size}", null)
                            } else {
                                SystemClock.elapsedRealtime()
                                // If creating the helper throws, every queued callback is finished
                                // with failure through notifyPreLoginFinished(false).
                                runCatching { preloadManager.ensureHelper() }
                                    .onSuccess { helper ->
                                        preloadManager.preLoginPending = true
                                        preloadManager.preLoginSuccess = false
                                        // Marks the preload pending, then bumps preLoginSeq so the
                                        // guard task and the result queue are both tagged with
                                        // this attempt's sequence. The guard is posted 1300 ms
                                        // out, after the 1000 passed to accelerateLoginPage.
                                        val sequence = ++preloadManager.preLoginSeq
                                        preloadManager.uiHandler.postDelayed(LoginGuardTask(sequence, preloadManager, 2), 1300)
                                        runCatching {
                                            preloadManager.checkEnvironment(helper, "preLogin")
                                            helper.accelerateLoginPage(1000, PreLoginPriorityQueue(preloadManager, sequence, 0))
                                        }.onFailure { error ->
                                            Log.w("AliyunOneKeyLogin", "preLogin failed", error)
                                            preloadManager.logEvent("W", "preLogin failed exception", error)
                                            // A synchronous exception from the environment check
                                            // or the accelerate call is reported as a failed
                                            // result under the same sequence.
                                            preloadManager.onPreLoginResult(
                                                sequence,
                                                false
                                            )
                                        }
                                    }
                                    .onFailure { error ->
                                        Log.w("AliyunOneKeyLogin", "preLogin init failed", error)
                                        preloadManager.logEvent("W", "preLogin init failed", error)
                                        preloadManager.notifyPreLoginFinished(false)
                                    }
                            }
                        }
                    }
                    // Posted whatever branch ran above, so a fallback task tagged with this
                    // request id runs after 800 ms.
                    binding.rootLayout.postDelayed(LoginDelayedTask(requestId, this, 2), 800)
                } else {
                    Log.i("LoginActivity", "auto one-key skipped: canUse=$canUse blocked=$isBlocked")
                    logOneKey("I", "auto skipped canUse=$canUse blocked=$isBlocked")
                    // Without usability, or with a block, the loading layout is dropped at once so
                    // the user gets the normal form.
                    setLoginContentVisible(true)
                }
            }
        }
    }

    /**
     * Switches between the login form and the full-screen one-key loading layout; the two are
     * never shown together.
     */
    fun setLoginContentVisible(visible: Boolean) {
        logOneKey("I", "set login content visible=$visible")
        loginContentVisible = visible
        if (visible) {
            binding.oneKeyLoadingLayout.gone()
            binding.titleLayout.visible()
            binding.loginHeaderLayout.visible()
            binding.loginFormLayout.visible()
        } else {
            binding.tvOneKeyLoading.text = AppStrings.getString(R.string.login_one_key_loading)
            binding.titleLayout.gone()
            binding.loginHeaderLayout.gone()
            binding.loginFormLayout.gone()
            binding.oneKeyLoadingLayout.visible()
        }
    }

    fun setOneKeyPreparing(preparing: Boolean) {
        // Does nothing while one-key is disabled, leaving the hidden button alone.
        if (!oneKeyEnabled) return
        logOneKey("I", "set one-key entry preparing=$preparing")
        binding.btnOneKeyLogin.isEnabled = !preparing
        binding.btnOneKeyLogin.alpha = if (preparing) 0.55f else 1f
        if (preparing) {
            binding.tvOneKeyHint.text = AppStrings.getString(R.string.login_one_key_preparing)
            binding.tvOneKeyHint.visible()
        } else if (LazyFactory.isAvailable(this)) {
            binding.tvOneKeyHint.gone()
        }
    }

    /**
     * Runs the same state reset as completeLogin, but leaves loginCompleted unset and keeps the
     * screen open, then re-enables and refreshes the one-key entry.
     */
    fun showNormalLogin() {
        oneKeyCancelled = false
        retryCount = 0
        logOneKey("I", "show normal login after one-key autoInProgress=$oneKeyAutoInProgress launchInProgress=$oneKeyLaunchInProgress")
        oneKeyAutoInProgress = false
        oneKeyLaunchInProgress = false
        pausedDuringLaunch = false
        oneKeyAutoStarted = false
        resetRequestId++
        launchSequence++
        preloadRequestId++
        manualRequestId++
        clearAuthPageFlag()
        setLoginContentVisible(true)
        setOneKeyPreparing(false)
        refreshOneKeyState(fromLoad = false)
    }

    fun startManualOneKey() {
        Log.i("LoginActivity", "manual one-key requested enabled=$oneKeyEnabled blocked=$oneKeyBlocked ${LazyFactory.describeState(this)}")
        logOneKey("I", "manual requested enabled=$oneKeyEnabled blocked=$oneKeyBlocked ${LazyFactory.describeState(this)}")
        // Checks run in a fixed order: secret, availability, remote enable, launch guard. Only the
        // availability and guard failures also reveal the form.
        when {
            !LazyFactory.hasAuthSecret() -> {
                Log.w("LoginActivity", "manual one-key skipped: auth secret missing")
                logOneKey("W", "manual skipped reason=authSecretMissing")
                showToast(AppStrings.getString(R.string.login_one_key_unavailable))
                refreshOneKeyState(fromLoad = false)
                return
            }
            !LazyFactory.isAvailable(this) -> {
                Log.w("LoginActivity", "manual one-key skipped: ${LazyFactory.describeState(this)}")
                logOneKey("W", "manual skipped reason=availability ${LazyFactory.describeState(this)}")
                showToast(AppStrings.getString(R.string.login_one_key_need_mobile_network))
                setLoginContentVisible(true)
                refreshOneKeyState(fromLoad = false)
                return
            }
            !oneKeyEnabled -> {
                Log.w("LoginActivity", "manual one-key skipped: disabled by remote config")
                logOneKey("W", "manual skipped reason=remoteDisabled")
                showToast(AppStrings.getString(R.string.login_one_key_unavailable))
                refreshOneKeyState(fromLoad = false)
                return
            }
            oneKeyBlocked -> {
                Log.w("LoginActivity", "manual one-key skipped: previous launch guard")
                logOneKey("W", "manual skipped reason=previousLaunchGuard")
                showToast(AppStrings.getString(R.string.login_one_key_failed))
                setLoginContentVisible(true)
                refreshOneKeyState(fromLoad = false)
                return
            }
        }

        val manager = oneKeyManager ?: run {
            Log.w("LoginActivity", "manual one-key skipped: manager null")
            logOneKey("W", "manual skipped reason=managerNull")
            showToast(AppStrings.getString(R.string.login_one_key_failed))
            refreshOneKeyState(fromLoad = false)
            return
        }
        // Marked preparing before either branch, so the button stays disabled through the delay.
        setOneKeyPreparing(true)
        if (manager.isBusy) {
            // A busy manager defers the launch by the remaining close delay, at least 300 ms; for
            // example, 0 becomes 300. The task carries a new manualRequestId, so a newer manual
            // request outdates it.
            val requestId = ++manualRequestId
            val delayMs = manager.remainingCloseDelay.coerceAtLeast(300L)
            Log.i("LoginActivity", "manual one-key delayed: manager busy requestId=$requestId delayMs=$delayMs")
            logOneKey("I", "manual delayed reason=managerBusy requestId=$requestId delayMs=$delayMs")
            binding.rootLayout.postDelayed(LoginDelayedTask(requestId, this, 3), delayMs)
        } else {
            Log.i("LoginActivity", "manual one-key direct launch prepared=${manager.preLoginSuccess || LoginPageHelper.isGlobalWarm()}")
            logOneKey("I", "manual direct launch prepared=${manager.preLoginSuccess || LoginPageHelper.isGlobalWarm()}")
            startOneKeyLogin(autoStart = false, showUnavailable = true)
        }
    }

    /**
     * Re-checks every condition, because delayed tasks may call it after state has changed. An
     * automatic call after an auto start already happened returns silently. Manual calls toast on
     * failure, and automatic failures reveal the form.
     */
    fun startOneKeyLogin(autoStart: Boolean, showUnavailable: Boolean) {
        Log.i("LoginActivity", "start one-key auto=$autoStart showUnavailable=$showUnavailable autoStarted=$oneKeyAutoStarted enabled=$oneKeyEnabled blocked=$oneKeyBlocked ${LazyFactory.describeState(this)}")
        logOneKey("I", "start auto=$autoStart showUnavailable=$showUnavailable autoStarted=$oneKeyAutoStarted enabled=$oneKeyEnabled blocked=$oneKeyBlocked ${LazyFactory.describeState(this)}")
        when {
            autoStart && oneKeyAutoStarted -> {
                Log.i("LoginActivity", "start one-key skipped: auto already started")
                logOneKey("I", "start skipped reason=autoAlreadyStarted")
                return
            }
            !LazyFactory.hasAuthSecret() -> {
                Log.w("LoginActivity", "start one-key skipped: auth secret missing")
                logOneKey("W", "start skipped reason=authSecretMissing")
                if (showUnavailable) showToast(AppStrings.getString(R.string.login_one_key_unavailable))
                if (autoStart) setLoginContentVisible(true)
            }
            !LazyFactory.isAvailable(this) -> {
                Log.w("LoginActivity", "start one-key skipped: ${LazyFactory.describeState(this)}")
                logOneKey("W", "start skipped reason=availability ${LazyFactory.describeState(this)}")
                if (showUnavailable) showToast(AppStrings.getString(R.string.login_one_key_need_mobile_network))
                setLoginContentVisible(true)
                refreshOneKeyState(fromLoad = false)
            }
            !oneKeyEnabled -> {
                Log.w("LoginActivity", "start one-key skipped: disabled by remote config")
                logOneKey("W", "start skipped reason=remoteDisabled")
                if (showUnavailable) showToast(AppStrings.getString(R.string.login_one_key_unavailable))
                if (autoStart) setLoginContentVisible(true)
            }
            oneKeyBlocked -> {
                Log.w("LoginActivity", "start one-key skipped: previous launch guard")
                logOneKey("W", "start skipped reason=previousLaunchGuard")
                if (showUnavailable) showToast(AppStrings.getString(R.string.login_one_key_failed))
                setLoginContentVisible(true)
                refreshOneKeyState(fromLoad = false)
            }
            else -> {
                val manager = oneKeyManager ?: run {
                    Log.w("LoginActivity", "start one-key skipped: manager null")
                    logOneKey("W", "start skipped reason=managerNull")
                    oneKeyAutoInProgress = false
                    if (autoStart) { setLoginContentVisible(true) }
                    return
                }
                if (autoStart) {
                    oneKeyAutoStarted = true
                }
                // Raising preloadRequestId makes any preload result still in flight stale, so
                // onPreLoginResult cannot trigger a second launch.
                preloadRequestId++
                oneKeyAutoInProgress = autoStart
                oneKeyLaunchInProgress = false
                pausedDuringLaunch = false
                resetRequestId++
                loginMode = "onekey"
                if (!autoStart) {
                    setOneKeyPreparing(true)
                }
                // Written before manager.start. If the process ends before a completion, failure
                // or fallback path removes it, the next initView finds it and blocks one-key.
                getSharedPreferences(PREF_ONE_KEY_LOGIN, MODE_PRIVATE).edit().putBoolean(KEY_AUTH_PAGE_LAUNCHING, true).apply()
                // The argument is true for manual launches and false for automatic ones.
                val accepted = manager.start(!autoStart)
                Log.i("LoginActivity", "start one-key accepted=$accepted auto=$autoStart")
                logOneKey("I", "start accepted=$accepted auto=$autoStart")
                if (accepted) {
                    // Only an accepted launch enables the pause and resume detection above.
                    oneKeyLaunchInProgress = true
                } else {
                    // On rejection, the guard flag and progress flags are undone. An automatic
                    // attempt is re-armed and reveals the form; a manual one re-enables the
                    // button.
                    logOneKey("W", "start not accepted auto=$autoStart")
                    clearAuthPageFlag()
                    oneKeyAutoInProgress = false
                    pausedDuringLaunch = false
                    if (autoStart) {
                        oneKeyAutoStarted = false
                        setLoginContentVisible(true)
                    }
                    if (!autoStart) {
                        setOneKeyPreparing(false)
                    }
                }
            }
        }
    }

    fun updateLoginModeUi() {
        // Password mode shows the eye toggle, hides the action text and its divider, masks input,
        // and forgets any sent SMS code. SMS mode restores the action, takes numeric input, and
        // shows the text unmasked.
        if (passwordLogin) {
            binding.ivSecondIcon.setImageResource(R.drawable.ic_login_lock)
            binding.etSecond.hint = AppStrings.getString(R.string.loginactivity_code_text_8)
            binding.tvAction.gone()
            binding.vActionDivider.gone()
            binding.ivEye.visible()
            binding.tvModeSwitch.text = AppStrings.getString(R.string.loginactivity_code_text_7)
            // The class and variation flags are combined into one inputType; the explicit
            // transformation below does the masking.
            binding.etSecond.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            binding.etSecond.transformationMethod = PasswordTransformationMethod.getInstance()
            smsCodeSent = false
        } else {
            binding.ivSecondIcon.setImageResource(R.drawable.ic_login_shield)
            binding.etSecond.hint = AppStrings.getString(R.string.activity_cancel_account_hint_1)
            binding.tvAction.visible()
            binding.vActionDivider.visible()
            binding.ivEye.gone()
            binding.tvModeSwitch.text = AppStrings.getString(R.string.activity_login_text_2)
            binding.etSecond.inputType = InputType.TYPE_CLASS_NUMBER
            binding.etSecond.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Moves the cursor after the existing text once the input type and transformation are
        // swapped; null or empty text gives position 0.
        binding.etSecond.setSelection(binding.etSecond.text?.length ?: 0)
    }

}

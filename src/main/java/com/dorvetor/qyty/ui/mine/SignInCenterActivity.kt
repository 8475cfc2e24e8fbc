/*
 * Runs a points sign-in screen. It shows the user's greeting and avatar, asks the view model to
 * load the points center, and passes each result or placeholder message to a renderer. The latest
 * data is kept in centerData for the click handlers. Task, score card, sign and exchange clicks
 * check login first and send guests to the login screen. onResume reloads the data, or submits a
 * recorded app-launch task once its source package is installed.
 */
package com.dorvetor.qyty.ui.mine

import android.content.Intent
import android.net.Uri
import com.dorvetor.qyty.data.PointsCenterData
import com.dorvetor.qyty.databinding.ActivitySignInCenterBinding
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.AppStoreUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.showToast
import unnamed.CallbackDispatcher
import unnamed.PendingTaskLaunch
import unnamed.completePointsTask
import unnamed.DeepLinkRouter
import unnamed.PointsSignRequest
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.SportsNicknameViewModel
import unnamed.ViewActionHandler
import unnamed.ViewModelCallback
import unnamed.MiscUtils

class SignInCenterActivity : ShyBaseActivity<SportsNicknameViewModel, ActivitySignInCenterBinding>() {

    /**
     * Set by showPointsCenter and cleared by showPlaceholder, so it is null while loading or
     * showing a message; the sign-in and exchange handlers read it.
     */
    var centerData: PointsCenterData? = null

    /**
     * Consumed once in onResume: it is cleared before the request goes out, so a later resume
     * cannot submit the same task again.
     */
    var pendingLaunch: PendingTaskLaunch? = null

    /**
     * True only when the exchange link actually started an activity; onResume always resets it to
     * false.
     */
    var awaitingAppReturn = false

    @JvmField var pendingUrl: String = ""

    /**
     * Assigned at the start of initView, so showPointsCenter and showPlaceholder must not run
     * before that.
     */
    private lateinit var renderer: SignInCenterRenderer

    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(4, this)
    )

    /**
     * The renderer is built first because showPlaceholder below already uses it; the first load
     * passes true for showLoading, while later reloads pass false.
     */
    override fun initView(viewBinding: ActivitySignInCenterBinding) {
        renderer = with(binding) {
            SignInCenterRenderer(
                layoutInflater, dailyTaskHeader, fixedTaskHeader, tvPoints, tvLevel, tvLevelBadge, tvUpgrade,
                progressLevel, tvExchangeEntry, tvContinuousDays, tvMissHint, tvNotice, tvSignToday, layoutSignDays,
                layoutDailyTasksCard, layoutDailyTasks, layoutFixedTasksCard, layoutFixedTasks
            ) { task, action ->
                // A task with an action goes through the tree's handler (open an app, a page, the live tab); others complete at once.
                if (task.actionType.isNotBlank()) ViewActionHandler(this@SignInCenterActivity, task, 5).invoke(action)
                else requireLogin { viewModel.launch(false) { viewModel.completePointsTask(this, task.code) } }
            }
        }
        updateUserInfo()
        showPlaceholder(getString(R.string.sign_in_data_loading))
        binding.layoutScoreCard.click {
            requireLogin {
                startActivity(Intent(this, PointsRecordActivity::class.java))
            }
        }
        binding.tvSignToday.click { onSignInClicked() }
        binding.tvExchangeEntry.click {
            // While a placeholder is shown centerData is null, so the exchange click does nothing
            // until data has loaded.
            val entry = centerData?.exchangeEntry
            if (entry == null || !entry.enabled || entry.url.isBlank()) {
                return@click
            }

            requireLogin {
                val url = buildAuthUrl(entry.url)
                if (url.isNotBlank()) {
                    // launchViewIntent returns false when startActivity throws, for example when
                    // no app handles the link, so the next resume only reloads.
                    awaitingAppReturn = launchViewIntent(Uri.parse(url), "")
                }
            }
        }

        viewModel.loadPointsCenter(true)
    }

    override fun onResume() {
        super.onResume()
        updateUserInfo()
        // Copied to a local so the null check and the later reads see the same value.
        val launch = pendingLaunch
        // If the source package is not installed, the pending task is kept for a later resume and
        // the screen just reloads silently.
        if (isLoggedIn() && launch != null && launch.sourcePackage.isNotBlank() &&
            AppStoreUtils.isPackageInstalled(
                this,
                launch.sourcePackage
            )
        ) {
            pendingLaunch = null
            viewModel.sendRequest(
                launch.code,
                launch.completionToken,
                launch.sourcePackage
            )
            awaitingAppReturn = false
        } else if (awaitingAppReturn) {
            awaitingAppReturn = false
            viewModel.loadPointsCenter(showLoading = false)
        } else {
            viewModel.loadPointsCenter(showLoading = false)
        }
    }

    /**
     * stateJ and stateK trigger a silent reload whatever value they carry; a null message from
     * stateI becomes an empty placeholder.
     */
    override fun initObserve() {
        viewModel.stateH.observe(this) { data ->
            data?.let { showPointsCenter(it) }
        }
        viewModel.stateI.observe(this) { message ->
            showPlaceholder(message.orEmpty())
        }
        viewModel.stateJ.observe(this) {
            viewModel.loadPointsCenter(false)
        }
        viewModel.stateK.observe(this) {
            viewModel.loadPointsCenter(false)
        }
    }

    /**
     * The action's return value is ignored, and for a guest the action is dropped, not queued to
     * run after login.
     */
    fun requireLogin(action: () -> Any?) {
        if (isLoggedIn()) {
            action.invoke()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    private fun updateUserInfo() {
        val user = UserCache.getInstance().getUser()
        // A null or blank nickname falls back to the guest name string.
        val nickname = user?.nickname.orEmpty().ifBlank {
            getString(R.string.sign_in_guest_name)
        }
        binding.tvGreeting.text = getString(R.string.sign_in_greeting_format, nickname)
        val avatar = user?.avatarImg.orEmpty()
        user?.id
        // The fallback text is the nickname, else the phone; the last argument is the negation of
        // a boolean resource.
        DeepLinkRouter.loadCover(
            binding.ivAvatar,
            avatar,
            user?.nickname.orEmpty().ifBlank { user?.phone.orEmpty() },
            !resources.getBoolean(R.bool.sign_in_default_avatar_use_app_icon)
        )
    }

    private fun showPointsCenter(data: PointsCenterData) {
        centerData = data
        renderer.showPointsCenter(data)
    }

    private fun showPlaceholder(text: String) {
        centerData = null
        renderer.showPlaceholder(text)
    }

    fun launchViewIntent(uri: Uri, packageName: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A blank package name leaves the intent open to any app that can view the URI.
        if (packageName.isNotBlank()) {
            intent.setPackage(packageName)
        }
        return runCatching {
            startActivity(intent)
            true
        }.getOrDefault(false)
    }

    fun onSignInClicked() {
        if (!isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // Only loaded data marked signedToday blocks the request; if nothing is loaded yet, the
        // sign request is sent anyway.
        if (centerData?.sign?.signedToday == true) {
            showToast(getString(R.string.sign_in_done_toast))
            return
        }
        viewModel.launch(true, ViewModelCallback(viewModel, 4), PointsSignRequest(viewModel, null))
    }

    companion object {
        const val INITIAL_STATE: Int = 0

        // Resolves relative or host-only URLs against the base host and appends the login token to https URLs on the base host.
        @JvmStatic
        fun buildAuthUrl(rawUrl: String): String {
            val url = rawUrl.trim()
            if (url.isBlank()) return ""

            // Example with base B: "//h.x/p" becomes "https:" + "//h.x/p", "/mall?a=1" becomes B +
            // "/mall?a=1", and "mall" becomes B + "/mall".
            val absoluteUrl = when {
                url.startsWith("http://", ignoreCase = true) -> url
                url.startsWith("https://", ignoreCase = true) -> url
                url.startsWith("//") -> "https:$url"
                else -> {
                    val base = "https://app.example".trim().ifBlank { "https://app.example" }
                    val absoluteBase = when {
                        base.startsWith("http://", ignoreCase = true) -> base
                        base.startsWith("https://", ignoreCase = true) -> base
                        base.startsWith("//") -> "https:$base"
                        else -> "https://${base.trimStart('/')}"
                    }.trimEnd('/')
                    val hostCandidate = url.substringBefore('/').substringBefore('?').substringBefore('#')
                    when {
                        hostCandidate.contains('.') && !hostCandidate.contains(' ') ->
                            "https://$url"
                        url.startsWith("/") -> absoluteBase + url
                        else -> "$absoluteBase/${url.trimStart('/')}"
                    }
                }
            }

            val token = UserCache.getInstance().getToken()
            // The token is added only when it is non-blank, the scheme is https and the host
            // equals the base host ignoring case; in every other case the URL is returned
            // unchanged.
            if (token.isBlank()) return absoluteUrl
            if (!"https".equals(Uri.parse(absoluteUrl).scheme, ignoreCase = true)) return absoluteUrl
            if (!Uri.parse(absoluteUrl).host.equals(Uri.parse("https://app.example").host, ignoreCase = true)) return absoluteUrl
            // If building the URI throws, the URL is returned without the token.
            return runCatching {
                Uri.parse(absoluteUrl)
                    .buildUpon()
                    .appendQueryParameter("token", token)
                    .build()
                    .toString()
            }.getOrDefault(absoluteUrl)
        }

        @JvmStatic
        fun appendParamIfAbsent(
            builder: Uri.Builder,
            sourceUri: Uri,
            name: String,
            value: String
        ) {
            // A parameter that is present but blank in sourceUri still counts as absent, so a
            // second copy is appended.
            if (value.isBlank() || !sourceUri.getQueryParameter(name).isNullOrBlank()) return
            builder.appendQueryParameter(name, value)
        }

        @JvmStatic
        fun localizeCurrency(text: String): String = text.replace("积分", "金币")

        @JvmStatic
        fun isLoggedIn(): Boolean = MiscUtils.isLoggedIn(UserCache.Companion)
    }
}

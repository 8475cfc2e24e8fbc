/*
 * Shows the points and sign-in center inside a fragment, handing all drawing to
 * SignInCenterRenderer and keeping the last shown PointsCenterData in centerData so click handlers
 * can check the sign state and exchange entry. Data arrives from viewModel.loadPointsCenter
 * through stateH, which renders it, or stateI, which swaps in a text placeholder; stateJ and
 * stateK each trigger a quiet reload. onResume either sends the request for a pending task whose
 * source package is now installed, or reloads. Login-gated actions go through requireLogin, which
 * opens LoginActivity when the user is logged out.
 */
package com.dorvetor.qyty.ui.mine

import android.content.Intent
import android.net.Uri
import com.dorvetor.qyty.data.PointsCenterData
import com.dorvetor.qyty.databinding.FragmentSignInCenterBinding
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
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

class SignInCenterFragment : ShyBaseFragment<SportsNicknameViewModel, FragmentSignInCenterBinding>() {

    /**
     * Null whenever the placeholder is up, so the exchange and sign-in handlers see no data rather
     * than stale data.
     */
    var centerData: PointsCenterData? = null

    /**
     * Consumed in onResume once the user is logged in and its source package is installed.
     */
    var pendingLaunch: PendingTaskLaunch? = null

    /**
     * Holds whether the exchange link actually started an activity; cleared on the next resume.
     */
    var awaitingAppReturn = false

    @JvmField var pendingUrl: String = ""

    private lateinit var renderer: SignInCenterRenderer

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(5, this)
    )

    override fun initView(viewBinding: FragmentSignInCenterBinding) {
        // The fragment passes null for the level badge, so the renderer skips that view.
        renderer = with(binding) {
            SignInCenterRenderer(
                layoutInflater, dailyTaskHeader, fixedTaskHeader, tvPoints, tvLevel, null, tvUpgrade,
                progressLevel, tvExchangeEntry, tvContinuousDays, tvMissHint, tvNotice, tvSignToday, layoutSignDays,
                layoutDailyTasksCard, layoutDailyTasks, layoutFixedTasksCard, layoutFixedTasks
            ) { task, action ->
                // A task with an action goes through the tree's handler (open an app, a page, the live tab); others complete at once.
                if (task.actionType.isNotBlank()) ViewActionHandler(this@SignInCenterFragment, task, 6).invoke(action)
                else requireLogin { viewModel.launch(false) { viewModel.completePointsTask(this, task.code) } }
            }
        }
        updateUserInfo()
        // Shown until the first load answers; it also leaves centerData null.
        showPlaceholder(getString(R.string.sign_in_data_loading))
        binding.layoutScoreCard.click {
            requireLogin {
                startActivity(Intent(requireContext(), PointsRecordActivity::class.java))
            }
        }
        binding.tvSignToday.click { onSignInClicked() }
        binding.tvExchangeEntry.click {
            val entry = centerData?.exchangeEntry
            // Same conditions under which the renderer hides the entry, so a hidden entry never
            // acts on stale data.
            if (entry == null || !entry.enabled || entry.url.isBlank()) {
                return@click
            }

            requireLogin {
                // A blank result from buildAuthUrl means nothing is opened and awaitingAppReturn
                // keeps its value.
                val url = buildAuthUrl(entry.url)
                if (url.isNotBlank()) {
                    awaitingAppReturn = launchViewIntent(Uri.parse(url), "")
                }
            }
        }

        // Only this first load shows a loading state; every later reload passes false.
        viewModel.loadPointsCenter(true)
    }

    override fun onResume() {
        super.onResume()
        updateUserInfo()
        // Copied to a local val so the smart cast to non-null holds across the checks below.
        val launch = pendingLaunch
        if (isLoggedIn() && launch != null && launch.sourcePackage.isNotBlank() &&
            AppStoreUtils.isPackageInstalled(
                requireContext(),
                launch.sourcePackage
            )
        ) {
            // Cleared before sending, so a later resume can't send the same completion twice.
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

    override fun initObserve() {
        // Null data is ignored and a null message becomes an empty placeholder.
        viewModel.stateH.observe(viewLifecycleOwner) { data ->
            data?.let { showPointsCenter(it) }
        }
        viewModel.stateI.observe(viewLifecycleOwner) { message ->
            showPlaceholder(message.orEmpty())
        }
        viewModel.stateJ.observe(viewLifecycleOwner) {
            viewModel.loadPointsCenter(false)
        }
        viewModel.stateK.observe(viewLifecycleOwner) {
            viewModel.loadPointsCenter(false)
        }
    }

    fun requireLogin(action: () -> Any?) {
        if (isLoggedIn()) {
            action.invoke()
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    fun updateUserInfo() {
        val user = UserCache.getInstance().getUser()
        val avatar = user?.avatarImg.orEmpty()
        user?.id
        // The label falls back to the phone number when the nickname is blank, and the last flag
        // is the negated bool resource.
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

    /**
     * The package restriction is applied only when a name is given; runCatching turns a failed
     * start, such as no matching activity, into false.
     */
    fun launchViewIntent(uri: Uri, packageName: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (packageName.isNotBlank()) {
            intent.setPackage(packageName)
        }
        return runCatching {
            startActivity(intent)
            true
        }.getOrDefault(false)
    }

    /**
     * A null centerData does not block signing in; only a loaded signedToday of true shows the
     * toast instead.
     */
    fun onSignInClicked() {
        if (!isLoggedIn()) {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            return
        }
        if (centerData?.sign?.signedToday == true) {
            showToast(getString(R.string.sign_in_done_toast))
            return
        }
        viewModel.launch(true, ViewModelCallback(viewModel, 4), PointsSignRequest(viewModel, null))
    }

    /**
     * These delegate to SignInCenterActivity's companion, so the activity and the fragment share
     * one implementation.
     */
    companion object {
        @JvmStatic
        fun buildAuthUrl(rawUrl: String): String = SignInCenterActivity.buildAuthUrl(rawUrl)

        @JvmStatic
        fun appendParamIfAbsent(builder: Uri.Builder, sourceUri: Uri, name: String, value: String) =
            SignInCenterActivity.appendParamIfAbsent(builder, sourceUri, name, value)

        @JvmStatic
        fun isLoggedIn(): Boolean = SignInCenterActivity.isLoggedIn()
    }
}

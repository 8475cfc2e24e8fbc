package com.dorvetor.qyty.ui.mine

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.data.PointSignDayData
import com.dorvetor.qyty.data.PointTaskData
import com.dorvetor.qyty.data.PointsCenterData
import com.dorvetor.qyty.databinding.FragmentSignInCenterBinding
import com.dorvetor.qyty.databinding.ItemSignInDayBinding
import com.dorvetor.qyty.databinding.ItemSignTaskBinding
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
import unnamed.ViewModelCallback
import unnamed.MiscUtils

class SignInCenterFragment : ShyBaseFragment<SportsNicknameViewModel, FragmentSignInCenterBinding>() {

    var centerData: PointsCenterData? = null

    var pendingLaunch: PendingTaskLaunch? = null

    var awaitingAppReturn = false

    @JvmField var pendingUrl: String = ""

    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(5, this)
    )

    override fun initView(viewBinding: FragmentSignInCenterBinding) {
        updateUserInfo()
        binding.dailyTaskHeader.tvSectionTitle.text =
            getString(R.string.sign_in_daily_section)
        binding.fixedTaskHeader.tvSectionTitle.text =
            getString(R.string.sign_in_fixed_section)
        showPlaceholder(getString(R.string.sign_in_data_loading))
        binding.layoutScoreCard.click {
            requireLogin {
                startActivity(Intent(requireContext(), PointsRecordActivity::class.java))
            }
        }
        binding.tvSignToday.click { onSignInClicked() }
        binding.tvExchangeEntry.click {
            val entry = centerData?.exchangeEntry
            if (entry == null || !entry.enabled || entry.url.isBlank()) {
                return@click
            }

            requireLogin {
                val url = buildAuthUrl(entry.url)
                if (url.isNotBlank()) {
                    awaitingAppReturn = launchViewIntent(Uri.parse(url), "")
                }
            }
        }

        viewModel.loadPointsCenter(true)
    }

    override fun onResume() {
        super.onResume()
        updateUserInfo()
        val launch = pendingLaunch
        if (isLoggedIn() && launch != null && launch.sourcePackage.isNotBlank() &&
            AppStoreUtils.isPackageInstalled(
                requireContext(),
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

    override fun initObserve() {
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
        DeepLinkRouter.loadCover(
            binding.ivAvatar,
            avatar,
            user?.nickname.orEmpty().ifBlank { user?.phone.orEmpty() },
            !resources.getBoolean(R.bool.sign_in_default_avatar_use_app_icon)
        )
    }

    private fun showPointsCenter(data: PointsCenterData) {
        centerData = data
        val loggedIn = isLoggedIn()

        if (loggedIn) {
            val account = data.account
            val levelSpan = (account.nextLevelPoints - account.currentLevelPoints).coerceAtLeast(1)
            val levelProgress = (account.totalPoints - account.currentLevelPoints)
                .coerceIn(0, levelSpan)
            binding.tvPoints.text = account.availablePoints.toString()
            binding.tvLevel.text = getString(
                R.string.sign_in_level_format,
                account.level.coerceAtLeast(1)
            )
            binding.tvUpgrade.text = if (account.nextLevelPoints <= account.currentLevelPoints) {
                getString(R.string.sign_in_level_max)
            } else {
                getString(
                    R.string.sign_in_upgrade_format,
                    account.needPoints.coerceAtLeast(0)
                )
            }
            binding.progressLevel.max = levelSpan
            binding.progressLevel.progress = levelProgress
        } else {
            binding.tvPoints.text = "--"
            binding.tvLevel.text = "--"
            binding.tvUpgrade.text = getString(R.string.sign_in_login_to_view)
            binding.progressLevel.max = 100
            binding.progressLevel.progress = 0
        }

        val exchange = data.exchangeEntry
        binding.tvExchangeEntry.text = localizeCurrency(
            exchange.title.ifBlank { getString(R.string.sign_in_exchange_entry) }
        )
        binding.tvExchangeEntry.visibility = if (exchange.enabled && exchange.url.isNotBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tvContinuousDays.text = data.sign.continuousDays.coerceAtLeast(0).toString()
        binding.tvMissHint.text = localizeCurrency(
            data.sign.ruleHint.ifBlank { getString(R.string.sign_in_miss_hint) }
        )
        binding.tvNotice.text = localizeCurrency(
            data.notice.ifBlank { getString(R.string.sign_in_notice) }
        )
        binding.tvSignToday.text = getString(
            if (data.sign.signedToday) R.string.sign_in_today_done else R.string.sign_in_today_action
        )
        binding.tvSignToday.setBackgroundResource(
            if (data.sign.signedToday) R.drawable.bg_sign_button_done else R.drawable.bg_sign_button_primary
        )

        val days = data.sign.days.ifEmpty {
            (1..7).map { index ->
                PointSignDayData(day = index, points = 100, current = index == 1)
            }
        }
        val signedToday = data.sign.signedToday
        binding.layoutSignDays.removeAllViews()
        days.forEach { day ->
            val item = ItemSignInDayBinding.inflate(layoutInflater, binding.layoutSignDays, false)
            val icon = item.ivDayIcon
            val reward = item.tvReward
            val completed = day.completed
            val current = day.current && !signedToday
            item.dayTile.setBackgroundResource(
                if (current) R.drawable.bg_sign_day_selected else R.drawable.bg_sign_day_normal
            )
            item.tvDay.text = getString(R.string.sign_in_day_format, day.day.coerceAtLeast(1))
            reward.text = "+" + day.points.coerceAtLeast(0)
            if (completed) {
                val size = dpToPx(34)
                val topMargin = dpToPx(12)
                (icon.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                    params.width = size
                    params.height = size
                    params.topMargin = topMargin
                    icon.layoutParams = params
                }
                icon.setImageResource(R.drawable.ic_sign_day_checked)
                reward.visibility = View.VISIBLE
            } else {
                val size = dpToPx(48)
                val topMargin = dpToPx(0)
                (icon.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                    params.width = size
                    params.height = size
                    params.topMargin = topMargin
                    icon.layoutParams = params
                }
                icon.setImageResource(R.drawable.sign_in_reward_coin)
                reward.visibility = View.VISIBLE
            }
            val itemParams = LinearLayout.LayoutParams(
                0,
                dpToPx(82),
                1f
            ).apply {
                if (day.day < 7) {
                    marginEnd = dpToPx(2)
                }
            }
            binding.layoutSignDays.addView(item.root, itemParams)
        }

        val daily = data.taskGroups.daily.ifEmpty {
            data.tasks.filter { it.groupType == "daily" }
        }
        val fixed = data.taskGroups.fixed.ifEmpty {
            data.tasks.filter { it.groupType == "fixed" }
        }

        binding.dailyTaskHeader.tvSectionTotalPoints.text = daily.sumOf { task -> task.points.coerceAtLeast(0) }.toString()
        binding.fixedTaskHeader.tvSectionTotalPoints.text = fixed.sumOf { it.points.coerceAtLeast(0) }.toString()

        binding.layoutDailyTasksCard.visibility = if (daily.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutDailyTasks.removeAllViews()
        daily.forEachIndexed { index, task ->
            addTaskView(binding.layoutDailyTasks, task, index)
        }

        binding.layoutFixedTasksCard.visibility = if (fixed.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutFixedTasks.removeAllViews()
        fixed.forEachIndexed { index, task ->
            addTaskView(binding.layoutFixedTasks, task, index)
        }
    }

    private fun addTaskView(
        container: LinearLayout,
        task: PointTaskData,
        index: Int
    ) {
        val item = ItemSignTaskBinding.inflate(layoutInflater, container, false)
        val action = item.tvAction
        val taskName = item.tvTaskTitle
        taskName.text = localizeCurrency(task.title)
        item.tvTaskDesc.text = localizeCurrency(task.desc)
        item.tvTaskReward.text = "+" + task.points.coerceAtLeast(0)
        action.text = if (task.completed) {
            getString(R.string.sign_in_task_done)
        } else {
            localizeCurrency(task.actionText.ifBlank { getString(R.string.sign_in_task_go) })
        }
        action.setTextColor(ContextCompat.getColor(
            requireContext(),
            if (task.completed) R.color.sign_brand_blue else android.R.color.white
        ))
        action.setBackgroundResource(
            if (task.completed) R.drawable.bg_sign_task_done else R.drawable.bg_sign_task_action
        )
        if (!task.completed) {
            action.click {
                requireLogin {
                    viewModel.launch(false) { viewModel.completePointsTask(this, task.code) }
                }
            }
        }

        val itemParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPx(49)
        ).apply {
            if (index > 0) {
                topMargin = dpToPx(20)
            }
        }
        container.addView(item.root, itemParams)
    }

    private fun showPlaceholder(text: String) {
        centerData = null
        binding.tvPoints.text = "--"
        binding.tvLevel.text = "--"
        binding.tvUpgrade.text = text
        binding.progressLevel.max = 100
        binding.progressLevel.progress = 0
        binding.tvContinuousDays.text = "0"
        binding.tvSignToday.text = getString(R.string.sign_in_today_action)
        binding.tvSignToday.setBackgroundResource(R.drawable.bg_sign_button_primary)
        binding.tvExchangeEntry.visibility = View.GONE
        binding.layoutSignDays.removeAllViews()
        binding.layoutDailyTasksCard.visibility = View.GONE
        binding.layoutDailyTasks.removeAllViews()
        binding.layoutFixedTasksCard.visibility = View.GONE
        binding.layoutFixedTasks.removeAllViews()
    }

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

    private fun dpToPx(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        @JvmStatic
        fun buildAuthUrl(rawUrl: String): String = SignInCenterActivity.buildAuthUrl(rawUrl)

        @JvmStatic
        fun appendParamIfAbsent(builder: Uri.Builder, sourceUri: Uri, name: String, value: String) =
            SignInCenterActivity.appendParamIfAbsent(builder, sourceUri, name, value)

        @JvmStatic
        private fun localizeCurrency(text: String): String = SignInCenterActivity.localizeCurrency(text)

        @JvmStatic
        fun isLoggedIn(): Boolean = SignInCenterActivity.isLoggedIn()
    }
}

/*
 * Shows an anchor's profile for the uid passed in the intent, and closes at once with a toast if
 * the uid is missing or not positive. Clicks, follow-change events, and the profile and stateZ
 * streams are passed to AnchorProfileClickHandler, with an integer selecting the case. A tab bar
 * switches a single list between the anchor's fan group, held in profileData, and the entries in
 * items. updateTabContent renders whichever set is selected and shows the empty view when there is
 * nothing to list. The second tab and the lives request exist only when
 * RegionFlags.isXiaomiYouthAllowed() is true.
 */
package com.dorvetor.qyty.ui.mine

import android.os.Bundle
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.AnchorProfileData
import com.dorvetor.qyty.data.MessageFeatureStore
import com.dorvetor.qyty.databinding.ActivityAnchorProfileBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.visibleOrGone
import unnamed.AdapterBinder
import unnamed.AnchorLivesFetcher
import unnamed.AnchorProfileClickHandler
import unnamed.FunctionWrapper
import unnamed.RegionFlags
import unnamed.ResultUtils
import unnamed.SportsNicknameViewModel
import unnamed.TabSelectedListener
import unnamed.ViewModelCallback

class AnchorProfileActivity : ShyBaseActivity<SportsNicknameViewModel, ActivityAnchorProfileBinding>() {

    var uid = 0L
    var profileData: AnchorProfileData? = null
    var items: List<Any> = emptyList()
    var currentTab = 0

    companion object {

        // Counts of 1000 and more are shown in thousands with one decimal, e.g. "1.2k".
        @JvmStatic
        fun formatCount(
            count: Int
        ): String {
            return if (count < 1000) {
                count.toString()
            } else {
                // Worked example: 1250 becomes 1.25, and "%.1f" rounds half-up to "1.3k". 999999
                // gives "1000.0k". Without an explicit Locale, the default locale picks the
                // decimal mark, so some locales produce "1,3k".
                String.format("%.1fk", count / 1_000.0)
            }
        }
    }

    override fun initObserve() {
        FlowEvent.observe(this, AnchorFollowChangedEvent::class.java) { AnchorProfileClickHandler(this, 4).invoke(it) }
        viewModel.anchorProfileData.observe(this, FunctionWrapper(1, AnchorProfileClickHandler(this, 5)))
        viewModel.stateZ.observe(this, FunctionWrapper(1, AnchorProfileClickHandler(this, 6)))
    }

    override fun initView(binding: ActivityAnchorProfileBinding) {
        val privateChatButton = binding.ivPrivateChat
        val tabLayout = binding.tabLayout
        // A missing extra yields 0, which fails the check. The early return skips all listener
        // setup and loading, so a finished screen does no work.
        uid = intent.getLongExtra("extra_uid", 0L)
        if (uid <= 0L) {
            showToast(ResultUtils.getText(R.string.anchorprofileactivity_code_text_1))
            finish()
            return
        }
        binding.ivBack.click { AnchorProfileClickHandler(this, 0).invoke(it) }
        binding.tvFollow.click {
            AnchorProfileClickHandler(this, 1).invoke(it)
        }
        binding.layoutFanGroupEntry.click {
            AnchorProfileClickHandler(this, 2).invoke(it)
        }
        privateChatButton.click {
            AnchorProfileClickHandler(this, 3).invoke(it)
        }
        // The button is visible only when MessageFeatureStore approves the entry for this build's
        // resource flag; otherwise it is gone and takes no space.
        privateChatButton.visibleOrGone(
            MessageFeatureStore.INSTANCE.isCoupledEntryEnabled(
                resources.getBoolean(R.bool.social_entries_follow_message_tab)
            )
        )

        // Tab position 0 is the fan-group tab, and the second tab is added only under the region
        // flag. This keeps tab indices matching the values updateTabContent expects.
        tabLayout.removeAllTabs()
        tabLayout.addTab(tabLayout.newTab().setText("\u7fa4\u804a"))
        if (RegionFlags.isXiaomiYouthAllowed()) {
            tabLayout.addTab(tabLayout.newTab().setText("\u76f4\u64ad"))
        }
        tabLayout.addOnTabSelectedListener(TabSelectedListener(0, this))
        // This runs before the profile has loaded. profileData is still null, so the empty view
        // shows until data arrives.
        updateTabContent(0)
        binding.rvGroups.setup(AdapterBinder(0, this))
        viewModel.loadAnchorProfile(uid, true)
        if (RegionFlags.isXiaomiYouthAllowed()) {
            val viewModel = viewModel
            // The lives fetch runs under the same flag that adds the second tab, so items is
            // requested only when a tab can show it.
            viewModel.launch(false, ViewModelCallback(viewModel, 8)) { with(AnchorLivesFetcher(viewModel, uid)) { fetchLives() } }
        }
    }

    /**
     * Tab 0 lists the single fan group, or shows the empty view when profileData or its fan group
     * is null or the group id is not positive. Any other value lists items. Each branch makes
     * exactly one of rvGroups and tvEmpty visible.
     */
    fun updateTabContent(tab: Int) {
        val binding = binding
        if (tab == 0) {
            binding.tvSectionTitle.text = ResultUtils.getText(R.string.anchorprofileactivity_code_text_4)
            val groupsList = binding.rvGroups
            val emptyText = binding.tvEmpty
            val fanGroup = profileData?.fanGroup
            if (fanGroup == null || fanGroup.id <= 0L) {
                groupsList.gone()
                emptyText.visible()
                return
            }
            groupsList.visible()
            emptyText.gone()
            // The list always holds one model here: the fan group.
            groupsList.models = listOf(fanGroup)
            return
        }

        binding.tvSectionTitle.text = ResultUtils.getText(R.string.anchorprofileactivity_code_text_5)
        val groupsList = binding.rvGroups
        val emptyText = binding.tvEmpty
        if (items.isEmpty()) {
            groupsList.gone()
            emptyText.visible()
            return
        }
        groupsList.visible()
        emptyText.gone()
        groupsList.models = items
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has finished, so it applies over the base class's setup. It makes
        // the status bar transparent with light icons.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
    }
}

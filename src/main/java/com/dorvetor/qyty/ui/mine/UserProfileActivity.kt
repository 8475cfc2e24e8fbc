/*
 * Shows a user profile page for either the signed-in user or another user whose id comes from the
 * intent, with a header, an edit-or-follow button, a chat icon and a paged set of tabs. initView
 * builds the views and starts the three loads (anchor info, anchor profile, tab data), and
 * onResume runs them again. The view model's LiveData, observed in initObserve, fills the shared
 * fields anchorProfile, displayedTabs, scheduleLoaded and localFollowState, then re-renders the
 * header, tabs or buttons. Two TabLayouts are kept in step with the ViewPager2 through their
 * selection listeners, and page scrolling fades in the top bar.
 */
package com.dorvetor.qyty.ui.mine

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.AnchorProfileData
import com.dorvetor.qyty.data.MessageFeatureStore
import com.dorvetor.qyty.databinding.ActivityUserProfileBinding
import com.dorvetor.qyty.databinding.ItemUserProfileTabBinding
import com.dorvetor.qyty.databinding.LayoutAnchorProfileStateBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.utils.StatusBarHelper
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.MatchFeature
import unnamed.ProfileTab
import unnamed.ProfileTabPagerAdapter
import unnamed.UserProfileViewModel
import unnamed.loadAvatar

/**
 * 个人主页 Activity
 */
class UserProfileActivity :
    ShyBaseActivity<UserProfileViewModel, ActivityUserProfileBinding>() {
    /**
     * Six fixed entries. The same index is used by the pager adapter, by both tab bars and by
     * getTabTitle, so positions line up across all of them.
     */
    private val tabItems by lazy {
        listOf(
            ProfileTab.MatchInviting,
            ProfileTab.MatchInvitingHist,
            ProfileTab.MatchAccepting,
            ProfileTab.MatchReffering,
            ProfileTab.MatchAccepted,
            ProfileTab.MatchComing,
        )
    }
    @JvmField var toolbarHeight: Int = 0
    var pagerAdapter: ProfileTabPagerAdapter? = null
    /**
     * Last list from tabList, or empty when the schedule cannot be shown or no id resolves. Its
     * size is the count shown in every title whose tab has showCount set.
     */
    var displayedTabs: List<Any> = emptyList()
    /**
     * True once scheduleInfo delivers a non-null value. It is one of the three conditions that
     * make the user count as official for chat.
     */
    var scheduleLoaded = false

    /**
     * Latest anchorInfo value. While it is null on someone else's profile, updateFollowButton
     * hides both the follow button and the chat icon.
     */
    var anchorProfile: AnchorProfileData? = null

    lateinit var profileStateBinding: LayoutAnchorProfileStateBinding

    /**
     * Once a follow result or follow event arrives, this overrides anchorProfile.isFollow. Null
     * means the profile's own flag is used.
     */
    var localFollowState: Boolean? = null

    /**
     * Read on first access. A missing extra gives DEFAULT_VALUE (0), and isSelfProfile treats 0 as
     * the signed-in user's own profile.
     */
    private val anchorIdLazy = lazy { intent.getIntExtra("extra_user_id", DEFAULT_VALUE) }

    val anchorId: Int
        get() = anchorIdLazy.value

    override fun initView(binding: ActivityUserProfileBinding) {
        // 设置状态栏高度
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        // For example, with density 3 and a 24px status bar: 132 + 24 = 156px.
        toolbarHeight = dpToPx(44) + statusBarHeight

        // 设置状态栏占位高度
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder2.layoutParams.height = statusBarHeight

        binding.ivBack.click {
            finish()
        }

        // One button does two jobs. At click time it opens the edit screen on the user's own
        // profile and toggles follow on anyone else's.
        binding.tvEditProfile.click {
            if (isSelfProfile()) {
                startActivity(Intent(this@UserProfileActivity, ProfileEditActivity::class.java))
            } else {
                handleFollowClick()
            }
        }

        binding.ivPrivateChat.click {
            val id = anchorId.toLong()
            // Chat is skipped when the intent id is 0 or negative. Profile fields win over intent
            // extras only when they are non-empty.
            if (id > 0L) {
                val name = resolveDisplayName()
                val desc = anchorProfile?.intro?.takeIf { it.isNotEmpty() }
                    ?: intent.getStringExtra(EXTRA_USER_DESC).orEmpty()
                val avatar = anchorProfile?.avatarImg?.takeIf { it.isNotEmpty() }
                    ?: intent.getStringExtra(EXTRA_USER_AVATAR).orEmpty()
                // Same test as canChat in updateFollowButton. Official users are opened with type
                // 2, others with type 0.
                val official = anchorProfile?.isAnchor == 1 || anchorProfile?.fanGroup != null || scheduleLoaded
                ChatHelper.startPrivateChat(
                    context = this,
                    userId = id,
                    userName = name,
                    userDesc = desc,
                    userAvatar = avatar,
                    type = if (official) 2 else 0
                )
            }
        }

        // Runs before any profile has loaded, so on another user's page both buttons start hidden
        // until anchorInfo arrives.
        updateFollowButton()

        // 初始化 Top Bar 背景
        binding.layoutTopBar.background = ColorDrawable(
            ContextCompat.getColor(this, android.R.color.white)
        )
        // The bar starts fully transparent over the header image. Only the scroll listener raises
        // this alpha.
        binding.layoutTopBar.background.alpha = 0
        binding.ivBack.setColorFilter(Color.WHITE)

        // The state layout is attached to the root and starts hidden. Retry reruns the same three
        // loads as initView and onResume.
        profileStateBinding = LayoutAnchorProfileStateBinding.inflate(layoutInflater, binding.root as android.view.ViewGroup, true)
        profileStateBinding.tvRetry.click {
            loadAnchorInfo()
            loadAnchorProfile()
            loadTabData()
        }
        profileStateBinding.root.gone()

        // 置顶 TopBar
        binding.layoutTopBar.bringToFront()

        // 初始化 ViewPager2
        val adapter = ProfileTabPagerAdapter(
            tabItems,
            { loadTabData() }
        )
        // Kept so loadTabData and the tabList observer can push new data. The adapter's reload
        // callback calls loadTabData again.
        pagerAdapter = adapter
        binding.vpContent.adapter = adapter
        binding.vpContent.offscreenPageLimit = 1

        // 关联 TabLayout 与 ViewPager2
        TabLayoutMediator(
            binding.tabLayout,
            binding.vpContent,
        ) { tab, position ->
            val tabBinding = ItemUserProfileTabBinding.inflate(layoutInflater)
            // The title is computed when the mediator creates the tab. refreshTabs rewrites it
            // later, once counts change.
            tabBinding.tvTabTitle.text = getTabTitle(position)
            tab.customView = tabBinding.root
        }.attach()

        // 初始化 StickyTabLayout
        binding.stickyTabLayout.apply {
            // The sticky bar is filled by hand rather than by a mediator, with one tab per
            // tabItems index so its positions match the pager's.
            tabItems.forEachIndexed { index, _ ->
                val tab = newTab()
                val tabBinding = ItemUserProfileTabBinding.inflate(layoutInflater)
                tabBinding.tvTabTitle.text = getTabTitle(index)
                tab.customView = tabBinding.root
                addTab(tab)
            }
        }

        // 两个 TabLayout 均注册选中监听，实现滑动和点击的联动
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // The bottom bar is mediated, so this also fires when the pager is swiped.
                // Checking isSelected first stops the two listeners from selecting each other
                // endlessly.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.position
                    highlightBottomTab(position)
                    val stickyTab = binding.stickyTabLayout.getTabAt(position)
                    if (stickyTab != null && !stickyTab.isSelected) {
                        stickyTab.select()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            }
        )
        binding.stickyTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // Moving the pager makes the mediator select the bottom tab. That tab's listener
                // then finds the sticky tab already selected, so the chain stops there.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.position
                    highlightTopTab(position)
                    if (binding.vpContent.currentItem != position) {
                        binding.vpContent.currentItem = position
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            }
        )

        // 初始化选中状态
        highlightBottomTab(0)
        highlightTopTab(0)

        // 预取颜色值，避免在滚动监听中重复调用 ContextCompat
        val mineTitleColor = ContextCompat.getColor(this, com.dorvetor.tybase.R.color.mine_title)
        // Scroll distance over which the top bar goes from clear to opaque.
        val stickyTabHeight = dpToPx(150)

        // 监听 NestedScrollView 滚动
        binding.nestedScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val fraction = (scrollY.toFloat() / stickyTabHeight).coerceIn(0f, 1f)
                binding.layoutTopBar.background.alpha = (fraction * 255).toInt()
                // The back icon switches to the title color only at full opacity, and is white at
                // every fraction below 1.
                binding.ivBack.setColorFilter(if (fraction >= 1f) mineTitleColor else Color.WHITE)
                binding.tvCollapsedTitle.alpha = fraction
            }
        )

        // 初始渲染用户信息头部
        refreshHeader()

        // 加载数据
        loadAnchorInfo()
        loadAnchorProfile()
        loadTabData()

        // 初始选中第1个Tab
        binding.vpContent.post {
            binding.vpContent.setCurrentItem(0, false)
        }
    }

    /** Format numbers and days into colored spannable text. */
    private fun buildMetaText(followsCount: Int, fansCount: Int, days: Long): SpannableString {
        // The format string receives three numbers; each digit run in the result gets the accent
        // color.
        val full = getString(R.string.mine_profile_meta_inline_format, followsCount, fansCount, days)
        val spannable = SpannableString(full)
        val accent = ContextCompat.getColor(this, R.color.mine_profile_meta_number)
        val divider = ContextCompat.getColor(this, com.dorvetor.tybase.R.color.bg_divider)
        // For example, "12" at indices 5–6 gives an IntRange of 5..7. range.last (7) is then used
        // as the exclusive span end, so both digits are colored.
        val regex = Regex("\\d+")
        regex.findAll(full).forEach { match ->
            val range = IntRange(
                match.range.first,
                match.range.last + 1
            )
            spannable.setSpan(
                ForegroundColorSpan(accent),
                range.first,
                range.last,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Only the first '|' gets the divider color; later ones keep the default.
        val dividerIndex = full.indexOf('|')
        if (dividerIndex >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(divider),
                dividerIndex,
                dividerIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Order for another user: profile nickname, then the intent extra, then the default string.
     * The user's own page uses the cached nickname or the default. Blank values count as missing.
     */
    fun resolveDisplayName(): String {
        if (isSelfProfile()) {
            val name = UserCache.getInstance().user?.nickname.orEmpty()
            return if (name.isNotBlank()) name else getString(R.string.mine_profile_default_name)
        }
        val profileName = anchorProfile?.nickname.orEmpty()
        if (profileName.isNotBlank()) return profileName
        val intentName = intent.getStringExtra(EXTRA_USER_NAME).orEmpty()
        if (intentName.isNotBlank()) return intentName
        return getString(R.string.mine_profile_default_name)
    }

    /**
     * dpToPx: 将 dp 值转换为 px 值。
     *
     * @param dp dp 值
     * @return px 值
     */
    fun dpToPx(dp: Int): Int {
        val density =
            resources
                .displayMetrics
                .density
        // Adding 0.5 rounds to the nearest pixel: 44dp at density 2.75 is 121.0, plus 0.5 gives
        // 121.5, which truncates to 121.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Every return to the page re-renders the header from the current cache and reruns all loads.
     * Only the user's own profile also calls refreshData.
     */
    override fun onResume() {
        super.onResume()
        // 每次回到主页都刷新一次用户信息：当前登录的自己
        if (isSelfProfile()) {
            viewModel.refreshData()
        }
        // 重新加载所有数据
        refreshHeader()
        loadAnchorInfo()
        loadAnchorProfile()
        loadTabData()
    }

    /**
     * When the schedule cannot be shown, scheduleLoaded is cleared and no request is made. An
     * intent id of 0 falls back to the cached user's id.
     */
    fun loadAnchorProfile() {
        if (!canShowSchedule()) {
            scheduleLoaded = false
            return
        }
        var id = anchorId
        if (id <= 0) {
            id = UserCache
                .getInstance()
                .user
                ?.id ?: DEFAULT_VALUE
        }
        // Nothing is requested when neither the intent nor the cache gives a positive id.
        if (id <= 0) return
        viewModel.getAnchorDetailInfo(id)
    }

    /**
     * 加载Tab对应的数据。
     */
    fun loadTabData() {
        // Empties the pager and rewrites titles so counting tabs show (0). The same happens below
        // when no id resolves.
        if (!canShowSchedule()) {
            displayedTabs = emptyList()
            pagerAdapter?.also { adapter ->
                adapter.setData(displayedTabs)

                refreshTabs()
            }
            return
        }

        var id = anchorId
        if (id <= 0) {
            id = UserCache
                .getInstance()
                .user
                ?.id ?: 0
        }

        if (id <= 0) {
            displayedTabs = emptyList()
            pagerAdapter?.also { adapter ->
                adapter.setData(displayedTabs)
                refreshTabs()
            }
            return
        }

        // Resolved now, so the request uses whatever name is known at this moment.
        val realName = resolveDisplayName()

        viewModel.refreshAll(
            userId = id.toLong(),
            realName = realName
        )
    }

    /** Load anchor info. */
    fun loadAnchorInfo() {
        // Only other users' profiles are requested here. The user's own data comes from the cache
        // and refreshData.
        if (isSelfProfile()) return
        if (anchorId <= 0) return

        viewModel.getAnchorInfo(anchorId, false)
    }

    fun isSelfProfile(): Boolean {
        val myId = UserCache
            .getInstance()
            .user
            ?.id
            ?: 0
        // Id 0 always counts as self. When no one is signed in, myId is 0, so a positive anchorId
        // counts as someone else.
        return anchorId <= 0 || (myId > 0 && anchorId == myId)
    }

    /**
     * Three outcomes: own profile shows Edit, a missing or self-reported profile hides both
     * controls, and anyone else gets a follow button in one of two states.
     */
    fun updateFollowButton() = with(binding) {
        if (isSelfProfile()) {
            tvEditProfile.visible()
            ivPrivateChat.gone()
            tvEditProfile.text = getString(R.string.mine_profile_edit_profile)
            tvEditProfile.setTextColor(
                ContextCompat.getColor(
                    this@UserProfileActivity,
                    com.dorvetor.tybase.R.color.mine_title
                )
            )
            tvEditProfile.setBackgroundResource(R.drawable.bg_follow_btn_followed)
            return@with
        }

        // A profile that reports isSelf == 1 hides both controls even when the id differs from the
        // cached user.
        if (anchorId <= 0 || anchorProfile == null || anchorProfile?.isSelf == 1) {
            tvEditProfile.gone()
            ivPrivateChat.gone()
            return@with
        }

        // A local follow state wins over the server flag, so the button reflects the last follow
        // action without waiting for a profile reload.
        val isFollowed = localFollowState ?: (anchorProfile?.isFollow == 1)
        tvEditProfile.visible()
        tvEditProfile.text = getString(
            if (isFollowed) R.string.live_follow_added else R.string.live_follow_add
        )
        tvEditProfile.setTextColor(
            ContextCompat.getColor(
                this@UserProfileActivity,
                if (isFollowed) com.dorvetor.tybase.R.color.match_text_secondary else com.dorvetor.tybase.R.color.white
            )
        )
        tvEditProfile.setBackgroundResource(
            if (isFollowed) R.drawable.bg_follow_btn_followed else R.drawable.bg_follow_btn_unfollowed
        )
        val canChat = anchorProfile?.isAnchor == 1 || anchorProfile?.fanGroup != null || scheduleLoaded
        // The chat icon needs the official condition and the store's answer for the resource flag;
        // either one alone hides it.
        if (canChat && MessageFeatureStore.INSTANCE.isCoupledEntryEnabled(resources.getBoolean(R.bool.social_entries_follow_message_tab))) {
            ivPrivateChat.visible()
        } else {
            ivPrivateChat.gone()
        }
    }

    /**
     * Sends the inverse of the current state. The button itself only changes when followResult or
     * a follow event arrives.
     */
    private fun handleFollowClick() {
        if (isSelfProfile()) return
        if (anchorId <= 0) return

        val isFollowed = localFollowState ?: (anchorProfile?.isFollow == 1)

        viewModel.doFollow(
            fansId = anchorId.toLong(),
            isFollow = !isFollowed
        )
    }

    /**
     * Visibility changes only when the resource flag is false. When it is true, the tab views keep
     * their current visibility.
     */
    fun updateScheduleVisibility() {
        with(binding) {
            if (!resources.getBoolean(R.bool.profile_show_own_schedule)) {
                val showSchedule = canShowSchedule()
                val visibility = if (showSchedule) View.VISIBLE else View.GONE
                tabLayout.visibility = visibility
                stickyTabLayout.visibility = visibility
                vpContent.visibility = visibility
                if (!showSchedule) layoutStickyTab.gone()
            }
        }
    }

    /**
     * Every field falls back in order: profile value, then intent extra, then default string. A
     * blank avatar with no extra is passed to loadAvatar as empty.
     */
    fun refreshHeader() = with(binding) {
        updateScheduleVisibility()
        tvMeta.visible()
        val isMe = isSelfProfile()
        if (!isMe) {
            val profile = anchorProfile
            val name = profile
                ?.nickname
                .orEmpty()
                .ifBlank { intent.getStringExtra(EXTRA_USER_NAME).orEmpty() }
                .ifBlank { getString(R.string.mine_profile_default_name) }
            val desc = profile
                ?.intro
                .orEmpty()
                .ifBlank { intent.getStringExtra(EXTRA_USER_DESC).orEmpty() }
                .ifBlank { getString(R.string.mine_profile_default_desc) }

            val avatar = profile?.avatarImg.orEmpty().ifBlank {
                intent.getStringExtra(EXTRA_USER_AVATAR).orEmpty()
            }

            tvName.text = name
            tvCollapsedTitle.text = name
            tvDesc.text = desc
            // Levels below 1, or a missing profile, show level 1; for example, 0 becomes 1.
            tvLevel.setLevel((profile?.level ?: 1).takeIf { it >= 1 } ?: 1)
            tvMeta.visible()
            tvMeta.text = buildMetaText(
                followsCount = profile?.followsCount ?: 0,
                fansCount = profile?.fansCount ?: 0,
                days = parseDaysSince(profile?.createTime)
            )

            ivAvatar.loadAvatar(
                avatar,
                name
            )

            ivHeaderBg.setImageResource(R.mipmap.ic_profile_top)
            updateFollowButton()
            return@with
        }
        // Own profile: the button is set first, then every field comes from UserCache, falling
        // back only to default strings.
        updateFollowButton()
        val user = UserCache
            .getInstance()
            .user
        val name = user
            ?.nickname
            .orEmpty()
            .ifBlank { getString(R.string.mine_profile_default_name) }
        val desc = user
            ?.intro
            .orEmpty()
            .ifBlank { getString(R.string.mine_profile_default_desc) }

        tvName.text = name
        tvCollapsedTitle.text = name
        tvDesc.text = desc
        tvLevel.setLevel(
            (user
                ?.level
                ?: 1).takeIf { it >= 1 } ?: 1
        )
        tvMeta.text = buildMetaText(
            followsCount = user
                ?.followsCount
                ?: 0,
            fansCount = user
                ?.fansCount
                ?: 0,
            days = parseDaysSince(user
                ?.createTime)
        )

        // When the nickname is blank, the name passed with the avatar falls back to the phone
        // field.
        ivAvatar.loadAvatar(
            user
                ?.avatarImg ?: "",
            user
                ?.nickname
                .orEmpty()
                .ifBlank { user
                    ?.phone
                    .orEmpty() }
        )

        ivHeaderBg.setImageResource(R.mipmap.ic_profile_top)
    }

    /**
     * For example, with match available, another user's profile returns true whatever the flag
     * says. The user's own profile returns true only when profile_show_own_schedule is true.
     */
    fun canShowSchedule(): Boolean {
        val matchAvailable = MatchFeature.isAvailable()
        val isOwn = if (isSelfProfile()) true else anchorProfile?.isSelf == 1
        val showOnOwn = resources.getBoolean(R.bool.profile_show_own_schedule)
        return matchAvailable && (!isOwn || showOnOwn)
    }

    /**
     * Every tab with showCount gets the same number, displayedTabs.size. The position must be a
     * valid tabItems index.
     */
    fun getTabTitle(position: Int): String {
        val item = tabItems[position]
        if (!item.config.showCount) return item.config.title
        val count = displayedTabs.size
        return "${item.config.title}($count)"
    }

    /**
     * 高亮顶部 TabLayout 指定位置的标签。
     *
     * @param position 目标位置
     */
    private fun highlightTopTab(position: Int) {
        // Only the selected index gets the accent color and a visible indicator. The others stay
        // INVISIBLE, so tab widths do not shift.
        val selectedColor = ContextCompat.getColor(this, R.color.mine_profile_meta_number)
        val unselectedColor = ContextCompat.getColor(this, com.dorvetor.tybase.R.color.text_secondary)
        for (index in 0 until binding.stickyTabLayout.tabCount) {
            val isSelected = index == position
            // Tabs without a custom view are skipped silently.
            val tabBinding = bindTabBinding(binding.stickyTabLayout, index) ?: continue
            tabBinding.tvTabTitle.setTextColor(
                if (isSelected) selectedColor else unselectedColor
            )
            tabBinding.viewTabIndicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * 高亮底部 TabLayout 指定位置的标签。
     *
     * @param position 目标位置
     */
    private fun highlightBottomTab(position: Int) {
        val selectedColor = ContextCompat.getColor(this, R.color.mine_profile_meta_number)
        val unselectedColor = ContextCompat.getColor(this, com.dorvetor.tybase.R.color.text_secondary)
        for (index in 0 until binding.tabLayout.tabCount) {
            val isSelected = index == position
            val tabBinding = bindTabBinding(binding.tabLayout, index) ?: continue
            tabBinding.tvTabTitle.setTextColor(
                if (isSelected) selectedColor else unselectedColor
            )
            tabBinding.viewTabIndicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Rewrites every title on both bars, then reapplies the highlight using the bottom bar's
     * selection. A position of -1, meaning none selected, becomes 0.
     */
    fun refreshTabs() {
        for (index in 0 until binding.tabLayout.tabCount) {
            val bottomBinding = bindTabBinding(binding.tabLayout, index)
            bottomBinding?.tvTabTitle?.text = getTabTitle(index)
        }
        for (index in 0 until binding.stickyTabLayout.tabCount) {
            val topBinding = bindTabBinding(binding.stickyTabLayout, index)
            topBinding?.tvTabTitle?.text = getTabTitle(index)
        }
        val currentPosition = binding.tabLayout.selectedTabPosition.takeIf { it >= 0 } ?: 0
        highlightBottomTab(currentPosition)
        highlightTopTab(currentPosition)
    }

    override fun initObserve() {
        // Only events for the displayed id apply, and they share localFollowState with
        // followResult.
        FlowEvent.observe(this, AnchorFollowChangedEvent::class.java) { event ->
            if (event.anchorUid == anchorId) {
                localFollowState = event.followed
                updateFollowButton()
            }
        }
        // A new profile can change the name, counts and button state, so the whole header is
        // redrawn.
        viewModel.anchorInfo.observe(this) { profile ->
            anchorProfile = profile
            refreshHeader()
        }
        viewModel.userInfo.observe(this) {
            refreshHeader()
        }
        // The same list goes to the adapter and is also used as the count in every tab title.
        viewModel.tabList.observe(this) { list ->
            displayedTabs = list
            pagerAdapter?.also { adapter ->
                adapter.setData(displayedTabs)
                refreshTabs()
            }
        }
        // A null value turns scheduleLoaded off again, which can hide the chat icon.
        viewModel.scheduleInfo.observe(this) { info ->
            scheduleLoaded = info != null
            updateFollowButton()
        }
        viewModel.followResult.observe(this) { followed ->
            localFollowState = followed
            updateFollowButton()
        }
    }

    companion object {
        /**
         * Returned for a missing intent id or a missing cached id; ids of 0 or below mean none.
         */
        const val DEFAULT_VALUE = 0

        private const val EXTRA_USER_NAME = "extra_user_name"
        private const val EXTRA_USER_DESC = "extra_user_desc"
        private const val EXTRA_USER_AVATAR = "extra_user_avatar"

        /**
         * Returns the number of days since the given time, counting from 1. Blank, unparseable or
         * future values give 1.
         */
        private fun parseDaysSince(raw: String?): Long {
            val value = raw?.trim().orEmpty()
            if (value.isBlank()) return 1L

            val millis: Long? =
                value.toLongOrNull()?.let { timestamp ->
                    // 秒级时间戳转换为毫秒
                    if (timestamp <= 1_000_000_000_000L) {
                        timestamp * 1000L
                    } else {
                        timestamp
                    }
                }
                    ?: run {
                        val patterns =
                            listOf(
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd'T'HH:mm:ss",
                                "yyyy-MM-dd",
                            )
                        // Patterns are tried in order, and the first one that parses without error
                        // wins. Each pattern parses only as many leading characters as it is long,
                        // which drops trailing text such as fractions.
                        patterns.firstNotNullOfOrNull { pattern ->
                            runCatching {
                                SimpleDateFormat(pattern, Locale.CHINA).apply {
                                    isLenient = false
                                }.parse(value.take(pattern.length))?.time
                            }.getOrNull()
                        }
                    }

            if (millis == null) return 1L

            // For example, a difference of 36 hours gives 36/24 = 1 whole day, and adding 1 makes
            // 2. A value in the future is clamped to 0 and then gives 1.
            val diffDays =
                ((System.currentTimeMillis() - millis).coerceAtLeast(0L) / (24L * 60L * 60L * 1000L)) + 1L
            return diffDays.coerceAtLeast(1L)
        }

        /**
         * 从 TabLayout 的指定位置获取对应的 ItemUserProfileTabBinding。
         *
         * @param tabLayout 目标 TabLayout
         * @param position Tab 位置
         * @return 对应的 ItemUserProfileTabBinding，如果不存在则返回 null
         */
        private fun bindTabBinding(
            tabLayout: TabLayout,
            position: Int,
        ): ItemUserProfileTabBinding? {
            // Returns null when the tab is missing, has no custom view, or the view cannot be
            // bound to the tab item layout.
            val tab = tabLayout.getTabAt(position) ?: return null
            val customView = tab.customView ?: return null
            return runCatching {
                ItemUserProfileTabBinding.bind(customView)
            }.getOrNull()
        }
    }
}

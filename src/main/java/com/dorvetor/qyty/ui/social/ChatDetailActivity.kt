/*
 * Shows the settings page for a one-to-one chat with one user, built from the intent's id,
 * nickname, avatar and official flag; the page closes at once when the id is not positive. Pin and
 * mute start from GroupPrefStore, and both are written back there on change. Mute is also sent to
 * the screen's LiveDetailViewModel2 through syncPrivateMute, once at start and on every toggle;
 * pin stays local. A lazily made SportsNicknameViewModel loads the user's profile, and its
 * profileState and anchorProfileData go to ChatDetailCallback with codes 0 and 6. Clicks on
 * report, clear chat and unfollow go to ChatDetailCallback with codes 3, 4 and 5.
 */
package com.dorvetor.qyty.ui.social

import androidx.lifecycle.ViewModelProvider
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.databinding.ActivityChatDetailBinding
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import unnamed.ChatDetailCallback
import unnamed.DisplayNames
import unnamed.LiveDetailViewModel2
import unnamed.SportsNicknameViewModel

class ChatDetailActivity : ShyBaseActivity<LiveDetailViewModel2, ActivityChatDetailBinding>() {
    companion object { const val defaultCode = 0 }

    var userId = 0L
    var nickname = ""
    var avatarUrl = ""
    var isOfficial = false
    var isFlagged = false

    /**
     * Built on the first read of value; initObserve and initView both read it, so whichever runs
     * first creates the one shared instance.
     */
    val viewModelHolder = lazy { ViewModelProvider(this)[SportsNicknameViewModel::class.java] }

    override fun initObserve() {
        viewModelHolder.value.profileState.observe(this) { ChatDetailCallback(this, 0)(it) }
    }

    override fun initView(v: ActivityChatDetailBinding) {
        val b = v as ActivityChatDetailBinding
        val pinSwitch = b.pinSwitch
        val muteSwitch = b.muteSwitch
        setStatusBar(b.titleLayout)
        userId = intent.getLongExtra("extra_uid", 0L)
        nickname = intent.getStringExtra("extra_nickname") ?: ""
        avatarUrl = intent.getStringExtra("extra_avatar") ?: ""
        isOfficial = intent.getBooleanExtra("extra_is_official", false)
        // A missing extra gives 0, so both an absent and a negative id end the screen here; the
        // return keeps listeners and the profile load from being set up on a finishing activity.
        if (userId <= 0) { finish(); return }

        b.backButton.click { finish() }

        // isBlank also catches whitespace-only names, which then show the id-based fallback label.
        b.nameText.text = if (nickname.isBlank()) DisplayNames.withId(userId, "用户") else nickname

        if (!avatarUrl.isBlank()) {
            b.avatarImage.loadImg(UrlUtils.fullUrl(avatarUrl), round = true)
        }

        // Pin/mute from local store
        muteSwitch.isChecked = GroupPrefStore.INSTANCE.isPrivateMuted(userId)
        // Both states are set before the listeners below are attached, so restoring them does not
        // fire a write back to the store.
        pinSwitch.isChecked = GroupPrefStore.INSTANCE.isPrivatePinned(userId)
        (viewModel as LiveDetailViewModel2).syncPrivateMute(userId, muteSwitch.isChecked)

        muteSwitch.setOnCheckedChangeListener { _, checked ->
            GroupPrefStore.INSTANCE.setPrivateMuted(userId, checked)
            (viewModel as LiveDetailViewModel2).syncPrivateMute(userId, checked)
        }
        pinSwitch.setOnCheckedChangeListener { _, checked ->
            GroupPrefStore.INSTANCE.setPrivatePinned(userId, checked)
        }

        b.reportLayout.click(block = ChatDetailCallback(this, 3))

        b.clearChatText.click(block = ChatDetailCallback(this, 4))

        // Official accounts get no unfollow entry at all, so no handler is attached for them.
        if (isOfficial) b.unfollowText.gone() else b.unfollowText.click(block = ChatDetailCallback(this, 5))

        viewModelHolder.value.anchorProfileData.observe(this) { ChatDetailCallback(this, 6)(it) }

        viewModelHolder.value.loadAnchorProfile(userId, true)
    }
}

/*
 * Handles the mine page's observer callbacks and click events in one callable class, choosing the
 * behaviour by the integer action code fixed at construction. Each branch casts the incoming value
 * to the type its source delivers, then updates the fragment's bindings, starts a page, or calls
 * the fragment's view model. Some branches share global state: the user cache, the chat room
 * manager's connection and the region flags. Logout clears the cached tokens and user before
 * asking the fragment to refresh its user display.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dorvetor.qyty.data.MessageUnreadChangedEvent
import com.dorvetor.qyty.data.PointsCenterData
import com.dorvetor.qyty.ui.mine.AboutUsActivity
import com.dorvetor.qyty.ui.mine.FeedbackActivity
import com.dorvetor.qyty.ui.mine.MineMessageCenterActivity
import com.dorvetor.qyty.ui.mine.MinePageFragment
import com.dorvetor.qyty.ui.mine.MineSettingActivity
import com.dorvetor.qyty.ui.mine.MyFollowActivity
import com.dorvetor.qyty.ui.mine.MyReservationActivity
import com.dorvetor.qyty.ui.mine.ProfileEditActivity
import com.dorvetor.qyty.ui.mine.SignInCenterActivity
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.tybase.utils.loadImgSimple
import com.dorvetor.qyty.ui.mine.UserProfileActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.event.FlowBean
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.FlowType
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.interceptor.GlobalHeaderInterceptor
import com.dorvetor.tybase.model.AppConfig
import com.dorvetor.tybase.model.UpdateInfo
import com.dorvetor.tybase.model.UseInfo
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.startPage
import com.dorvetor.tybase.view.SettingItemView

class MinePageClickHandler(
    private val fragment: MinePageFragment,
    private val action: Int,
) : Function1<Any?, Unit> {
    /**
     * Where a branch casts without using the value, the cast only asserts the source's type, and a
     * value of another type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (action) {
            // User info update: when not logged in, the value is ignored and the fragment
            // refreshes its user display instead.
            0 -> {
                val info = value as UseInfo?
                if (!MinePageFragment.isLoggedIn()) {
                    fragment.updateUserInfo()
                    return
                }
                info?.let {
                    fragment.binding.headImage.loadImgSimple(it.avatarImg)
                    fragment.binding.levelBadge.isVisible = true
                    // The badge level is raised to at least 1, so level 0 shows as 1, while the
                    // chat room user below gets the raw level.
                    fragment.binding.levelBadge.setLevel(it.level.coerceAtLeast(1))
                    fragment.binding.nameText.text = it.nickname.orEmpty().ifBlank { "用户" }
                    fragment.binding.descText.text = if (fragment.resources.getBoolean(R.bool.mine_figma_profile_enabled)) {
                        fragment.getString(R.string.yqt_mine_id_format, it.id)
                    } else {
                        // Only a null intro falls back to the phone, so an empty intro shows
                        // empty; a blank phone then becomes the no-intro text.
                        it.intro ?: it.phone.ifBlank { "暂无简介" }
                    }
                    fragment.updateCounts(it)
                    // The chat room user is refreshed only when the feature is supported and the
                    // connection is already up.
                    if (RegionFlags.isXiaomiSupported() && RongChatRoomManager.isConnected()) {
                        RongChatRoomManager.setCurrentUser(
                            userId = RongChatRoomManager.currentUserId,
                            userName = it.nickname.orEmpty().ifBlank { "用户" },
                            avatar = UrlUtils.fullUrl(it.avatarImg),
                            level = it.level,
                        )
                    }
                }
            }
            1 -> {
                value as SettingItemView
                // Logged-in users are switched to the main message tab through an event;
                // logged-out users get the message center activity started directly.
                if (RegionFlags.canUseXiaomiFeature()) {
                    if (MinePageFragment.isLoggedIn()) {
                        FlowEvent.postNow(FlowBean(FlowType.MainTab, R.id.i_message))
                    } else {
                        fragment.requireContext().startActivity(
                            Intent(fragment.requireContext(), MineMessageCenterActivity::class.java)
                        )
                    }
                }
            }
            2 -> {
                value as ImageView
                fragment.startPage(MineSettingActivity::class.java)
            }
            3 -> {
                value as SettingItemView
                if (RegionFlags.isXiaomiYouthAllowed()) {
                    if (MinePageFragment.isLoggedIn()) {
                        fragment.requireContext().let { it.startActivity(Intent(it, MyFollowActivity::class.java).putExtra("page_type", "anchor_following")) }
                    } else {
                        LoginActivity.start(fragment.requireContext())
                    }
                }
            }
            // Unread count badge: for example 150 is shown as 99, and zero or a negative count
            // passes null to clear the text.
            4 -> {
                val count = value as Int
                if (RegionFlags.canUseXiaomiFeature()) {
                    fragment.getMessageCenterItem()?.setRightText(
                        if (count > 0) fragment.getString(R.string.social_unread_count_fmt, count.coerceAtMost(99)) else null
                    )
                }
            }
            5 -> {
                value as SettingItemView
                fragment.openPageIfLoggedIn(MyReservationActivity::class.java)
            }
            6 -> {
                value as SettingItemView
                fragment.openPageIfLoggedIn(FeedbackActivity::class.java)
            }
            7 -> {
                val pointData = value as PointsCenterData?
                if (!fragment.resources.getBoolean(R.bool.mine_figma_profile_enabled)) return
                fragment.findTextView(R.id.tvCoinBalance)?.text =
                    MinePageFragment.formatCount(pointData?.account?.availablePoints ?: 0)
            }
            8 -> {
                value as SettingItemView
                fragment.startPage(AboutUsActivity::class.java)
            }
            // The config value itself is unused; any config change just refreshes the web view
            // entry.
            9 -> {
                value as AppConfig?
                fragment.updateWebViewEntry()
            }
            // An unread-change event triggers a points refresh, only when the feature is allowed
            // and the user is logged in.
            10 -> {
                value as MessageUnreadChangedEvent
                if (RegionFlags.canUseXiaomiFeature() && MinePageFragment.isLoggedIn()) {
                    fragment.viewModel.refreshPoints()
                }
            }
            11 -> {
                // Null update info and an info without an update each show their own toast; only a
                // real update opens the dialog.
                val updateInfo = value as UpdateInfo?
                if (updateInfo == null) {
                    showToast(ResultUtils.getString(R.string.minepagefragment_code_text_1))
                } else if (!updateInfo.hasUpdate) {
                    showToast(ResultUtils.getString(R.string.minepagefragment_code_text_2))
                } else {
                    ProtoMessage2.showUpdateDialog(fragment.requireContext(), updateInfo)
                }
            }
            // Logout result: the chat connection is closed first, then both tokens are reset to
            // empty strings and the cached user cleared, and the fragment's user display is
            // refreshed only after that.
            12 -> {
                value as Boolean?
                if (RegionFlags.isXiaomiSupported()) {
                    RongChatRoomManager.disconnect()
                }
                UserCache.getInstance().setToken("")
                UserCache.getInstance().setImToken("")
                UserCache.getInstance().setUser(null)
                showToast(ResultUtils.getString(R.string.minesettingactivity_code_text_1))
                fragment.updateUserInfo()
            }
            13 -> {
                value as LinearLayout
                // Either region flag routes to the user profile page, otherwise to profile
                // editing, both gated by login.
                if (RegionFlags.isXiaomiSupported() || RegionFlags.isXiaomiYouthAllowed()) {
                    fragment.openPageIfLoggedIn(UserProfileActivity::class.java)
                } else {
                    fragment.openPageIfLoggedIn(ProfileEditActivity::class.java)
                }
            }
            14 -> {
                value as SettingItemView
                // The channel takes the first non-blank of the package channel and the channel,
                // else official; for example an empty package channel and a null channel give
                // official.
                val channel = GlobalHeaderInterceptor.packageChannel?.takeIf { it.isNotBlank() }
                    ?: GlobalHeaderInterceptor.channel?.takeIf { it.isNotBlank() }
                    ?: "official"
                fragment.viewModel.launch(true) {
                    // The version name, version code and package sent are fixed literals, not read
                    // from the installed app.
                    fragment.viewModel.fetchUpdateInfo(channel, "3.8.0", 380, "com.dorvetor.qytyxm")
                }
            }
            else -> {
                // Any other action code, including negative ones, opens the sign-in center.
                value as View
                fragment.startPage(SignInCenterActivity::class.java)
            }
        }
    }
}

/*
 * Routes profile-screen callbacks to a UserProfileActivity, with the integer kind fixed at
 * construction choosing the branch every invoke runs, so one class backs many Function1 listeners.
 * Several branches cast value to a specific type, so an instance must be attached only to a source
 * of that type or the cast throws. Several branches act only when the data concerns
 * activity.anchorId and the screen is not the viewer's own profile. State such as anchorProfile,
 * localFollowState, scheduleLoaded and displayedTabs lives on the activity, written by some
 * branches and read by others.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.AnchorLiveBrief
import com.dorvetor.qyty.data.AnchorProfileData
import com.dorvetor.qyty.data.AnchorProfileLoadState
import com.dorvetor.qyty.data.MessageFeatureStore
import com.dorvetor.qyty.databinding.ActivityUserProfileBinding
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.mine.ProfileEditActivity
import com.dorvetor.qyty.ui.mine.UserProfileActivity
import com.dorvetor.tybase.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.startPage

/** 按 [kind] 分派用户主页的各类回调。 */
class UserProfileEventHandler(
    val activity: UserProfileActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Kinds 0 to 8 have their own branch; any other value, negatives included, falls to else,
        // which treats value as profile data.
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val state = value as AnchorProfileLoadState
                // States for another anchor are dropped; for example, uid 42 while anchorId is 7
                // returns here.
                if (activity.isSelfProfile() || state.uid != activity.anchorId.toLong()) return
                val b: ActivityUserProfileBinding = activity.binding
                // The state view stays up whenever no profile is cached, even if the state is
                // neither loading nor failed.
                val showLoading = state.loading || state.failed || activity.anchorProfile == null
                activity.profileStateBinding.root.visibility = if (showLoading) View.VISIBLE else View.GONE
                b.nestedScroll.visibility = if (showLoading) View.INVISIBLE else View.VISIBLE
                if (showLoading) {
                    b.layoutStickyTab.gone()
                    b.tvCollapsedTitle.text = ""
                    // The back icon takes the title colour over the state view; the loaded branch
                    // sets -1, which as an ARGB int is opaque white.
                    b.ivBack.setColorFilter(ContextCompat.getColor(activity, R.color.mine_title))
                    activity.profileStateBinding.tvProfileState.setText(
                        when {
                            // Message order is loading first, then unavailable, and failed for
                            // everything else.
                            state.loading -> com.dorvetor.qytyxm.R.string.anchor_profile_loading
                            state.unavailable -> com.dorvetor.qytyxm.R.string.anchor_profile_unavailable
                            else -> com.dorvetor.qytyxm.R.string.anchor_profile_failed
                        }
                    )
                    activity.profileStateBinding.tvRetry.visibility = if (!state.loading) View.VISIBLE else View.GONE
                } else {
                    b.nestedScroll.scrollTo(0, 0)
                    b.layoutTopBar.background.alpha = 0
                    b.ivBack.setColorFilter(-1)
                }
                // A failure clears the cached profile, schedule flag and tabs and pushes the empty
                // list to the pager, so the previous anchor's tabs are not left showing.
                if (state.failed) {
                    activity.displayedTabs = emptyList()
                    activity.anchorProfile = null
                    activity.scheduleLoaded = false
                    activity.pagerAdapter?.submitItems(activity.displayedTabs)
                }
            }
            2 -> {
                val profileActivity = activity
                // On the viewer's own profile the button opens the editor instead of following.
                if (profileActivity.isSelfProfile()) {
                    profileActivity.startPage(ProfileEditActivity::class.java)
                } else {
                    val anchorId = profileActivity.anchorId
                    val profile = profileActivity.anchorProfile
                    // A null profile still allows following; only isSelf == 1 or a non-positive
                    // anchorId blocks it.
                    if (anchorId > 0 && (profile == null || profile.isSelf != 1)) {
                        if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
                            profileActivity.startActivity(Intent(profileActivity, LoginActivity::class.java))
                        } else {
                            // A follow state recorded by kind 5 wins over the profile's isFollow;
                            // for example, a null local state with isFollow 1 counts as following,
                            // so the tap unfollows.
                            val isFollowing = profileActivity.localFollowState
                                ?: (profileActivity.anchorProfile?.isFollow == 1)
                            if (isFollowing) {
                                val viewModel = profileActivity.viewModel
                                viewModel.launch(false) {
                                    anchorUnfollowTask(anchorId.toLong(), viewModel)
                                }
                            } else {
                                val viewModel = profileActivity.viewModel
                                viewModel.launch(false) {
                                    viewModel.followAnchor(anchorId.toLong())
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val profileActivity1 = activity
                val profile1 = profileActivity1.anchorProfile ?: return
                if (MessageFeatureStore.INSTANCE.isCoupledEntryEnabled(
                        profileActivity1.resources.getBoolean(com.dorvetor.qytyxm.R.bool.social_entries_follow_message_tab)
                    )
                ) {
                    // Non-anchors (isAnchor not 1 and no fanGroup) can open chat only after kind 7
                    // has received a non-empty list.
                    val isAnchor = profile1.isAnchor == 1 || profile1.fanGroup != null
                    if (!isAnchor && !profileActivity1.scheduleLoaded) return
                    if (profile1.isSelf != 1 && profileActivity1.anchorId > 0) {
                        if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
                            profileActivity1.startActivity(Intent(profileActivity1, LoginActivity::class.java))
                        } else {
                            TrackingEvents.openChat(
                                profileActivity1,
                                profileActivity1.resolveDisplayName(),
                                if (profileActivity1.isSelfProfile()) {
                                    UserCache.getInstance().getUser()?.avatarImg ?: ""
                                } else {
                                    // The avatar falls back to the intent's extra_user_avatar when
                                    // the profile's is null or blank, and to an empty string if
                                    // that extra is absent.
                                    val avatar = profile1.avatarImg.orEmpty()
                                    if (avatar.isBlank()) {
                                        profileActivity1.intent.getStringExtra("extra_user_avatar").orEmpty()
                                    } else {
                                        avatar
                                    }
                                },
                                false,
                                profileActivity1.anchorId,
                            )
                        }
                    }
                }
            }
            4 -> {
                activity.loadAnchorInfo()
            }
            5 -> {
                val event = value as AnchorFollowChangedEvent
                if (!activity.isSelfProfile() && event.anchorUid == activity.anchorId) {
                    // The flag is kept locally so kind 2 can read it even when anchorProfile is
                    // null; the copy maps true to 1 and false to 0.
                    activity.localFollowState = event.followed
                    activity.anchorProfile = activity.anchorProfile?.copy(isFollow = if (event.followed) 1 else 0)
                    activity.updateFollowButton()
                }
            }
            6 -> {
                // Only the viewer's own profile reacts, refreshing header, profile and tabs in
                // that order.
                if (activity.isSelfProfile()) {
                    activity.refreshHeader()
                    activity.loadAnchorProfile()
                    activity.loadTabData()
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<AnchorLiveBrief>?
                activity.scheduleLoaded = items != null && items.isNotEmpty()
                val liveItem = items.orEmpty().filter { it.isLive }
                activity.updateFollowButton()
            }
            8 -> {
                val items1 = value as List<*>?
                activity.displayedTabs = if (activity.canShowSchedule() && items1 != null) items1 as List<Any> else emptyList()
                activity.updateScheduleVisibility()
                activity.pagerAdapter?.submitItems(activity.displayedTabs)
                activity.refreshTabs()
            }
            else -> {
                val profileActivity2 = activity
                // The cast runs before the self check, so a wrong value type throws even on the
                // own profile; null data or a uid mismatch is ignored silently.
                val data = value as AnchorProfileData?
                if (profileActivity2.isSelfProfile()) return
                if (data != null && data.uid == profileActivity2.anchorId.toLong()) {
                    profileActivity2.anchorProfile = data
                    profileActivity2.refreshHeader()
                    profileActivity2.loadTabData()
                }
            }
        }
    }
}

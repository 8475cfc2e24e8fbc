/*
 * Handles several different events for the anchor profile screen through a single function object,
 * and the constructor's mode picks the branch: closing the screen, toggling follow, opening the
 * fan group chat or a private chat, reloading after a follow change, binding profile data to the
 * header, storing the live list, and binding recycler rows. Branch 5 is what fills
 * activity.profileData. The follow, group and chat branches read that field and return early while
 * it is null, so they only act after a profile has been bound. Branch 6 fills activity.items for
 * the live tab. The row binder reads profileData again for the live cards' author avatar and name.
 */
package unnamed

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.AnchorFanGroupBrief
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.AnchorLiveBrief
import com.dorvetor.qyty.data.AnchorProfileData
import com.dorvetor.qyty.data.MessageFeatureStore
import com.dorvetor.qyty.databinding.ActivityAnchorProfileBinding
import com.dorvetor.qyty.databinding.ItemAnchorProfileGroupBinding
import com.dorvetor.qyty.databinding.ItemLiveCardBinding
import com.dorvetor.qyty.ui.mine.AnchorProfileActivity
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.visibleOrGone
import com.dorvetor.tybase.utils.UrlUtils

/**
 * One instance serves one purpose: mode is fixed at construction and selects the branch that every
 * later invoke call runs.
 */
class AnchorProfileClickHandler(
    val activity: AnchorProfileActivity,
    val mode: Int
) : Function1<Any?, Any?> {

    /**
     * The argument is cast to the type the chosen mode expects, so a mismatched argument throws
     * ClassCastException; every path that finishes returns Unit.
     */
    override fun invoke(p: Any?): Any? {
        when (mode) {
            0 -> {
                // The cast only checks the clicked view's type; the view itself is not used.
                p as ImageView
                activity.finish()
            }
            1 -> {
                p as TextView
                // Nothing happens before a profile is bound, and a profile with isSelf == 1 cannot
                // be followed.
                val data = activity.profileData ?: return Unit
                if (data.isSelf == 1) return Unit
                if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
                    showToast(ResultUtils.getString(R.string.live_guest_login_required))
                    return Unit
                }
                // isFollow == 1 means the anchor is followed now, so the tap unfollows; any other
                // value follows. Both requests run through viewModel.launch with false.
                if (data.isFollow == 1) {
                    val viewModel = activity.viewModel
                    viewModel.launch(false) { anchorUnfollowTask(activity.uid, viewModel) }
                } else {
                    val viewModel = activity.viewModel
                    viewModel.launch(false) { viewModel.followAnchor(activity.uid) }
                }
            }
            2 -> {
                p as LinearLayout
                val anchorData = activity.profileData ?: return Unit
                val group = anchorData.fanGroup ?: return Unit
                // Only a positive group id opens the chat; 0 or a negative id is treated as no
                // group.
                if (group.id <= 0) return Unit
                val intent = Intent(activity, ChatRoomActivity::class.java).apply {
                    putExtra("extra_group_id", group.id)
                    putExtra("extra_rong_group_id", group.rongGroupId)
                    putExtra("extra_group_name", group.name)
                }
                activity.startActivity(intent)
            }
            3 -> {
                p as ImageView
                // The feature check runs before the login check, so when the entry is disabled a
                // guest gets no login toast either.
                if (!MessageFeatureStore.INSTANCE.isCoupledEntryEnabled(activity.resources.getBoolean(R.bool.social_entries_follow_message_tab))) return Unit
                if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
                    showToast(ResultUtils.getString(R.string.live_guest_login_required))
                    return Unit
                }
                val data = activity.profileData ?: return Unit
                if (data.isSelf == 1) return Unit
                val anchorUid = activity.uid
                val nickname = data.nickname
                // A blank nickname falls back to the fixed default label that branch 5 also uses
                // for the name.
                val name = if (nickname.isBlank()) "\u4e3b\u64ad" else nickname  // "主播"
                val avatarImg = data.avatarImg
                TrackingEvents.openChat(activity, name, avatarImg, false, anchorUid)
            }
            4 -> {
                val event = p as AnchorFollowChangedEvent
                // anchorUid is converted to Long before it is compared with activity.uid, and
                // events about other anchors are ignored.
                if (event.anchorUid.toLong() == activity.uid) {
                    activity.viewModel.loadAnchorProfile(activity.uid, false)
                }
            }
            5 -> {
                // A null payload returns without touching profileData, so the previously bound
                // profile and header stay as they were.
                val d = p as AnchorProfileData? ?: return Unit
                activity.profileData = d
                val b = activity.binding as ActivityAnchorProfileBinding
                b.tvName.text = d.nickname.takeIf { it.isBlank().not() } ?: "\u4e3b\u64ad"  // "主播"
                b.tvIntro.text = d.intro.takeIf { it.isBlank().not() } ?: "\u4ed6\u8fd8\u6ca1\u6709\u7b7e\u540d"  // "他还没有签名"

                val fansText = AnchorProfileActivity.formatCount(d.fansCount) + " " + "\u7c89\u4e1d"  // "粉丝"
                b.tvFans.text = fansText

                // A blank avatar skips loading and leaves whatever image the view already shows.
                if (d.avatarImg.isBlank().not()) {
                    b.ivAvatar.loadImg(UrlUtils.fullUrl(d.avatarImg), round = true)
                }

                val isFollow = (d.isFollow == 1)
                val isSelf = (d.isSelf == 1)

                if (isSelf) {
                    b.tvFollow.gone()
                } else {
                    b.tvFollow.visible()
                    b.tvFollow.text = if (isFollow) "\u5df2\u5173\u6ce8" else "+ \u5173\u6ce8"  // "已关注" : "+ 关注"
                }

                // The same two conditions gate the tap in branch 3, so the icon is shown exactly
                // when a tap can reach the login check and the chat.
                val allowPrivateChat = d.isSelf != 1 && MessageFeatureStore.INSTANCE.isCoupledEntryEnabled(activity.resources.getBoolean(R.bool.social_entries_follow_message_tab))
                b.ivPrivateChat.visibleOrGone(allowPrivateChat)

                val group = d.fanGroup
                // This mirrors branch 2's id check, so the entry is only visible when tapping it
                // would open a chat.
                if (group != null && group.id > 0) {
                    b.layoutFanGroupEntry.visible()
                    b.tvFanGroupName.text = group.name.takeIf { it.isBlank().not() }
                        ?: MiscUtils.concatStrings(d.nickname, "\u7c89\u4e1d\u7fa4")  // "粉丝群"
                    b.tvFanGroupOnline.text = "\u7fa4\u6210\u5458 " + AnchorProfileActivity.formatCount(group.memberCount) + " \u4eba"  // "群成员 " + " 人"
                } else {
                    b.layoutFanGroupEntry.gone()
                }

                // selectedTabPosition is -1 when no tab is selected, and that is treated as tab 0.
                // The tab is redrawn because the live cards read the new profileData for their
                // author.
                val position = b.tabLayout.selectedTabPosition.takeIf { it >= 0 } ?: 0
                activity.updateTabContent(position)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val data = p as List<AnchorLiveBrief>?
                // Only live entries are kept, and only when the region flag is set; otherwise the list is empty
                val list = if (RegionFlags.isXiaomiYouthAllowed()) data.orEmpty().filter { it.isLive } else emptyList()
                // The list is always stored, but it is only redrawn at once if tab 1 is the one
                // showing.
                activity.items = list
                if (activity.currentTab == 1) {
                    activity.updateTabContent(1)
                }
            }
            else -> {
                // Any mode other than 0 to 6 is treated as a row binder for a BindingAdapter view
                // holder.
                p as BindingAdapter.BindingViewHolder
                val mapper = p
                when (val item = mapper.getModel<Any?>()) {
                    is AnchorFanGroupBrief -> {
                        // The binding is created from itemView on the first bind and cached in
                        // viewBinding, so later binds of a reused holder skip the bind call.
                        val b = (mapper
                            .viewBinding ?: ItemAnchorProfileGroupBinding.bind(mapper.itemView)
                            .apply {
                                mapper.viewBinding = this
                            }) as ItemAnchorProfileGroupBinding
                        val anchorFanGroupBrief = item
                        // The icon is preferred, and a blank icon falls back to the cover.
                        val imgUrl = anchorFanGroupBrief.icon.takeIf { it.isBlank().not() }
                            ?: anchorFanGroupBrief.cover
                        b.groupAvatar.loadImg(UrlUtils.fullUrl(imgUrl), round = true)
                        b.groupName.text = anchorFanGroupBrief.name
                        b.groupTag.visibleOrGone(anchorFanGroupBrief.isFanGroup)
                        // A row tap is forwarded to a LambdaDispatcher2 in mode 2 with this group.
                        b.root.click { LambdaDispatcher2(activity, anchorFanGroupBrief, 2).invoke(it) }
                    }
                    is AnchorLiveBrief -> {
                        val b = (mapper
                            .viewBinding ?: ItemLiveCardBinding.bind(mapper.itemView)
                            .apply {
                                mapper.viewBinding = this
                            }) as ItemLiveCardBinding
                        val briefItem = item
                        if (briefItem.cover.isBlank().not()) {
                            b.cover.loadImg(UrlUtils.fullUrl(briefItem.cover))
                        } else {
                            b.cover.setImageResource(R.mipmap.ic_logo)
                        }
                        b.title.text = briefItem.title.takeIf { it.isBlank().not() } ?: "\u76f4\u64ad"  // "直播"
                        val profile = activity.profileData
                        // The avatar and author come from the anchor's profile, not from the item.
                        // With no profile the URL is built from an empty string and
                        // R.mipmap.ic_logo is passed as the fallback.
                        b.avatar.loadImg(UrlUtils.fullUrl(profile?.avatarImg ?: ""), R.mipmap.ic_logo, true)
                        b.author.text = profile?.nickname?.takeIf { it.isBlank().not() } ?: "\u4e3b\u64ad"  // "主播"
                        val viewers = briefItem.viewers
                        // From 10000 viewers up, the count is shown in units of ten thousand with
                        // one decimal: 12345 gives "1.2" plus the suffix character, while 9999
                        // stays "9999". String.format uses the default locale for the decimal
                        // separator.
                        b.hot.text = if (viewers >= 10000) String.format("%.1f\u4e07", viewers / 10000.0) else viewers.toString()
                        b.root.click { LambdaDispatcher2(activity, briefItem, 3).invoke(it) }
                    }
                }
            }
        }
        return Unit
    }
}

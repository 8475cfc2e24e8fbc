/*
 * Turns a click or callback into the matching action on one of many screens. The constructor fixes
 * the receiving object, a payload and a kind number. Each invoke casts these, and sometimes its
 * argument, to the types that kind expects. It then opens detail or chat screens, starts
 * activities, records tracking events, or changes fields and views on that object. No state is
 * kept between calls, so the same instance can be invoked repeatedly. Any kind without its own
 * branch, such as 10, 14 or 16, reaches the last branch, which casts target to
 * SportsNicknameViewModel.
 */
package unnamed

import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.dorvetor.qyty.data.AnchorFanGroupBrief
import com.dorvetor.qyty.data.AnchorLiveBrief
import com.dorvetor.qyty.data.BracketTie
import com.dorvetor.qyty.data.ImGroupMember
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.MessageConversation
import com.dorvetor.qyty.data.MessageUnreadChangedEvent
import com.dorvetor.qyty.data.YouthModeStore
import com.dorvetor.qyty.databinding.ActivityChatRoomBinding
import com.dorvetor.qyty.databinding.ActivityFeedbackBinding
import com.dorvetor.qyty.databinding.ActivityLiveDetailBinding
import com.dorvetor.qyty.databinding.ActivityMineSettingBinding
import com.dorvetor.qyty.databinding.FragmentMessagePageBinding
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qyty.ui.database.LeagueScheduleFragment
import com.dorvetor.qyty.ui.database.view.BracketView
import com.dorvetor.qyty.ui.event.BasketballDetailActivity
import com.dorvetor.qyty.ui.event.BasketballSceneFragment
import com.dorvetor.qyty.ui.event.FootballDetailActivity
import com.dorvetor.qyty.ui.event.FootballSceneFragment
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment
import com.dorvetor.qyty.ui.live.LiveDetailScheduleFragment
import com.dorvetor.qyty.ui.mine.AnchorProfileActivity
import com.dorvetor.qyty.ui.mine.FeedbackActivity
import com.dorvetor.qyty.ui.mine.MineSettingActivity
import com.dorvetor.qyty.ui.social.ChatActivity
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.qyty.ui.social.GroupMemberListActivity
import com.dorvetor.qyty.ui.social.ImagePreviewDialog
import com.dorvetor.qyty.ui.social.MessagePageFragment
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.R
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.MatchRemindEvent
import com.dorvetor.tybase.utils.MMKVUtil
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

// Shared handler for clicks and callbacks of several screens; [kind] selects which one runs.
class LambdaDispatcher2(private val target: Any?, private val payload: Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * Each kind expects its own target, payload and argument types, and a mismatch throws
     * ClassCastException. Kind 23 returns its own result; every other path returns
     * Unit.
     */
    override fun invoke(p: Any?): Any? {
        // Branches that leave early return Unit, the same value the end of invoke returns, so a
        // caller cannot tell an early exit from a completed action.
        when (kind) {
            0 -> {
                val it = target as AnchorLiveCategoryFragment
                val d = payload as CategoryTabViews
                // The switch itself (the 0..3 and pending checks, loading animation, list reset,
                // reload and the task posted 2500 ms later) is the fragment's selectTab.
                it.selectTab(d.tab)
            }
            1 -> {
                val it = target as AnchorLiveCategoryFragment
                val item = payload as LiveReservationItem
                // The reservation is converted once, so tracking and navigation use the same
                // MatchItem. Football opens FootballDetailActivity directly. Basketball goes
                // through DeepLinkRouter.PRIMARY with the match id and timestamp.
                val matchItem = AnchorLiveCategoryFragment.toMatchItem(item)
                val type = if (item.isFootball) "football" else "basketball"
                TrackingEvents.track("AnchorLiveFragment", "live_reservation", type, matchItem)
                if (item.isFootball) {
                    FootballDetailActivity.start(it.requireContext(), matchItem)
                } else {
                    DeepLinkRouter.PRIMARY.openMatchDetail(it.requireContext(), "basketball", matchItem.matchId, matchItem.matchTimestamp)
                }
            }
            2 -> {
                val it = target as AnchorProfileActivity
                val item = payload as AnchorFanGroupBrief
                val groupId = item.id
                val rongGroupId = item.rongGroupId
                val groupName = item.name
                // Opens ChatRoomActivity for the fan group, passing its id, rong group id and name
                // as three string-keyed extras.
                val intent = Intent(it, ChatRoomActivity::class.java)
                intent.putExtra("extra_group_id", groupId)
                intent.putExtra("extra_rong_group_id", rongGroupId)
                intent.putExtra("extra_group_name", groupName)
                it.startActivity(intent)
            }
            3 -> {
                val it = target as AnchorProfileActivity
                val item = payload as AnchorLiveBrief
                // Opens the live detail screen for this live, using its id and title.
                DeepLinkRouter.startLiveDetail(it, item.id, item.title)
            }
            4 -> {
                val it = target as BasketballSceneFragment
                val base = payload as Calendar
                val date = p as Date
                // This local target shadows the constructor property for the rest of the branch.
                // The fragment is still reachable as it.
                val target = Calendar.getInstance()
                target.time = date
                BasketballSceneFragment.clearTimeOfDay(target)
                // Whole days between base and the picked date, rounded. With base at midnight and a
                // date two days later, 172,800,000 / 86,400,000 = 2. A span changed by a clock
                // change, such as 47 hours, still counts as 2.
                val offset = Math.round((target.timeInMillis - base.timeInMillis) / 86_400_000.0).toInt()
                // Keep the selected day and the start of the visible week inside the allowed range.
                when (it.scene) {
                    // Schedule days look forward. For an offset of 28, the selected day is 28 and
                    // the window start is capped at 24. An offset of 45 becomes 30 with a start of
                    // 24. An offset of 5 gives 5 for both.
                    MatchScene.SCHEDULE -> {
                        it.selectedDayIndex = offset.coerceIn(0, 30)
                        it.startDayOffset = it.selectedDayIndex.coerceIn(0, 24)
                    }
                    else -> {
                        // Other scenes look back. An offset of -3 selects -3 with the window
                        // starting at -9. An offset of 2 is clamped to 0 with a start of -6. An
                        // offset of -40 gives -30 for both.
                        it.selectedDayIndex = offset.coerceIn(-30, 0)
                        it.startDayOffset = (it.selectedDayIndex - 6).coerceIn(-30, -6)
                    }
                }
                // Tabs are redrawn and data reloaded only after both indices are set, so both
                // calls see the new selection.
                it.updateDayTabs()
                it.loadData()
            }
            5 -> {
                val it = target as BasketballSceneFragment
                val item = payload as MatchItem
                // The event name comes from the scene, for example SCHEDULE gives
                // "basketball_schedule".
                val type = it.scene.name.lowercase(Locale.ROOT)
                TrackingEvents.track("BasketballSceneFragment", "basketball_$type", "basketball", item)
                BasketballDetailActivity.start(it.requireContext(), item)
            }
            6 -> {
                val it = target as BracketView
                val item = payload as BracketTie
                // Shows the tie in a dialog that can be cancelled, over a mask colour taken from
                // resources.
                CustomDialog.show(
                    BracketSeriesDialogBinder(it, item),
                ).setCancelable(true).setMaskColor(resColor(R.color.color_50000000)).show()
            }
            7 -> {
                val it = target as ChatActivity
                val path = payload as String
                // Opens a preview of the image at this path, with the chat activity as its
                // context.
                ImagePreviewDialog(it, path).show()
            }
            8 -> {
                val it = target as ActivityChatRoomBinding
                val it1 = payload as ChatRoomActivity
                // Jumps to the newest message. It hides the unread badge and resets the
                // new-message count and first-new position before scrolling to the last index of
                // the message list.
                it.unreadBadgeText.gone()
                it1.newMessageCount = 0
                it1.firstNewPosition = 0
                (it1.binding as ActivityChatRoomBinding).chatList.scrollToPosition(it1.messages.lastIndex)
            }
            9 -> {
                val it = target as Function0<*>
                val view = payload as CustomDialog
                // The argument is cast to AppCompatImageView but not otherwise used. The callback
                // runs before the dialog is dismissed.
                p as AppCompatImageView
                it.invoke()
                view.dismiss()
            }
            11 -> {
                val it = target as ActivityFeedbackBinding
                val it1 = payload as FeedbackActivity
                // Null text becomes an empty string and is trimmed. A blank result shows the hint
                // toast and stops before anything is submitted.
                val content = it.contentInput.text?.toString()?.trim() ?: ""
                if (content.isBlank()) {
                    showToast(resString(com.dorvetor.qytyxm.R.string.activity_feedback_hint_1))
                    return Unit
                }
                val viewModel = it1.viewModel
                // Submission runs in a coroutine started by viewModel.launch, with the trimmed
                // content.
                viewModel.launch { submitFeedback(viewModel, content) }
            }
            12 -> {
                val it = target as FootballSceneFragment
                val base = payload as Calendar
                val date = p as Date
                // Same shadowing as the basketball branch: from here target is the picked date's
                // calendar.
                val target = Calendar.getInstance()
                target.time = date
                FootballSceneFragment.truncateToDay(target)
                // Same day arithmetic as the basketball scene: rounded, so 47 hours between the
                // dates counts as 2 days.
                val offset = Math.round((target.timeInMillis - base.timeInMillis) / 86_400_000.0).toInt()
                // Keep the selected day and the start of the visible week inside the allowed range.
                when (it.scene) {
                    // Same limits as the basketball scene. Forward days run 0..30 and the window
                    // start is capped at 24.
                    MatchScene.SCHEDULE -> {
                        it.selectedDay = offset.coerceIn(0, 30)
                        it.windowStart = it.selectedDay.coerceIn(0, 24)
                    }
                    else -> {
                        // Past days run -30..0, and the window starts six days before the
                        // selection, within -30..-6.
                        it.selectedDay = offset.coerceIn(-30, 0)
                        it.windowStart = (it.selectedDay - 6).coerceIn(-30, -6)
                    }
                }
                it.refreshDateTabs()
                it.loadMatches()
            }
            13 -> {
                val it = target as FootballSceneFragment
                val item = payload as MatchItem
                // The event name uses the lowercased scene, as in "football_schedule".
                val type = it.scene.name.lowercase(Locale.ROOT)
                TrackingEvents.track("FootballSceneFragment", "football_$type", "football", item)
                FootballDetailActivity.start(it.requireContext(), item)
            }
            15 -> {
                val it = target as ImGroupMember
                val activity = payload as GroupMemberListActivity
                // Only a member whose role is "owner", in any letter case, with a positive uid
                // leads to a profile.
                if (!"owner".equals(it.role, ignoreCase = true) || it.uid <= 0L) return Unit
                val targetId = it.uid
                if (!MiscUtils.isLoggedIn(UserCache.Companion)) return Unit
                // The launcher takes an Int, so a uid above 2,147,483,647, for example
                // 3,000,000,000, returns without opening anything.
                if (targetId <= 0L || targetId > Int.MAX_VALUE) return Unit
                UserProfileLauncher.start(activity, null, targetId.toInt(), 28, null)
            }
            17 -> {
                val it = target as LeagueScheduleFragment
                val item = payload as MatchItem
                // Items without a match id are ignored.
                if (item.matchId.isBlank()) return Unit
                // Only a sport equal to "basketball", ignoring case, counts as basketball. Every
                // other value, including an empty one, is handled as football.
                val type = if (item.sport.equals("basketball", ignoreCase = true)) "basketball" else "football"
                TrackingEvents.track("LeagueScheduleFragment", "database_league_schedule", type, item)
                if (type == "basketball") {
                    DeepLinkRouter.PRIMARY.openMatchDetail(it.requireContext(), "basketball", item.matchId, item.matchTimestamp)
                } else {
                    FootballDetailActivity.start(it.requireContext(), item)
                }
            }
            18 -> {
                val it = target as ImageView
                val path = payload as String
                // The preview dialog uses the image view's own context.
                ImagePreviewDialog(it.context, path).show()
            }
            19 -> {
                val it = target as LiveDetailScheduleFragment
                val item = payload as LiveReservationItem
                val matchId = item.matchId
                // A non-positive match id returns before any screen is opened. Unlike kind 1, this
                // branch records no tracking event.
                if (matchId <= 0) return Unit
                val matchItem = LiveDetailScheduleFragment.toMatchItem(item)
                val sport = if (item.isFootball) MatchSport.FOOTBALL else MatchSport.BASKETBALL
                if (sport == MatchSport.FOOTBALL) {
                    FootballDetailActivity.start(it.requireContext(), matchItem)
                } else {
                    DeepLinkRouter.PRIMARY.openMatchDetail(it.requireContext(), "basketball", matchItem.matchId, matchItem.matchTimestamp)
                }
            }
            20 -> {
                val it = target as LiveEndReviewPanel
                val it1 = payload as ReserveInfo
                // When the panel has no binding, the tap is ignored.
                val binding = it.binding ?: return Unit
                val handle = binding.tvReserveNextLive
                // The busy flag and the disabled button keep a second tap from starting
                // another reservation while one is in flight. An already reserved live is
                // skipped.
                if (it.busy || it1.reserved) return Unit
                it.busy = true
                handle.isEnabled = false
                handle.text = it.activity.getString(com.dorvetor.qytyxm.R.string.live_end_review_reserving)
                // onReserve does the reservation. This branch does not clear the busy flag or
                // re-enable the button.
                it.onReserve.invoke()
            }
            21 -> {
                val it = target as LiveFloatController
                val b = payload as ActivityLiveDetailBinding
                // Marks the floating player as closed, then calls updateVisibility with true, then
                // hides the float tip.
                it.closed = true
                it.updateVisibility(true)
                b.floatTip.gone()
            }
            22 -> {
                val it = target as MainActivity
                val item = payload as MatchRemindEvent
                // The reminder's numeric match id is turned into a string and its time into a Long
                // to fit openMatchDetail.
                DeepLinkRouter.PRIMARY.openMatchDetail(it, item.sport, item.matchId.toString(), item.matchTime.toLong())
            }
            23 -> {
                val sport = payload as MatchSport
                val item = p as MatchItem
                // The only branch that returns its own value, a Boolean. It is true when the match
                // has any anchor count, live id, avatars, names or video. It is also true when
                // MatchListFilter.statusOf gives 0 for this sport. Otherwise it is false.
                return item.anchorTotalCount > 0 ||
                    item.anchorLiveId > 0 ||
                    item.anchorAvatars.isNotEmpty() ||
                    item.anchorNames.isNotEmpty() ||
                    item.showVideo ||
                    MatchListFilter.statusOf(sport, item) == 0
            }
            24 -> {
                val it = target as MessagePageFragment
                val category = payload as String
                val hasValue = p as Boolean
                val map = it.pendingNoticeReads
                // The pending entry for this category is removed whatever the argument is.
                // Tracking and the unread-changed event follow only when the argument is true.
                map.remove(category)
                if (hasValue) {
                    TrackingEvents.track(0, 12, "MessagePageFragment", "notice_$category", null)
                    FlowEvent.postNow(MessageUnreadChangedEvent)
                }
            }
            25 -> {
                val it = target as MessageConversation
                val it1 = payload as MessagePageFragment
                val type = it.type
                var targetId = it.targetId
                // A conversation without a target id falls back to its numeric id for tracking.
                if (targetId.isBlank()) {
                    targetId = it.id.toString()
                }
                val unread = it.unread
                val official = it.isOfficial == 1
                // Records that a message conversation has been clicked at least once.
                MMKVUtil.putBoolean("retention_has_clicked_message", true)
                // Type and target id are passed through sanitizeKey before they are built into
                // event keys.
                val baseParams = TrackingEvents.trackEntry(
                    "MessagePageFragment",
                    "conversation_" + EventTracker.sanitizeKey(type),
                    "conversation_${EventTracker.sanitizeKey(type)}_${EventTracker.sanitizeKey(targetId)}",
                )
                // Extra parameters are added to the entry ones. Type and target id are cut to 120
                // characters. A negative unread count such as -1 is reported as "0".
                val params = baseParams + mapOf(
                    Pair("conversation_type", type.take(120)),
                    Pair("target_id", targetId.take(120)),
                    Pair("unread_count", (if (unread < 0) 0 else unread).toString()),
                    Pair("official", official.toString()),
                )
                EventTracker.enqueueWithDefaults("message_conversation_click", params)
                // The read event is sent only when there were unread messages. It uses the same
                // blank-id fallback as above.
                if (it.unread > 0) {
                    val clickedTargetId = it.targetId
                    val reportedId = if (clickedTargetId.isBlank()) it.id.toString() else clickedTargetId
                    TrackingEvents.onNoticeRead(it.unread, "MessagePageFragment", it.type, reportedId)
                }
                // Private chats open through openChat with the target id parsed as a Long, and a
                // non-numeric id becomes 0. Other types pass the raw target id and the numeric id
                // to ChatRoomLauncher.
                if (it.type.equals("private", ignoreCase = true)) {
                    TrackingEvents.openChat(
                        it1.requireContext(),
                        it.title,
                        it.avatar,
                        it.isOfficial == 1,
                        it.targetId.toLongOrNull() ?: 0L,
                    )
                } else {
                    ChatRoomLauncher.start(it1.requireContext(), it.targetId, it.id, it.title)
                }
            }
            26 -> {
                val it = target as ImMessageSummary
                val it1 = payload as MessagePageFragment
                // A blank category is reported as "system" for both the click and the read events.
                val category = if (it.category.isBlank()) "system" else it.category
                TrackingEvents.onNoticeClicked(it.unread, category)
                if (it.unread > 0) {
                    val targetId = if (it.category.isBlank()) "system" else it.category
                    TrackingEvents.onNoticeRead(it.unread, "MessagePageFragment", "notice_$targetId", it.id.toString())
                }
                val context = it1.requireContext()
                // The intent uses the same category, again with "system" when it is blank.
                var maybeCategory = it.category
                if (maybeCategory.isBlank()) {
                    maybeCategory = "system"
                }
                if (maybeCategory.isBlank()) {
                    val category2 = it.category
                    maybeCategory = if (!category2.isBlank()) category2 else "system"
                }
                context.startActivity(SystemNoticeLauncher.createIntent(context, maybeCategory))
            }
            27 -> {
                val it = target as MessagePageFragment
                val it1 = payload as FragmentMessagePageBinding
                // Closing the push banner records an ad_close event, hides the banner and sets
                // adClosed on the fragment.
                val v = MessagePageFragment.adParams()
                EventTracker.enqueueWithDefaults("ad_close", v)
                it1.pushBannerLayout.gone()
                it.adClosed = true
            }
            28 -> {
                val it = target as MineSettingActivity
                val b = payload as ActivityMineSettingBinding
                // While youth mode is enabled, the float-play switch is not toggled, and a toast
                // explains why.
                if (YouthModeStore.INSTANCE.isEnabled()) {
                    showToast(it.getString(com.dorvetor.qytyxm.R.string.youth_mode_float_disabled))
                    return Unit
                }
                b.swFloatPlay.toggle()
            }
            else -> {
                // Reports a failed upload by posting the string payload paired with
                // UploadFailed.instance to uploadResults.
                val it = target as SportsNicknameViewModel
                val it1 = payload as String
                it.uploadResults.postValue(Pair(it1, UploadFailed.instance))
            }
        }
        return Unit
    }
}

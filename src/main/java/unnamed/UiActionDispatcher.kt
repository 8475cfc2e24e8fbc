/*
 * Runs many small UI and network callbacks through one function object: the integer selector picks
 * a branch in invoke, receiver is cast to the object that branch acts on, and p1 is the call's
 * argument. The branches reset view-model data, report failures to result callbacks, add captcha
 * fields to a request, bind list rows for match anchors, key-event timelines and live chat
 * messages, and start or end screen casting. Most branches return Unit; selectors 0 and 2 return
 * strings, 15 a ViewPager2 or null, and 25 a Boolean. Apart from selector and receiver the object
 * keeps no state, but the chat branch stores each pending long-press runnable as a view tag so
 * that a later bind of the same views can cancel it.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.BindingAdapter
import com.drake.net.request.BodyRequest
import com.dorvetor.qyty.data.BasketballLineupPlayer
import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.qyty.data.HotLeagueItem
import com.dorvetor.qyty.data.KeyEventData
import com.dorvetor.qyty.data.LiveChatStyleStore
import com.dorvetor.qyty.data.MatchAnchorItem
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.TextCheckResult
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import com.dorvetor.qyty.databinding.ItemMatchAnchorBinding
import com.dorvetor.qyty.ui.database.DatabaseCenterActivity
import com.dorvetor.qyty.ui.database.DatabasePageFragment
import com.dorvetor.qyty.ui.event.BasketballMatchFragment
import com.dorvetor.qyty.ui.event.FootballDetailBaseFragment
import com.dorvetor.qyty.ui.event.FootballLiveFragment
import com.dorvetor.qyty.ui.event.FootballSituationFragment
import com.dorvetor.qyty.ui.event.view.DirectionalViewPagerHost
import com.dorvetor.qyty.ui.event.view.KeyEventTimelineView
import com.dorvetor.qyty.ui.live.LiveDetailChatFragment
import androidx.lifecycle.lifecycleScope
import com.dorvetor.qyty.ui.common.UserLevelBadgeView
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.model.ChatRole
import com.dorvetor.tybase.model.LiveChatMessage
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.clearClick
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.invisible
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import kotlinx.coroutines.launch
import java.util.Objects
import kotlin.math.abs

/**
 * Selector and receiver are fixed at construction. Each branch casts receiver (and p1) with as, so
 * the object must be built with the type that its selector expects, or invoke throws
 * ClassCastException.
 */
class UiActionDispatcher(
    val selector: Int,
    val receiver: Any?,
) : (Any?) -> Any? {
    /**
     * Fixes the selector to 22 with the adapter as receiver. The fragment argument is not stored,
     * so the key-event row binding reads only the adapter and its holder.
     */
    constructor(fragment: FootballSituationFragment, adapter: BindingAdapter) : this(22, adapter)

    /**
     * a1 and a2 are created on every call. Branches that clear data post the empty list a1, and
     * branches with no result return Unit a2.
     */
    override operator fun invoke(p1: Any?): Any? {
        val a1 = emptyList<Nothing>()
        val a2 = kotlin.Unit
        when (selector) {
            // Turns one element into text for a collection's string form. If the element is the
            // collection itself, it prints a placeholder, so a collection that contains itself
            // does not recurse without end. A null p1 prints as "null".
            0 -> return if (p1 === receiver) "(this Collection)" else p1.toString()
            1 -> {
                val loader = receiver as BasketballMatchViewModel
                // Clears the stats by setting an empty list, not null.
                loader.statsData.value = a1
                return a2
            }
            2 -> {
                val `$this$buildLineupInfo` = receiver as MatchStatsViews
                val item = p1 as BasketballLineupPlayer
                // Chooses the starter or non-starter label from the player's starter flag and
                // resolves it through the receiver's context.
                return `$this$buildLineupInfo`.context.getString(if (item.starter) R.string.basketball_lineup_starter_yes else R.string.basketball_lineup_starter_no)
            }
            3 -> {
                val `this$0` = receiver as BasketballMatchFragment
                // Closes the search. It clears the text, cancels the pending task, hides the bar
                // and cancel text, hides the keyboard, and then dispatches an empty query as the
                // last step, after the UI is already reset.
                `this$0`.binding.searchInput.setText("")
                var runnable = `this$0`.pendingTask
                if (runnable != null) {
                    // Removing the posted runnable from mainHandler before the field is nulled
                    // stops a queued task from running after the reset.
                    `this$0`.mainHandler.removeCallbacks(runnable)
                }
                `this$0`.pendingTask = null
                `this$0`.binding.searchInput.clearFocus()
                `this$0`.binding.searchBarLayout.gone()
                `this$0`.binding.searchCancelText.gone()
                // safeBinding and context can each be null when the view or the host is gone. The
                // keyboard is hidden only when both exist, and the as? cast leaves the manager
                // null if the service is not an InputMethodManager.
                val safeBinding = `this$0`.safeBinding
                if (safeBinding != null) {
                    val context = `this$0`.context
                    if (context != null) {
                        val inputManager = context.getSystemService("input_method") as? InputMethodManager
                        inputManager?.hideSoftInputFromWindow(safeBinding.searchInput.windowToken, 0)
                    }
                }
                `this$0`.dispatchSearchQuery("")
                return a2
            }
            5 -> {
                val censorInfo = receiver as GeetestValidateData?
                val postForm = p1 as BodyRequest
                // Only captcha data that passes isValid is attached. Null or invalid data leaves
                // the request without any of the five geetest params.
                val validInfo = censorInfo?.let { it -> if (it.isValid()) it else null }
                if (validInfo != null) {
                    postForm.param("geetest_captcha_id", validInfo.captchaId)
                    postForm.param("geetest_lot_number", validInfo.lotNumber)
                    postForm.param("geetest_pass_token", validInfo.passToken)
                    postForm.param("geetest_gen_time", validInfo.genTime)
                    postForm.param("geetest_captcha_output", validInfo.captchaOutput)
                }
                return a2
            }
            6 -> {
                val `$onDismiss` = receiver as () -> Unit
                // Forwards to the stored dismiss lambda and ignores p1.
                `$onDismiss`.invoke()
                return a2
            }
            7 -> {
                val onResult = receiver as (TextCheckResult) -> Unit
                // Reports a failed text check with ok = 0 and a fixed retry message. p1 is
                // ignored, so the cause of the failure is not passed to the callback.
                onResult.invoke(
                    TextCheckResult(
                        ok = 0,
                        reason = "内容审核失败，请稍后重试"
                    )
                )
                return a2
            }
            8 -> {
                val onResult = receiver as (Boolean) -> Unit
                // Reports failure as false to the Boolean callback and ignores p1. Selectors 8, 9,
                // 11 and 17 all do this, each with its own receiver.
                onResult.invoke(false)
                return a2
            }
            9 -> {
                val onResult = receiver as (Boolean) -> Unit
                onResult.invoke(false)
                return a2
            }
            10 -> {
                val onResult = receiver as (Boolean, String?) -> Unit
                val e = p1 as Exception
                // Passes the exception's message, or the fixed fallback text when the message is
                // null, so the callback always gets a non-null reason.
                onResult.invoke(false, e.message ?: "撤回失败")
                return a2
            }
            11 -> {
                val onResult = receiver as (Boolean) -> Unit
                onResult.invoke(false)
                return a2
            }
            13 -> {
                val `this$0` = receiver as DatabaseCenterActivity
                // Closes the hosting activity. p1 is ignored.
                `this$0`.finish()
                return a2
            }
            14 -> {
                val `this$0` = receiver as DatabasePageFragment
                val items = p1 as List<HotLeagueItem>?
                if (items != null) {
                    if (items.isNotEmpty()) {
                        `this$0`.hotLeagueItems = items
                        `this$0`.bindLeaguePages()
                    }
                }
                return a2
            }
            15 -> {
                val `this$0` = receiver as DirectionalViewPagerHost
                val index = p1 as Int
                // getChildAt returns null for an index out of range, and the as? cast gives null
                // for a child that is not a ViewPager2. Callers therefore get null in both cases.
                val child = `this$0`.getChildAt(index)
                return child as? ViewPager2
            }
            16 -> {
                val viewModel = receiver as GroupViewModel
                // Resets the group info to null, and observers receive that null.
                viewModel.groupInfo.value = null
                return a2
            }
            17 -> {
                val onResult = receiver as (Boolean) -> Unit
                onResult.invoke(false)
                return a2
            }
            19 -> {
                val `this$0` = receiver as WorldCupViewModel
                // The store is checked at call time, and worldCupVisible is set to the inverse of
                // its hide decision.
                val shouldHide = WorldCupVisibilityStore.INSTANCE.shouldHideWorldCupNow()
                `this$0`.worldCupVisible.value = !shouldHide
                return a2
            }
            20 -> {
                val viewModel = receiver as FootballDetailViewModel
                // Clears the detail list by setting the shared empty list.
                viewModel.detailItems.value = a1
                return a2
            }
            21 -> {
                val `this$0` = receiver as FootballLiveFragment
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<MatchAnchorItem>()
                val binding = holder.getBinding<ItemMatchAnchorBinding>()
                val anchorActionView = binding.action
                val ctx = `this$0`.requireContext()
                // isHostAnchor is true only when this fragment is embedded and the item's
                // anchorUid equals the anchor_uid argument. A missing argument bundle compares
                // against 0.
                val isHostAnchor =
                    if (`this$0`.isEmbedded) item.anchorUid == (`this$0`.arguments?.getInt("anchor_uid")
                        ?: 0) else false
                binding.avatar.loadImg(UrlUtils.fullUrl(item.anchorAvatar), R.mipmap.ic_logo)
                // The avatar: this room's own anchor (embedded) asks the room, a live anchor opens its room, any other its profile.
                binding.avatar.click { MatchDetailClickHandler(`this$0`, item, isHostAnchor, ctx, 1).invoke(it) }
                // A blank anchor name falls back to the live title.
                binding.name.text = if (item.anchorName.isBlank()) item.liveTitle else item.anchorName
                binding.fans.text = "粉丝数 ${item.displayFollowersCount}"
                // A live anchor gets the live label, the live button background and the highlight
                // color. Any other anchor gets the pending label, the followed-style background
                // and the mid text color.
                if (item.isLive) {
                    anchorActionView.text = resString(R.string.follow_live_on)
                    anchorActionView.setBackgroundResource(R.drawable.bg_anchor_live_btn)
                    anchorActionView.setTextColor(ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.color_4CC0FF))
                } else {
                    anchorActionView.text = resString(R.string.match_anchor_pending)
                    anchorActionView.setBackgroundResource(R.drawable.bg_follow_btn_followed)
                    anchorActionView.setTextColor(ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.detail_text_mid))
                }
                // The anchor already shown does nothing; a live item with a positive liveId opens
                // its room.
                holder.itemView.click {
                    if (!isHostAnchor && item.isLive && item.liveId > 0) {
                        // The room opens in a coroutine on the fragment's lifecycleScope, so the
                        // launch is cancelled if that lifecycle is destroyed first.
                        `this$0`.lifecycleScope.launch { openLiveRoom(item.liveId, item.anchorUid, ctx, item.liveTitle, ctx.applicationContext) }
                    }
                }
                return a2
            }
            22 -> {
                val collection = receiver as BindingAdapter
                val holder = p1 as BindingAdapter.BindingViewHolder
                val view = holder.itemView
                val model = holder.getModel<KeyEventData>()
                // pos marks the first row and isLast marks the last one. Together they hide the
                // timeline's top line on the first row and its bottom line on the last. With three
                // events, row 0 draws only its bottom line, row 1 draws both, and row 2 draws only
                // its top line.
                val pos = holder.modelPosition == 0
                val isLast = holder.modelPosition == collection.mutable.lastIndex
                val layoutHome = view.findViewById<View>(R.id.layoutHomeCard)
                val layoutAway = view.findViewById<View>(R.id.layoutAwayCard)
                val tvHomeContent = view.findViewById<TextView>(R.id.tvHomeContent)
                val tvHomeContent2 = view.findViewById<TextView>(R.id.tvHomeContent2)
                val tvAwayContent = view.findViewById<TextView>(R.id.tvAwayContent)
                val tvAwayContent2 = view.findViewById<TextView>(R.id.tvAwayContent2)
                val tvHomeIcon = view.findViewById<TextView>(R.id.tvHomeIcon)
                val tvAwayIcon = view.findViewById<TextView>(R.id.tvAwayIcon)
                val timelineView = view.findViewById<KeyEventTimelineView>(R.id.timelineView)
                // Both cards and the timeline are made visible first because holders are recycled.
                // The team check below then hides the side that does not apply.
                layoutHome.visible()
                layoutAway.visible()
                timelineView.visible()
                // For a marker event, the minute slot shows the event's content text. Every other
                // event formats occurTime and overTime into a match minute.
                timelineView.minuteText =
                    if (model.iconType.equals("marker")) model.content else FootballDetailBaseFragment.formatMatchMinute(
                        model.occurTime,
                        model.overTime
                    )
                timelineView.showTopLine = !pos
                timelineView.showBottomLine = !isLast
                // Redraws the timeline after its line flags and minute text have changed.
                timelineView.invalidate()
                // The icon text is chosen by iconType. Any type not listed shows a bullet.
                val iconText = when (model.iconType) {
                    "goal" -> "\u26bd"
                    "yellow_card" -> "\ud83d\udfe8"
                    "red_card" -> "\ud83d\udfe5"
                    "corner" -> "\ud83d\udea9"
                    "substitution" -> "\ud83d\udd01"
                    else -> "•"
                }
                // Team 1 fills the home card and team 2 the away card. Any other team value hides
                // both cards and leaves only the timeline and its minute.
                if (model.team == 1) {
                    layoutHome.visible()
                    // invisible rather than gone, so the empty side keeps its space in the layout.
                    layoutAway.invisible()
                    // The team-specific icon background is set only in club mode.
                    if (RegionFlags.isClubMode()) {
                        tvHomeIcon.setBackgroundResource(R.drawable.bg_football_situation_icon_home)
                    }
                    tvHomeIcon.text = iconText
                    tvHomeContent.text = model.content
                    tvHomeContent2.text = model.content2
                    // A blank second line is set to GONE, so it takes no height.
                    tvHomeContent2.visibility =
                        if (model.content2.isBlank()) android.view.View.GONE else android.view.View.VISIBLE
                } else if (model.team == 2) {
                    layoutHome.invisible()
                    layoutAway.visible()
                    if (RegionFlags.isClubMode()) {
                        tvAwayIcon.setBackgroundResource(R.drawable.bg_football_situation_icon_away)
                    }
                    tvAwayIcon.text = iconText
                    tvAwayContent.text = model.content
                    tvAwayContent2.text = model.content2
                    tvAwayContent2.visibility =
                        if (model.content2.isBlank()) android.view.View.GONE else android.view.View.VISIBLE
                } else {
                    layoutHome.invisible()
                    layoutAway.invisible()
                }
                return a2
            }
            25 -> {
                val match = p1 as MatchItem
                // The result is true whenever the match has any anchor count, anchor live id,
                // avatar, name or video. Only a match with none of these is judged by its status
                // text, and a blank status gives false.
                if (match.anchorTotalCount <= 0 && match.anchorLiveId <= 0 && match.anchorAvatars.isEmpty() && match.anchorNames.isEmpty() && !match.showVideo) {
                    val statusText = match.status.trim()
                    if (!statusText.isBlank()) {
                        // The sport comparison ignores case. For basketball, spaces are removed
                        // first, so a status written as "完 场" becomes "完场" and returns false. Any
                        // status containing "全场" also returns false here.
                        if (match.sport.equals("basketball", true)) {
                            val noSpaces = statusText.replace(" ", "")
                            if ((noSpaces == "完" || noSpaces.contains("完场") || noSpaces.contains(
                                    "完赛"
                                ) || noSpaces.contains("已结束") || noSpaces.contains("比赛结束") || noSpaces.contains(
                                    "全场"
                                ))
                            ) return false
                        }
                        // The basketball list leaves out "完" because basketball's finished states
                        // were already handled above. Every other sport rejects any status that
                        // contains "完". For example, a football status "完" gives false, and a
                        // basketball status "第3节" matches no keyword and gives true.
                        val excludeKeywords = if (match.sport.equals("basketball", true))
                            listOf("未", "取消", "推迟", "延期", "腰斩", "待定", "中断", "异常")
                        else
                            listOf("未", "完", "取消", "推迟", "延期", "腰斩", "待定", "中断", "异常")
                        if (excludeKeywords.isEmpty()) return true
                        for (keyword in excludeKeywords) {
                            // Keywords are matched against the trimmed status with its inner
                            // spaces kept, not against the space-stripped text.
                            if (statusText.contains(keyword)) return false
                        }
                        return true
                    } else return false
                } else return true
            }
            28 -> {
                val `this$0` = receiver as LiveCastController
                val ctx = `this$0`.activity
                // onCastClick runs on every tap, before any of the branches below.
                `this$0`.onCastClick()
                val session = `this$0`.castSession
                // When a session is active, a tap offers to disconnect. It shows a confirmation
                // dialog if the activity is alive and otherwise disconnects at once, and it
                // returns before the device search below.
                if (session != null) {
                    if (`this$0`.isActivityAlive()) {
                        AlertDialog.Builder(ctx)
                            .setTitle(R.string.live_cast_disconnect_title)
                            .setMessage(
                                ctx.getString(
                                    R.string.live_cast_disconnect_message,
                                    session.name
                                )
                            ).setPositiveButton(R.string.dialog_avatar_picker_text_2) { _, _ ->
                                `this$0`.disconnectCast(session)
                            }.setNegativeButton(R.string.fragment_hot_match_text_1, null).create().show()
                    } else {
                        `this$0`.disconnectCast(session)
                    }
                    return a2
                }
                // With no session, the order of checks is: casting unavailable is reported first,
                // a blank streamUrl shows a toast, and only otherwise does a new search start.
                if (!`this$0`.canCast()) {
                    `this$0`.onCastUnavailable()
                } else if (`this$0`.castInfo.streamUrl.isBlank()) {
                    showToast(ctx.getString(R.string.live_cast_no_stream))
                } else {
                    // The previous job is cancelled and its dialog dismissed before a new search
                    // starts, so a repeated tap does not leave an earlier search or searching
                    // dialog running.
                    `this$0`.castJob?.cancel()
                    `this$0`.castRequest?.dismiss()
                    if (`this$0`.isActivityAlive()) {
                        // The cancel button reads castJob only when pressed, so it cancels the job
                        // assigned just below, not the one already cancelled above. When the
                        // activity is not alive, a toast takes the dialog's place.
                        val dialog =
                            AlertDialog.Builder(ctx).setMessage(R.string.live_cast_searching)
                                .setNegativeButton(R.string.fragment_hot_match_text_1) { _, _ ->
                                    `this$0`.castJob?.cancel()
                                }.create()
                        dialog.show()
                        // The dialog is kept in castRequest so the next tap can dismiss it.
                        `this$0`.castRequest = dialog
                    } else {
                        showToast(ctx.getString(R.string.live_cast_searching))
                    }
                    // Launches the block returned by showCastDeviceDialog from liveRoom and keeps
                    // the job so that the next tap or the cancel button can stop it.
                    `this$0`.castJob = `this$0`.liveRoom.launch(block = `this$0`.showCastDeviceDialog())
                }
                return a2
            }
            else -> {
                // Every selector not matched above binds a live chat row. The row shows either a
                // privileged notice card or a single inline text line, and then the long-press
                // handling on the row's views is reset.
                val `this$0` = receiver as LiveDetailChatFragment
                val holder = p1 as BindingAdapter.BindingViewHolder

                val tv = holder.itemView.findViewById<TextView>(R.id.tvMessage)
                val card = holder.itemView.findViewById<View>(R.id.layoutNoticeCard)
                val accent = holder.itemView.findViewById<View>(R.id.viewNoticeAccent)
                val icon = holder.itemView.findViewById<ImageView>(R.id.ivNoticeIcon)
                val title = holder.itemView.findViewById<TextView>(R.id.tvNoticeTitle)
                val content = holder.itemView.findViewById<TextView>(R.id.tvNoticeContent)

                val model: LiveChatMessage = holder.getModel<LiveChatMessage>()

                // Privileged roles get the notice card, optionally only for notice messages
                val privileged =
                    if (!model.isSystem && model.role.isPrivileged && LiveChatStyleStore.INSTANCE.privilegedCardEnabled) {
                        if (LiveChatStyleStore.INSTANCE.privilegedCardNoticeOnly) model.isNotice else true
                    } else false

                if (privileged) {
                    card.visible()
                    tv.gone()
                    // An ANCHOR uses the red accent, the anchor background, the anchor title and
                    // the anchor content color. Every other privileged role is styled as admin, in
                    // blue.
                    val isAnchor = model.role == ChatRole.ANCHOR
                    val roleColor = ContextCompat.getColor(
                        `this$0`.requireContext(),
                        if (isAnchor) com.dorvetor.tybase.R.color.detail_live_red else com.dorvetor.tybase.R.color.detail_live_blue
                    )
                    val contentColor = ContextCompat.getColor(
                        `this$0`.requireContext(),
                        if (isAnchor) com.dorvetor.tybase.R.color.chat_anchor_content else com.dorvetor.tybase.R.color.detail_text_dark
                    )
                    card.setBackgroundResource(if (isAnchor) R.drawable.bg_live_chat_notice_card_anchor else R.drawable.bg_live_chat_notice_card_admin)
                    // The card width is fixed at 86% of the screen width. For example, a 1080 px
                    // screen gives (1080 × 0.86f).toInt() = 928 px. The cast requires the card's
                    // parent to give it FrameLayout.LayoutParams.
                    card.layoutParams = (card.layoutParams as FrameLayout.LayoutParams).apply {
                        val screenW = `this$0`.resources.displayMetrics.widthPixels
                        val maxW = (screenW * 0.86f).toInt()
                        width = maxW
                    }
                    accent.setBackgroundColor(roleColor)
                    icon.imageTintList = ColorStateList.valueOf(roleColor)
                    val roleTitle = `this$0`.getString(
                        if (isAnchor) R.string.live_chat_role_anchor else R.string.live_chat_role_admin
                    )
                    val nameText = model.name.trim()
                    // A blank or whitespace-only name leaves the title as the role label alone.
                    title.text = if (nameText.isNotEmpty()) "$roleTitle $nameText" else roleTitle
                    title.setTextColor(roleColor)
                    content.movementMethod = LinkMovementMethod.getInstance()
                    // Setting a movement method on a TextView makes it clickable, so isClickable
                    // is cleared afterwards. Link spans still respond, and plain taps reach the
                    // row.
                    content.isClickable = false
                    val cleaned = model.content
                    val sb = SpannableStringBuilder(cleaned)
                    // Empty content gets no color span and no link pass. Otherwise the color span
                    // covers the whole content, and link detection starts at offset 0.
                    if (sb.isNotEmpty()) {
                        sb.setSpan(
                            ForegroundColorSpan(contentColor),
                            0,
                            sb.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        `this$0`.linkifyUrls(sb, 0)
                    }
                    content.text = sb
                } else {
                    card.gone()
                    tv.visible()
                    tv.movementMethod = LinkMovementMethod.getInstance()
                    tv.isClickable = false
                    val ctx = `this$0`.requireContext()
                    val sb = SpannableStringBuilder()
                    // A system message is a single red span over "name: content", with no level
                    // badge, role tag or link pass.
                    if (model.isSystem) {
                        val sysColor = ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.detail_live_red)
                        sb.append("${model.name}: ${model.content}")
                        sb.setSpan(
                            ForegroundColorSpan(sysColor),
                            0,
                            sb.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        val levelValue = model.level
                        // The level is the first match of LEVEL_REGEX in model.level, read as an
                        // integer. No match, or text that is not a number, gives 0 and skips the
                        // badge.
                        val levelInfo = UserLevelBadgeView.LEVEL_REGEX.find(levelValue)
                        val lv = levelInfo?.value?.toIntOrNull() ?: 0
                        if (lv > 0) {
                            // The shown level is clamped to 1..50 and bucketed in steps of ten to
                            // choose a style. For example, 15 uses index 1 and 57 shows as 50 with
                            // index 4.
                            val shownLevel = lv.coerceIn(1, 50)
                            val badgeText = `this$0`.getString(R.string.user_level_badge_format, shownLevel)
                            val lvIndex = when (shownLevel) {
                                in 1..10 -> 0
                                in 11..20 -> 1
                                in 21..30 -> 2
                                in 31..40 -> 3
                                else -> 4
                            }
                            val style = UserLevelBadgeView.LEVEL_STYLES[lvIndex] as LevelStyle
                            // The badge span covers exactly the badge text. The space appended
                            // afterwards falls outside it and separates the badge from the next
                            // part.
                            val start1 = sb.length
                            sb.append(badgeText)
                            sb.setSpan(
                                BadgeSpan(
                                    Objects.requireNonNull(`this$0`.requireContext()),
                                    badgeText,
                                    style.iconRes,
                                    ContextCompat.getColor(`this$0`.requireContext(), style.bgRes),
                                    ContextCompat.getColor(`this$0`.requireContext(), style.textRes)
                                ),
                                start1, sb.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            sb.append(" ")
                        }
                        // Admin and anchor get a colored role tag ahead of the name. Other roles
                        // get none.
                        if (model.role == ChatRole.ADMIN) {
                            LiveDetailChatFragment.appendRoleTag(sb, "管理", resColor(com.dorvetor.tybase.R.color.color_FF2196F3))
                        } else if (model.role == ChatRole.ANCHOR) {
                            LiveDetailChatFragment.appendRoleTag(sb, "主播", resColor(com.dorvetor.tybase.R.color.color_FFFF4081))
                        }
                        val nameColor = ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.chat_name_blue)
                        val start2 = sb.length
                        sb.append("${model.name}: ")
                        sb.setSpan(
                            ForegroundColorSpan(nameColor),
                            start2,
                            sb.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Anchor content has its own color, and every other role is black.
                        val contentColor = when (model.role) {
                            ChatRole.ANCHOR -> ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.chat_anchor_content)
                            else -> Color.BLACK
                        }
                        val cleaned = model.content
                        val start3 = sb.length
                        sb.append(cleaned)
                        sb.setSpan(
                            ForegroundColorSpan(contentColor),
                            start3,
                            sb.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Passes start3, the content's offset in the builder, so the badge, role
                        // tag and name that come before it are left out of the link pass.
                        `this$0`.linkifyUrls(sb, start3)
                    }
                    tv.text = sb
                }

                val itemView = holder.itemView
                // These five views can each receive the touch, so each one gets the same
                // long-press setup. The runnable is kept in a view tag so that a later bind of a
                // recycled holder can remove one that is still pending.
                val views = arrayOf(itemView, tv, card, title, content)
                // Editing is offered only for non-system messages whose content is not blank.
                val canEdit = (!model.isSystem && !model.content.isBlank())
                for (target in views) {
                    val old = target.getTag(R.id.tag_live_chat_long_press_runnable) as? Runnable
                    if (old != null) {
                        target.removeCallbacks(old)
                        target.setTag(R.id.tag_live_chat_long_press_runnable, null)
                    }
                    target.clearClick()
                    if (canEdit) {
                        // touchSlop is the platform distance a finger may drift before a press
                        // counts as movement.
                        val touchSlop = ViewConfiguration.get(target.context).scaledTouchSlop
                        var startX = 0f
                        var startY = 0f
                        var longPressed = false
                        var pendingLongPress: Runnable? = null
                        // The runnable opens the edit sheet for the whole row item with this
                        // message.
                        val long = Runnable {
                            longPressed = true
                            `this$0`.showMessageEditSheet(itemView, model)
                        }
                        pendingLongPress = long
                        target.setTag(R.id.tag_live_chat_long_press_runnable, long)
                        // ACTION_DOWN posts the runnable after the system long-press timeout.
                        // Moving past the touch slop on either axis, lifting or cancelling removes
                        // it, so only a press held still for that long opens the sheet. With a
                        // slop of 24 px, a 30 px drag cancels the press. The listener returns
                        // false so the view still handles the touch itself.
                        target.setOnTouchListener { v, e ->
                            when (e.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    longPressed = false
                                    startX = e.x
                                    startY = e.y
                                    pendingLongPress?.let {
                                        v.postDelayed(it, ViewConfiguration.getLongPressTimeout().toLong())
                                    }
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    if (abs(e.x - startX) > touchSlop || abs(e.y - startY) > touchSlop) {
                                        pendingLongPress?.let { v.removeCallbacks(it) }
                                    }
                                }
                                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                                    pendingLongPress?.let { v.removeCallbacks(it) }
                                }
                            }
                            false
                        }
                        // Returning true consumes the platform long click, so its default handling
                        // does not run in addition to the posted runnable.
                        target.setOnLongClickListener {
                            true
                        }
                    } else {
                        // Views that cannot edit have both listeners removed, so a recycled row
                        // cannot open the edit sheet for this message.
                        target.setOnTouchListener(null)
                        target.setOnLongClickListener(null)
                    }
                }
                return a2
            }
        }
    }
}

/*
 * Routes the basketball match screen's callbacks through one function object, picking the behavior
 * by the `kind` given at construction. Kind 0 takes a fresh match list: it regroups followed
 * matches when the scene is FOLLOW, filters the list and compares scores with the fragment's
 * `scoreCache`. Kind 5 binds one row and reads the id sets that kind 0 filled in, so a row flashes
 * only when the render after a list update finds the match's id in those sets. The other kinds
 * open the filter popup or the date picker, end refresh or load-more, or ask the fragment or its
 * view model for more data. All state lives on the fragment, so the handler itself holds nothing
 * but its two fields.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.GoalEvent
import com.dorvetor.qyty.data.MatchDisplaySettingStore
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.expiredNotStartedReason
import com.dorvetor.qyty.databinding.ItemBasketballMatchBinding
import com.dorvetor.qyty.databinding.PopupMatchLiveFilterBinding
import com.dorvetor.qyty.ui.event.BasketballSceneFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.utils.DatePickerHelper
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.dp
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.visibleOrGone
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One class stands in for many lambdas: each instance keeps the fragment and a `kind` code, and
 * `invoke` switches on that code. Any `kind` outside 0 to 7 falls through to
 * `fragment.loadData()`.
 */
class BasketballSceneHandler(
    @JvmField val fragment: BasketballSceneFragment,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    /**
     * The unchecked casts trust each caller to pass the argument type its kind expects: a
     * `List<MatchItem>` for 0, a `BindingViewHolder` for 5 and a nullable `Boolean` for 7.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // `list` is a `var` because in the FOLLOW scene it is replaced by the regrouped
                // list before it is stored and filtered.
                var list = arg as List<MatchItem>
                val binding = fragment.getBindingOrNull()
                val renderedIds = fragment.renderedIds
                val animatedIds = fragment.animatedIds
                val fadedIds = fragment.fadedIds
                // With no view binding, such as after the view is destroyed, the whole update is
                // skipped, including the score cache, so the next list is still compared with the
                // last one rendered.
                if (binding != null) {
                    val refreshLayout = binding.page
                    if (fragment.scene == MatchScene.FOLLOW) {
                        // Only matches that `MatchFollowStore` marks as followed stay in the
                        // FOLLOW scene, whatever the incoming list holds.
                        val followed = list.filter {
                            MatchFollowStore.isFollowed(MatchSport.BASKETBALL, it.matchId)
                        }
                        // Headers are cleared first because the same `MatchItem` objects can come
                        // back in a later list, and an old header would otherwise show on a row
                        // that is no longer first in its group.
                        for (item in followed) {
                            item.sectionHeader = ""
                        }
                        // Groups are joined in the order 0, 1, 3, 2, 4, not by their numbers.
                        // Groups 0, 1 and 3 run from the earliest time to the latest, and groups 2
                        // and 4 from the latest to the earliest. A match whose `statusGroup` is
                        // outside 0 to 4 is dropped from the list.
                        val group0 = followed.filter { BasketballSceneFragment.statusGroup(it) == 0 }.sortedBy { it.matchTimestamp }
                        val group1 = followed.filter { BasketballSceneFragment.statusGroup(it) == 1 }.sortedBy { it.matchTimestamp }
                        val group3 = followed.filter { BasketballSceneFragment.statusGroup(it) == 3 }.sortedBy { it.matchTimestamp }
                        val group2 = followed.filter { BasketballSceneFragment.statusGroup(it) == 2 }.sortedByDescending { it.matchTimestamp }
                        val group4 = followed.filter { BasketballSceneFragment.statusGroup(it) == 4 }.sortedByDescending { it.matchTimestamp }
                        val merged = ArrayList<MatchItem>()
                        merged.addAll(group0)
                        if (group1.isNotEmpty()) {
                            // Date header on the first match of each day
                            val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd EEEE", Locale.getDefault())
                            var lastHeader = ""
                            for (item in group1) {
                                // `matchTimestamp` is in seconds, so it is multiplied by 1000 for
                                // `Date`. A timestamp of 0 or below gives no header and leaves
                                // `lastHeader` as it was.
                                val header = if (item.matchTimestamp > 0L) dateFormat.format(Date(item.matchTimestamp * 1000L)) else ""
                                // Because group 1 is sorted by time, each calendar day gets its
                                // header only on its first match. For example, three matches on
                                // one day followed by one on the next give headers on the first
                                // and fourth rows only.
                                if (!header.isBlank() && header != lastHeader) {
                                    item.sectionHeader = header
                                    lastHeader = header
                                }
                                merged.add(item)
                            }
                        }
                        if (group3.isNotEmpty()) {
                            // Only the first postponed match carries the "已推迟" header, and it
                            // labels the whole block below it. Groups 0 and 4 never get a header.
                            group3.first().sectionHeader = "已推迟"
                            merged.addAll(group3)
                        }
                        if (group2.isNotEmpty()) {
                            group2.first().sectionHeader = "已结束"
                            merged.addAll(group2)
                        }
                        merged.addAll(group4)
                        list = merged
                    }
                    // The fragment keeps the list as it is before filtering, and after the FOLLOW
                    // regrouping, while only the filtered `transform` is rendered and checked for
                    // score changes.
                    fragment.matchItems = list
                    val transform = fragment.filterItems(list)
                    refreshLayout.finishRefresh()
                    val itemCache = fragment.scoreCache
                    // The three id sets are rebuilt on each list update, so a highlight marks only
                    // changes since the previous list and is not kept for later rebinds.
                    renderedIds.clear()
                    fadedIds.clear()
                    animatedIds.clear()
                    val scores = LinkedHashMap<String, Pair<Int, Int>>()
                    for (item in transform) {
                        val matchId = item.matchId
                        // A match is skipped when its id is blank or either total score is not a
                        // plain integer, for example an empty string before tip-off. It then gets
                        // no cache entry and cannot be flashed on the next update.
                        if (matchId.isBlank()) continue
                        val home = item.homeTotalScore.toIntOrNull() ?: continue
                        val away = item.awayTotalScore.toIntOrNull() ?: continue
                        val score = Pair(home, away)
                        scores[matchId] = score
                        val previous = itemCache[matchId]
                        // A match with no earlier score, as on the first load after the cache is
                        // empty, is never highlighted. A score that has not changed is skipped
                        // too.
                        if (previous == null || score == previous) continue
                        // Each changed score enters `renderedIds`, which drives the number pulse
                        // in kind 5. A home rise also enters `fadedIds`, and otherwise an away
                        // rise enters `animatedIds`. Example: (50,48) to (52,48) lands in rendered
                        // and faded; (50,48) to (50,51) in rendered and animated; (50,48) to
                        // (49,48) in rendered only. When both sides rise, only the home set gets
                        // the id.
                        renderedIds.add(matchId)
                        if (score.first > previous.first) {
                            fadedIds.add(matchId)
                        } else if (score.second > previous.second) {
                            animatedIds.add(matchId)
                        }
                    }
                    // The cache is replaced, not merged, so matches that left the list or lost a
                    // valid score are forgotten. If one comes back, it is treated as new and is
                    // not flashed.
                    itemCache.clear()
                    itemCache.putAll(scores)
                    val scene = fragment.scene
                    // Goal events are posted only in the LIVE and FOLLOW scenes, even though the
                    // highlight sets are filled in every scene.
                    if (scene == MatchScene.LIVE || scene == MatchScene.FOLLOW) {
                        val scored = fadedIds + animatedIds
                        if (scored.isNotEmpty()) {
                            for (item in transform) {
                                if (scored.contains(item.matchId)) {
                                    val home = item.homeTotalScore.toIntOrNull() ?: continue
                                    val away = item.awayTotalScore.toIntOrNull() ?: continue
                                    // The sixth `GoalEvent` argument is true when the home side's
                                    // score rose and false when only the away side's did.
                                    FlowEvent.postNow(
                                        GoalEvent(
                                            item.matchId, item.homeTeam, item.awayTeam, home, away,
                                            fadedIds.contains(item.matchId), item.status, item.league, false
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Models are updated only after the id sets are filled, because binding the
                    // rows (kind 5) reads those sets to choose the animations.
                    fragment.updateModels(transform)
                    if (transform.isEmpty()) {
                        refreshLayout.showEmpty()
                    } else {
                        refreshLayout.showContent()
                    }
                    // `fadedIds` and `animatedIds` only gain ids that were added to `renderedIds`
                    // too, so in practice this test asks whether any score changed. The runnable
                    // is posted 1200 ms later, after the flashes started in kind 5 have run.
                    if (!renderedIds.isEmpty() || !fadedIds.isEmpty() || !animatedIds.isEmpty()) {
                        binding.rvMatches.postDelayed(BasketballSceneRunnable(fragment, 0), 1200L)
                    }
                }
            }
            1 -> {
                fragment.viewModel.loadMore()
            }
            2 -> {
                // The popup needs an attached fragment with a view to inflate into and anchor to,
                // so it is skipped otherwise.
                if (fragment.isAdded && fragment.view != null) {
                    // Any popup still open is dismissed first, so only one filter popup is on
                    // screen at a time.
                    fragment.filterPopup?.dismiss()
                    val popupBinding = PopupMatchLiveFilterBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                    val filterHot = popupBinding.tvFilterHot
                    val filterAll = popupBinding.tvFilterAll
                    // Each option is styled with its own index and whether it matches the current
                    // `filterType`, so the active choice is marked when the popup opens.
                    fragment.styleFilterOption(filterAll, 0, fragment.filterType == 0)
                    fragment.styleFilterOption(filterHot, 1, fragment.filterType == 1)
                    // The window is created focusable and touchable outside, with a transparent
                    // background drawable, so a tap outside closes it. The elevation of 8 dp gives
                    // it a shadow.
                    val popupWindow = PopupWindow(popupBinding.root, -2, -2, true)
                    popupWindow.isOutsideTouchable = true
                    popupWindow.setBackgroundDrawable(ColorDrawable(0))
                    popupWindow.elevation = fragment.dp(8).toFloat()
                    // Each option closes the popup before calling `setFilterType`, so the window
                    // is gone while the list reloads. The search icon only closes the popup.
                    filterAll.click { popupWindow.dismiss(); fragment.setFilterType(0) }
                    filterHot.click { popupWindow.dismiss(); fragment.setFilterType(1) }
                    popupBinding.ivFilterSearch.click { popupWindow.dismiss() }
                    fragment.filterPopup = popupWindow
                    // The popup is placed against the fragment's root view, raised 92 dp from the
                    // gravity edge given by the constant.
                    popupWindow.showAtLocation(fragment.binding.root, 81, 0, fragment.dp(92))
                }
            }
            3 -> {
                // All calendars are cut to midnight so the picker's bounds and its selected day
                // compare as whole days.
                val today = Calendar.getInstance()
                BasketballSceneFragment.clearTimeOfDay(today)
                val selectedDayIndex = fragment.selectedDayIndex
                val selectedDay = Calendar.getInstance()
                BasketballSceneFragment.clearTimeOfDay(selectedDay)
                // `selectedDayIndex` is an offset in days from today. For example, -2 preselects
                // the day before yesterday.
                selectedDay.add(Calendar.DAY_OF_MONTH, selectedDayIndex)
                val minDate = today.clone() as Calendar
                BasketballSceneFragment.clearTimeOfDay(minDate)
                val maxDate = today.clone() as Calendar
                BasketballSceneFragment.clearTimeOfDay(maxDate)
                // The SCHEDULE scene lets the user pick from today up to 30 days ahead. Every
                // other scene allows from 30 days back up to today.
                if (fragment.scene == MatchScene.SCHEDULE) {
                    maxDate.add(Calendar.DAY_OF_MONTH, 30)
                } else {
                    minDate.add(Calendar.DAY_OF_MONTH, -30)
                }
                DatePickerHelper.show(
                    fragment.requireActivity(), minDate.time, maxDate.time, selectedDay.time,
                    { LambdaDispatcher2(fragment, today, 4)(it) }
                )
            }
            4 -> {
                fragment.getBindingOrNull()?.page?.finishRefresh()
            }
            5 -> {
                val leagueColors = fragment.leagueColors
                val holder = arg as BindingAdapter.BindingViewHolder
                val model = holder.getModel<MatchItem>()
                val binding = holder.getBinding<ItemBasketballMatchBinding>()
                val followStar = binding.tvBasketFollow
                val awayQ4 = binding.tvQ4Away
                val awayQ3 = binding.tvQ3Away
                val awayQ2 = binding.tvQ2Away
                val awayQ1 = binding.tvQ1Away
                val homeQ4 = binding.tvQ4Home
                val homeQ3 = binding.tvQ3Home
                val homeQ2 = binding.tvQ2Home
                val homeQ1 = binding.tvQ1Home
                val watchCountText = binding.tvWatchCount
                val anchorContainer = binding.layoutAnchorAvatarStack
                val anchorLayout = binding.layoutAnchorLiveStrip
                val quarterLayout = binding.layoutBasketQuarters
                val awayTag = binding.tvBasketAwayTag
                val homeTag = binding.tvBasketHomeTag
                val hotValue = binding.tvBasketHot
                val status = binding.tvBasketStatus
                val time = binding.tvBasketTime
                val card = binding.layoutBasketCard
                val liveIndicator = binding.tvBasketLiveDot
                val extraDivider = binding.vBasketExtraDivider
                val awayTeam = binding.tvBasketAwayTeam
                val homeTeam = binding.tvBasketHomeTeam
                val league = binding.tvBasketLeague
                val sectionHeader = binding.tvSectionHeader
                val extra = binding.tvBasketExtra
                val root = binding.root
                val homeScore = binding.tvBasketHomeTotal
                val awayScore = binding.tvBasketAwayTotal
                // The card shell is switched on by a boolean resource, so builds or configurations
                // can turn it off without code changes. Padding, background, outline clipping and
                // a slight elevation are set together.
                if (root.resources.getBoolean(R.bool.event_match_card_shell_enabled)) {
                    root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.qkk_event_page_bg))
                    root.setPadding(6.dp, 0, 6.dp, 4.dp)
                    card.setBackgroundResource(R.drawable.bg_qkk_match_card)
                    card.clipToOutline = true
                    card.elevation = root.resources.displayMetrics.density * 0.35f
                }
                // A blank header hides the view. The header text comes from the FOLLOW grouping in
                // kind 0.
                if (!model.sectionHeader.isBlank()) {
                    sectionHeader.text = model.sectionHeader
                    sectionHeader.visible()
                } else {
                    sectionHeader.gone()
                }
                val competitionId = model.competitionId
                // A positive `competitionId` picks the league color. Otherwise the league name's
                // hash code does. `floorMod` keeps the index between 0 and size minus 1 even for a
                // negative hash: with a hash of -7 and 5 colors, the index is 3.
                val colorKey = if (competitionId <= 0) model.league.hashCode() else competitionId
                val leagueColor = leagueColors[Math.floorMod(colorKey, leagueColors.size)]
                league.text = model.league
                league.setTextColor(leagueColor)
                binding.vBasketLeagueBar.backgroundTintList = ColorStateList.valueOf(leagueColor)
                time.text = model.time
                val expiredReason = model.expiredNotStartedReason()
                // When the match is expired but not started, that reason replaces the raw status
                // text.
                status.text = if (expiredReason.isBlank()) model.status else expiredReason
                hotValue.text = model.hotValue
                homeTeam.text = model.homeTeam
                awayTeam.text = model.awayTeam
                homeTag.text = model.homeTag
                awayTag.text = model.awayTag
                val showTeamRank = MatchDisplaySettingStore.INSTANCE.showTeamRank
                // Rank tags show only when the display setting allows it and the tag is not blank.
                homeTag.visibility = if (showTeamRank && !model.homeTag.isBlank()) View.VISIBLE else View.GONE
                awayTag.visibility = if (showTeamRank && !model.awayTag.isBlank()) View.VISIBLE else View.GONE
                val notExpired = model.expiredNotStartedReason().isBlank()
                // Not started or in progress: the match can be followed
                val canFollow: Boolean
                // Following is allowed when the status contains "未" or one of the in-play markers
                // "第", "节完", "加时" or "进行". It is refused when the match is expired, when
                // `isFinished` is true, or when the status has a stop marker such as "取消" or "推迟".
                // A status with none of these markers also gets false. The "未" check comes first,
                // so it wins over any other marker.
                if (notExpired) {
                    val trimmedStatus = model.status.trim()
                    if (!trimmedStatus.contains("未")) {
                        if (BasketballSceneFragment.isFinished(trimmedStatus) || trimmedStatus.contains("取消")
                            || trimmedStatus.contains("推迟") || trimmedStatus.contains("延期")
                            || trimmedStatus.contains("腰斩") || trimmedStatus.contains("中断")
                            || trimmedStatus.contains("待定") || trimmedStatus.contains("异常")
                        ) {
                            canFollow = false
                        } else if (!trimmedStatus.contains("第") && !trimmedStatus.contains("节完")
                            && !trimmedStatus.contains("加时") && !trimmedStatus.contains("进行")
                        ) {
                            canFollow = false
                        } else {
                            canFollow = true
                        }
                    } else {
                        canFollow = true
                    }
                } else {
                    canFollow = false
                }
                val isFollowed = MatchFollowStore.isFollowed(MatchSport.BASKETBALL, model.matchId)
                // A followed match keeps its star even when it can no longer be followed, so it
                // stays visible. The star is hidden only when the match cannot be followed and is
                // not followed.
                followStar.visibility = if (!canFollow && !isFollowed) View.GONE else View.VISIBLE
                if (followStar.visibility == View.VISIBLE) {
                    val color = ContextCompat.getColor(fragment.requireContext(), com.dorvetor.tybase.R.color.match_primary)
                    val color2 = ContextCompat.getColor(fragment.requireContext(), com.dorvetor.tybase.R.color.match_text_secondary)
                    followStar.text = if (isFollowed) "★" else "☆"
                    followStar.setTextColor(if (isFollowed) color else color2)
                    // The outline star is drawn fake-bold, and the filled star is drawn in the
                    // primary color.
                    followStar.paint.isFakeBoldText = !isFollowed
                    // The click action gets both flags as they were at bind time. A rebind is
                    // needed for it to see a changed follow state.
                    followStar.click { FollowClickAction(canFollow, isFollowed, model, fragment, 0)(it) }
                }
                val watchContainer = binding.layoutMatchMeta
                val watchInfo = binding.layoutWatchCount
                // Anchor avatars and names are trimmed, and blank entries are dropped before
                // counting. The strip shows if either list has an entry or `anchorTotalCount` is
                // positive.
                val avatars = model.anchorAvatars.map { it.trim() }.filter { !it.isBlank() }
                val names = model.anchorNames.map { it.trim() }.filter { !it.isBlank() }
                val hasAnchors = !(avatars.isEmpty() && names.isEmpty() && model.anchorTotalCount <= 0)
                val hasWatchCount = model.watchCount > 0
                watchContainer.visibleOrGone(hasWatchCount)
                anchorLayout.visibleOrGone(hasAnchors)
                // Copies of the cleaned lists are passed along with the visibility flag, so the
                // helper fills or clears the avatar stack to match what is shown.
                EventMatchAnchors.populateMatchAnchors(anchorContainer, ArrayList(avatars), ArrayList(names), model.anchorTotalCount, hasAnchors)
                if (hasWatchCount) {
                    var watchCount = model.watchCount
                    if (watchCount < 0) {
                        watchCount = 0
                    }
                    // From 10000 on, shown in units of 万 with one decimal
                    val watchText = if (watchCount < 10000) {
                        watchCount.toString()
                    } else {
                        val thousands = watchCount / 1000
                        val wan = thousands / 10
                        val decimal = thousands % 10
                        if (decimal == 0) "${wan}万" else "${wan}.${decimal}万"
                    }
                    watchCountText.text = watchText
                    watchInfo.visible()
                } else {
                    watchInfo.gone()
                }
                val trimmedStatus = model.status.trim()
                // Matches that are not started, expired or stopped show no quarter or total
                // scores. Each score view is emptied as well as hidden, so a recycled row keeps no
                // numbers from an earlier match.
                if (!model.expiredNotStartedReason().isBlank()
                    || trimmedStatus.contains("未") || trimmedStatus.contains("推迟")
                    || trimmedStatus.contains("延期") || trimmedStatus.contains("待定")
                    || trimmedStatus.contains("中断") || trimmedStatus.contains("异常")
                    || trimmedStatus.contains("取消") || trimmedStatus.contains("腰斩")
                ) {
                    quarterLayout.gone()
                    for (view in listOf(homeQ1, homeQ2, homeQ3, homeQ4, awayQ1, awayQ2, awayQ3, awayQ4)) {
                        view.text = ""
                        view.gone()
                    }
                    homeScore.text = ""
                    awayScore.text = ""
                    homeScore.gone()
                    awayScore.gone()
                    extra.text = ""
                    extraDivider.gone()
                    extra.gone()
                } else {
                    val homeQuarters = listOf(homeQ1, homeQ2, homeQ3, homeQ4)
                    val awayQuarters = listOf(awayQ1, awayQ2, awayQ3, awayQ4)
                    // The quarter block appears if at least one of the four quarters has a valid
                    // score on either side. `getOrNull` lets shorter score lists pass a null for
                    // the missing quarters.
                    val hasQuarterScores = (0 until 4).any {
                        fragment.isValidScore(model.homeQuarterScores.getOrNull(it))
                                || fragment.isValidScore(model.awayQuarterScores.getOrNull(it))
                    }
                    quarterLayout.visibleOrGone(hasQuarterScores)
                    // The shared `hasQuarterScores` flag is passed to every cell, so all eight
                    // cells are bound under the same rule whether or not their own value is valid.
                    homeQuarters.forEachIndexed { index, view ->
                        fragment.bindScoreText(view, model.homeQuarterScores.getOrNull(index), hasQuarterScores)
                    }
                    awayQuarters.forEachIndexed { index, view ->
                        fragment.bindScoreText(view, model.awayQuarterScores.getOrNull(index), hasQuarterScores)
                    }
                    homeScore.visible()
                    awayScore.visible()
                    homeScore.text = model.homeTotalScore
                    awayScore.text = model.awayTotalScore
                    extra.text = model.extra
                    val hasExtra = !model.extra.isBlank()
                    extraDivider.visibleOrGone(hasExtra)
                    extra.visibleOrGone(hasExtra)
                }
                // Any apostrophe or plus sign in the status turns on the blinking live dot. The
                // "+" check alone already covers the "45+" and "90+" cases.
                val showMinute = model.status.contains("'") || model.status.contains("45+")
                        || model.status.contains("90+") || model.status.contains("+")
                liveIndicator.visibility = if (showMinute) View.VISIBLE else View.GONE
                fragment.setBlinking(liveIndicator, showMinute)
                val matchId = model.matchId
                if (!matchId.isBlank()) {
                    if (fragment.renderedIds.contains(matchId)) {
                        // Running animations are cancelled first, so fast score updates restart
                        // the pulse from the current scale rather than stacking animations. Each
                        // total grows to 112% over 140 ms, then shrinks back over 180 ms.
                        homeScore.animate().cancel()
                        awayScore.animate().cancel()
                        homeScore.animate().scaleX(1.12f).scaleY(1.12f).setDuration(140L)
                            .withEndAction { homeScore.animate().scaleX(1.0f).scaleY(1.0f).setDuration(180L).start() }.start()
                        awayScore.animate().scaleX(1.12f).scaleY(1.12f).setDuration(140L)
                            .withEndAction { awayScore.animate().scaleX(1.0f).scaleY(1.0f).setDuration(180L).start() }.start()
                    }
                    // Only one team name flashes: the home name if the home score rose, otherwise
                    // the away name. The color goes from transparent to a fixed color and back
                    // over 800 ms.
                    if (fragment.fadedIds.contains(matchId)) {
                        val animator = ValueAnimator.ofArgb(0, 860663632, 0)
                        animator.duration = 800L
                        animator.addUpdateListener { homeTeam.setBackgroundColor(it.animatedValue as Int) }
                        animator.start()
                    } else if (fragment.animatedIds.contains(matchId)) {
                        val animator = ValueAnimator.ofArgb(0, 860663632, 0)
                        animator.duration = 800L
                        animator.addUpdateListener { awayTeam.setBackgroundColor(it.animatedValue as Int) }
                        animator.start()
                    } else {
                        // Rows with no score change get both backgrounds reset, which clears any
                        // flash color left on a recycled view.
                        homeTeam.setBackgroundColor(0)
                        awayTeam.setBackgroundColor(0)
                    }
                }
                // The schedule redesign runs after all the generic bindings so its settings win.
                // It turns the home total into a "VS" badge and hides the away total, the
                // quarters, the extra text, the hot value and the live dot.
                if (fragment.scene == MatchScene.SCHEDULE
                    && root.resources.getBoolean(R.bool.event_schedule_match_card_redesign_enabled)
                ) {
                    CardStyler.styleScheduleCard(root, card, sectionHeader)
                    CardStyler.styleScheduleLeague(league)
                    CardStyler.styleScheduleTime(time)
                    CardStyler.styleScheduleStatus(status)
                    hotValue.visibility = View.GONE
                    liveIndicator.visibility = View.GONE
                    homeTeam.setTextSize(2, 14.5f)
                    awayTeam.setTextSize(2, 14.5f)
                    quarterLayout.visibility = View.GONE
                    homeScore.visibility = View.VISIBLE
                    homeScore.text = "VS"
                    homeScore.minWidth = 42.dp
                    homeScore.gravity = 17
                    homeScore.setPadding(8.dp, 4.dp, 8.dp, 4.dp)
                    homeScore.setBackgroundResource(R.drawable.bg_match_schedule_vs)
                    homeScore.setTextColor(ContextCompat.getColor(homeScore.context, com.dorvetor.tybase.R.color.match_schedule_vs_text))
                    homeScore.setTextSize(2, 12.0f)
                    homeScore.setTypeface(homeScore.typeface, 1)
                    awayScore.visibility = View.GONE
                    extraDivider.visibility = View.GONE
                    extra.visibility = View.GONE
                } else if (fragment.scene == MatchScene.LIVE
                    && root.resources.getBoolean(R.bool.event_live_match_card_redesign_enabled)
                ) {
                    // The live redesign only recolors and restyles the views. It does not change
                    // which of them are visible.
                    CardStyler.styleLiveCard(root, card, sectionHeader)
                    CardStyler.styleLiveLeague(league)
                    CardStyler.styleLiveTime(time)
                    CardStyler.styleLiveStatus(status)
                    liveIndicator.setTextColor(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_accent))
                    CardStyler.styleLiveTeam(homeTeam)
                    CardStyler.styleLiveTeam(awayTeam)
                    CardStyler.styleLiveFollow(followStar)
                    homeTag.setTextColor(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_hot_text))
                    awayTag.setTextColor(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_hot_text))
                    hotValue.setTextColor(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_hot_text))
                    homeScore.setTextColor(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_accent))
                    awayScore.setTextColor(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_accent))
                    extra.setTextColor(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_meta_text))
                    extraDivider.setBackgroundColor(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_card_stroke))
                    watchCountText.setTextColor(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_meta_text))
                    binding.ivWatchIcon.setColorFilter(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_meta_text))
                    for (view in listOf(homeQ1, homeQ2, homeQ3, homeQ4, awayQ1, awayQ2, awayQ3, awayQ4)) {
                        view.setBackgroundResource(R.drawable.bg_match_live_quarter_redesign)
                        view.setTextColor(ContextCompat.getColor(root.context, com.dorvetor.tybase.R.color.match_live_meta_text))
                    }
                    anchorLayout.setBackgroundResource(R.drawable.bg_match_live_anchor_redesign)
                    CardStyler.tintAnchors(anchorContainer, com.dorvetor.tybase.R.color.match_live_meta_text)
                }
                // The row's click action gets the model bound at this moment, so each rebind
                // replaces the listener with one for the current match.
                holder.itemView.click { LambdaDispatcher2(fragment, model, 5)(it) }
            }
            6 -> {
                // The items are shown again only when the view exists and filter type 1 is active.
                // Otherwise the call does nothing.
                if (fragment.getBindingOrNull() != null && fragment.filterType == 1) {
                    fragment.showItems(false)
                }
            }
            7 -> {
                // The last flag passed to `finishLoadMore` is true whenever `hasMore` is false or
                // null, so a missing value counts the same as no more pages.
                val hasMore = arg as Boolean?
                fragment.getBindingOrNull()?.page?.finishLoadMore(0, true, hasMore != true)
            }
            else -> {
                // Every `kind` with no branch of its own reloads the data through the fragment.
                fragment.loadData()
            }
        }
    }
}

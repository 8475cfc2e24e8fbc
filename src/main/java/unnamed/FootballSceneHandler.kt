/*
 * Runs one of several callbacks on the owning FootballSceneFragment, picked by the integer mode
 * fixed at construction, inside with(fragment) so each branch reads and writes that fragment's
 * state directly. Mode 0 takes a fresh match list, regroups it for the follow scene, compares
 * scores with pendingGoalData to refill the three pending goal sets, posts GoalEvent for the live
 * and follow scenes and then diffs the list into the adapter. Mode 4 binds one card and reads
 * those same goal sets to pulse the score and badge the scoring team, so it depends on mode 0
 * having filled them before the rebinds that diffAndUpdate causes. The other modes show the filter
 * popup or the date picker, close refresh or load-more states, reload, rerender or load more.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.dorvetor.qyty.data.EventMarker
import com.dorvetor.qyty.data.GoalEvent
import com.dorvetor.qyty.data.IncidentItem
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.expiredNotStartedReason
import com.dorvetor.qyty.databinding.ItemFootballMatchBinding
import com.dorvetor.qyty.databinding.PopupMatchLiveFilterBinding
import com.dorvetor.qyty.ui.event.FootballSceneFragment
import com.dorvetor.qyty.ui.event.MatchListFragment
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
 * Implements Function1 so an instance can be passed where a one-argument lambda is expected; what
 * the argument must be depends on mode: a List<MatchItem> for 0, a BindingViewHolder for 4, a flag
 * compared with true for 6, and it is ignored elsewhere.
 */
class FootballSceneHandler(val fragment: FootballSceneFragment, val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        // Every return@with below leaves the whole callback, not just the current branch.
        with(fragment) {
            when (mode) {
              0 -> {
                // Unchecked cast: an argument that is not a list throws here. It is a var because
                // the follow scene and filterMatches replace it.
                var matches = it as List<MatchItem>
                // With no binding, for example after the view is gone, nothing is stored or shown,
                // and allMatches and pendingGoalData keep their old values.
                val b = bindingOrNull ?: return@with
                val d = b.pageLayout

                // Only the follow scene regroups; every other scene keeps the order the list
                // arrived in.
                if (scene == MatchScene.FOLLOW) {
                    // Membership is read from MatchFollowStore at this moment, so a match
                    // unfollowed since the last load drops out here.
                    val followedList = matches
                        .filter {
                            MatchFollowStore.isFollowed(
                                MatchSport.FOOTBALL,
                                it.matchId
                            )
                        }
                    // Headers are cleared first because they are set on the items themselves;
                    // without this a header set on an earlier pass would stay on an item that is
                    // no longer first in its group.
                    followedList.forEach { it.sectionHeader = "" }

                    // Groups 0, 1 and 3 run oldest first, while 2 and 4 below run newest first.
                    val liveGroup = followedList
                        .filter { FootballSceneFragment.getStatusCategory(it) == 0 }
                        .sortedBy { it.matchTimestamp }
                    val scheduleGroup = followedList
                        .filter { FootballSceneFragment.getStatusCategory(it) == 1 }
                        .sortedBy { it.matchTimestamp }
                    val delayedGroup = followedList
                        .filter { FootballSceneFragment.getStatusCategory(it) == 3 }
                        .sortedBy { it.matchTimestamp }
                    val finishedGroup = followedList
                        .filter { FootballSceneFragment.getStatusCategory(it) == 2 }
                        .sortedByDescending { it.matchTimestamp }
                    val cancelledGroup = followedList
                        .filter { FootballSceneFragment.getStatusCategory(it) == 4 }
                        .sortedByDescending { it.matchTimestamp }

                    val groupedList = mutableListOf<MatchItem>()

                    // The final order is category 0, then 1 with date headers, then 3, then 2,
                    // then 4; only groups 1, 3 and 2 get headers.
                    groupedList.addAll(liveGroup)

                    if (scheduleGroup.isNotEmpty()) {
                        // Built per call with the device locale, so the weekday name follows the
                        // system language.
                        val fmt: DateFormat = SimpleDateFormat("yyyy/MM/dd EEEE", Locale.getDefault())
                        var lastHeader = ""
                        // 同一天的比赛只在第一场上显示日期标题
                        scheduleGroup.forEach { m ->
                            val header = if (m.matchTimestamp > 0L) fmt.format(Date(m.matchTimestamp * 1000L)) else ""
                            // Example: three matches, two on the same day and one on the next,
                            // give headers on the first and third only. A zero timestamp yields a
                            // blank header, so that match gets none and lastHeader is left as it
                            // was.
                            if (header.isNotBlank() && header != lastHeader) {
                                m.sectionHeader = header
                                lastHeader = header
                            }
                            // matchTimestamp is taken as seconds, hence the multiplication by 1000
                            // above.
                            groupedList.add(m)
                        }
                    }

                    delayedGroup.takeIf { it.isNotEmpty() }?.let {
                        // Only the first item carries the group header; the rest show none because
                        // of the clearing step above.
                        it.first().sectionHeader = "已推迟"
                        groupedList.addAll(it)
                    }

                    finishedGroup.takeIf { it.isNotEmpty() }?.let {
                        it.first().sectionHeader = "已结束"
                        groupedList.addAll(it)
                    }

                    // Category 4 is appended last with no header, so it visually runs on under the
                    // previous group's header.
                    groupedList.addAll(cancelledGroup)

                    matches = groupedList
                }

                // allMatches keeps the list before filterMatches runs; only the filtered list is
                // shown and scanned for goals.
                allMatches = matches
                matches = filterMatches(matches)

                d.finishRefresh()

                // The goal sets are rebuilt from scratch on every update, so a highlight lasts
                // only until the next update that has no new score change for that match.
                pendingGoalAnimation.clear()
                pendingHomeGoal.clear()
                pendingAwayGoal.clear()
                val newScoreMap = mutableMapOf<String, Pair<Int, Int>>()
                matches.forEach {
                    val key = it.matchId
                    // Matches with a blank id or an unparseable score are skipped and also left
                    // out of newScoreMap, so the first valid score they show later is treated as a
                    // baseline, not a goal.
                    if (key.isBlank()) return@forEach
                    val current = FootballSceneFragment.parseScorePair(it.score) ?: return@forEach
                    newScoreMap[key] = current
                    // The first time a match is seen its score is only recorded, with no
                    // animation. Example: 1-0 then 2-0 adds the id to pendingGoalAnimation and
                    // pendingHomeGoal; 1-0 then 1-1 adds it to pendingAwayGoal; 2-0 then 1-0 only
                    // pulses the score.
                    val previous = pendingGoalData[key] ?: return@forEach
                    if (current == previous) return@forEach

                    pendingGoalAnimation.add(key)
                    // When both sides rise in one update, only the home side is marked.
                    if (current.first > previous.first) pendingHomeGoal.add(key) else if (current.second > previous.second) pendingAwayGoal.add(key)
                }

                // Replaced rather than merged, so a match missing from this list or filtered out
                // loses its baseline and its next score is again only recorded.
                pendingGoalData.clear()
                pendingGoalData.putAll(newScoreMap)

                // In other scenes the goal sets are still filled and the cards still animate, but
                // no GoalEvent is posted.
                if (scene == MatchScene.LIVE || scene == MatchScene.FOLLOW) {
                    // A changed score where neither side went up is in neither set, so it posts no
                    // event.
                    val allGoalAnimated = pendingHomeGoal + pendingAwayGoal
                    if (allGoalAnimated.isNotEmpty()) {
                        matches.forEach { m ->
                            if (!allGoalAnimated.contains(m.matchId)) return@forEach
                            val score = FootballSceneFragment.parseScorePair(m.score) ?: return@forEach
                            // Gives text such as 67' when parseMinute finds a minute, otherwise an
                            // empty string.
                            val minute = FootballSceneFragment.parseMinute(m.status, m.extra)
                            val minuteText = if (minute != null) "${minute}'" else ""
                            // One event per scoring match; the seventh argument tells whether the
                            // home side scored.
                            FlowEvent.postNow(
                                GoalEvent(
                                    m.matchId,
                                    m.homeTeam,
                                    m.awayTeam,
                                    score.first,
                                    score.second,
                                    pendingHomeGoal.contains(m.matchId),
                                    minuteText,
                                    m.league,
                                    true
                                )
                            )
                        }
                    }
                }

                // Runs after the goal sets are filled, so cards rebound by the diff already see
                // them.
                diffAndUpdate(matches)

                if (matches.isEmpty()) {
                    d.showEmpty()
                } else {
                    d.showContent()
                }

                // While any goal is pending, a reload is scheduled 5.5 s later; that reload clears
                // the sets and schedules no further one unless scores change again, which ends the
                // cycle. The home and away sets only ever hold ids that are also in
                // pendingGoalAnimation.
                if (pendingGoalAnimation.isNotEmpty() || pendingHomeGoal.isNotEmpty() || pendingAwayGoal.isNotEmpty()) {
                    b.matchList.postDelayed(Runnable { loadMatches() }, 5500)
                }

                // Receives the filtered list that is on screen, not allMatches.
                loadFollowedDetails(matches)
              }
              1 -> {
                // The popup needs an attached fragment and a view; requireContext below would
                // throw otherwise.
                if (!isAdded || view == null) return@with
                // Closing the previous popup first keeps at most one on screen.
                filterPopup?.dismiss()
                val popupBinding = PopupMatchLiveFilterBinding.inflate(LayoutInflater.from(requireContext()))
                val hotItem = popupBinding.tvFilterHot
                val allItem = popupBinding.tvFilterAll
                // The second argument is the option's filter index, the third whether it is the
                // current one.
                styleFilterOption(allItem, 0, filterType == 0)
                styleFilterOption(hotItem, 1, filterType == 1)

                // The last argument makes the popup focusable, so it takes touches and the back
                // key.
                val popup = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                    isOutsideTouchable = true
                    // A non-null background is what lets outside touches dismiss a PopupWindow on
                    // older Android versions; transparency keeps the layout's own shape visible.
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    elevation = dpToPx(8).toFloat()
                }

                allItem.click {
                    // Each option only sets filterType and closes; any rerender is left to what
                    // setting filterType does.
                    filterType = 0
                    popup.dismiss()
                }
                hotItem.click {
                    filterType = 1
                    popup.dismiss()
                }

                popupBinding.ivFilterSearch.click {
                    popup.dismiss()
                    // The search bar of the scenes' host opens, focused, with the keyboard.
                    val host = parentFragment as? MatchListFragment
                    host?.getBindingOrNull()?.let { hb ->
                        hb.searchBarLayout.visible()
                        hb.searchCancelText.visible()
                        hb.searchInput.requestFocus()
                        // Posted so it runs on the input's message queue after requestFocus has
                        // been handled.
                        hb.searchInput.post(TaskRunnable2(20, host))
                    }
                }
                // Stored so the next call of this mode can dismiss it.
                filterPopup = popup

                val xOffset = 0
                // The popup sits centered, 92 dp above the bottom of the fragment's root view.
                val yOffset = dpToPx(92)
                popup.showAtLocation(binding.root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, xOffset, yOffset)
              }
              5 -> {
                  if (bindingOrNull == null) return@with
                  // Rerenders only while filter 1 is active; with filter 0 nothing changes.
                  if (filterType == 1) {
                      renderMatches(false)
                  }
              }
              6 -> {
                  val b = bindingOrNull ?: return@with
                  // Under SmartRefreshLayout's finishLoadMore(delay, success, noMoreData), an
                  // argument of true means more pages remain; false, null or anything else marks
                  // the list as fully loaded.
                  b.pageLayout.finishLoadMore(0, true, it != true)
              }
              3 -> {
                  val b = bindingOrNull ?: return@with
                  val d = b.pageLayout
                    // Only ends the refresh animation; the list and empty state are left
                    // unchanged.
                    d.finishRefresh()
              }
              2 -> {
                // Each calendar is set to the start of its day, so the day arithmetic below
                // compares midnights.
                val today = Calendar.getInstance().apply { FootballSceneFragment.clearTimeOfDay(this) }
                val selectedDate = Calendar.getInstance().apply {
                    FootballSceneFragment.clearTimeOfDay(this)
                    // The picker opens on today plus dayOffset.
                    add(Calendar.DATE, dayOffset)
                }
                val minDate = (today.clone() as Calendar).apply { FootballSceneFragment.clearTimeOfDay(this) }
                val maxDate = (today.clone() as Calendar).apply { FootballSceneFragment.clearTimeOfDay(this) }
                // The schedule scene allows today up to 30 days ahead; every other scene allows 30
                // days back up to today.
                if (scene == MatchScene.SCHEDULE) {
                    maxDate.add(Calendar.DATE, 30)
                } else {
                    minDate.add(Calendar.DATE, -30)
                }

                DatePickerHelper.show(
                    requireActivity(),
                    minDate.time,
                    maxDate.time,
                    selectedDate.time
                ) { date: Date ->
                    val picked = Calendar.getInstance().apply {
                        time = date
                        FootballSceneFragment.clearTimeOfDay(this)
                    }
                    // Rounding absorbs days of 23 or 25 hours: a 25-hour gap is 1.04 days, which
                    // gives 1. Picking three days ahead sets dayOffset to 3, and a past date gives
                    // a negative value.
                    val idx = Math.round((picked.timeInMillis - today.timeInMillis) / (24.0 * 3600 * 1000))
                    dayOffset = idx.toInt()
                }
              }
              7 -> {
                // Full reload; not tied to the argument.
                this.loadMatches()
              }
              4 -> {
                  // Binds one match card; the argument must be a BindingViewHolder whose model is
                  // a MatchItem, or the casts throw.
                  val holder = it as BindingAdapter.BindingViewHolder
                  // Examples: 3k gives 3000, 1.5k gives 1500, 1.2w gives 12000 and so 9999+, and
                  // 12,345 keeps only its digits, 12345, and so also 9999+. Text that cannot be
                  // read as a number, or digits beyond the Int range, come back unchanged.
                  fun parseHotValue(raw: String): String {
                      if (raw.isBlank()) return ""
                      val s = raw.trim().lowercase(Locale.ROOT)
                      val value = when {
                          s.endsWith("w") -> s.removeSuffix("w").toFloatOrNull()?.times(10000)?.toInt() ?: return raw
                          s.endsWith("k") -> s.removeSuffix("k").toFloatOrNull()?.times(1000)?.toInt() ?: return raw
                          else -> s.filter { it.isDigit() }.toIntOrNull() ?: return raw
                      }
                      return if (value > 9999) "9999+" else value.toString()
                  }

                  val model = holder.model as MatchItem
                  val b = holder.getBinding<ItemFootballMatchBinding>()
                  // The two redesign flags are tied to different scenes, so at most one of them is
                  // true for a card.
                  val isScheduleRedesignEnabled =
                      scene == MatchScene.SCHEDULE &&
                          b.root.resources.getBoolean(R.bool.event_schedule_match_card_redesign_enabled)
                  val isLiveRedesignEnabled =
                      scene == MatchScene.LIVE &&
                          b.root.resources.getBoolean(R.bool.event_live_match_card_redesign_enabled)
                  val isRedesignCardShellEnabled =
                      b.root.resources.getBoolean(R.bool.event_match_card_shell_enabled)

                  // The shell is applied only while the flag is on; nothing here undoes it when
                  // the flag is off.
                  if (isRedesignCardShellEnabled) {
                      b.root.setBackgroundColor(
                          ContextCompat.getColor(b.root.context, R.color.qkk_event_page_bg)
                      )
                      b.root.setPadding(6.dp, 0, 6.dp, 4.dp)
                      b.layoutMatchCard.setBackgroundResource(R.drawable.bg_qkk_match_card)
                      b.layoutMatchCard.clipToOutline = true
                      b.layoutMatchCard.elevation = b.root.resources.displayMetrics.density * 0.35F
                  }

                  // Only items given a sectionHeader in mode 0 show one, so outside the follow
                  // scene it stays hidden.
                  if (model.sectionHeader.isNotBlank()) {
                      b.tvSectionHeader.text = model.sectionHeader
                      b.tvSectionHeader.visible()
                  } else {
                      b.tvSectionHeader.gone()
                  }
                  b.tvLeague.text = model.league
                  // Ids of zero or below use the first color; others cycle, so id 7 with five
                  // colors uses index 2.
                  b.tvLeague.setTextColor(if (model.competitionId <= 0) leagueColors[0] else leagueColors[model.competitionId % leagueColors.size])
                  b.tvTime.text = model.time
                  val expiredReason = model.expiredNotStartedReason()
                  // 把原始状态归一成卡片上显示的简短状态
                  val status = if (expiredReason.isNotBlank()) expiredReason else {
                      val rawStatus = model.status
                      val clean = rawStatus.replace("'", "").trim()
                      when {
                          rawStatus.contains("未") -> "未"
                          rawStatus.contains("中场") -> "中场"
                          rawStatus == "90+" -> "90+"
                          rawStatus.contains("完") -> "完"
                          clean.contains("上半场") ||
                              clean.contains("下半场") ||
                              clean.contains("加时") ||
                              clean.contains("点球") ||
                              clean.contains("进行") ||
                              FootballSceneFragment.NUMERIC_REGEX.matches(clean) -> {
                              val minute = FootballSceneFragment.parseMinute(rawStatus, model.extra)
                              when {
                                  minute == null -> when {
                                      clean.contains("上半场") -> "上半"
                                      clean.contains("下半场") -> "下半"
                                      clean.contains("加时") -> "加时"
                                      clean.contains("点球") -> "点球"
                                      clean.contains("进行") -> "进行"
                                      else -> clean
                                  }
                                  minute > 90 -> "90+"
                                  else -> minute.toString()
                              }
                          }
                          else -> rawStatus
                      }
                  }

                  // A resource flag decides whether apostrophes become prime marks or are dropped.
                  b.tvCenterStatus.text = if (resources.getBoolean(R.bool.qkk_today_information_architecture)) {
                      status.replace("'", "\u2032")
                  } else {
                      status.replace("'", "")
                  }
                  // Expired, 未 and 完 statuses are muted; all others use the primary color.
                  b.tvCenterStatus.setTextColor(
                      if (expiredReason.isBlank() && status != "未" && status != "完") {
                          ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.match_primary)
                      } else {
                          ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.match_text_secondary)
                      }
                  )
                  b.tvHomeTeam.text = formatTeamWithRank(model.homeTeam, model.homePosition)
                  b.tvAwayTeam.text = formatTeamWithRank(model.awayTeam, model.awayPosition)
                  // Decided on the already shortened status, so 67 matches the number pattern and
                  // 90+ matches the plus sign; expired matches never get the button on this path.
                  val shouldShowFollowButton = when {
                      expiredReason.isNotBlank() -> false
                      else -> {
                          val clean = status.replace("'", "").trim()
                          when {
                              clean.contains("未") -> true
                              clean.contains("完") -> false
                              clean.contains("中场") ||
                                  clean.contains("半场") ||
                                  clean.contains("上半") ||
                                  clean.contains("下半") ||
                                  clean.contains("进行") ||
                                  clean.contains("加时") ||
                                  clean.contains("点球") ||
                                  clean.contains("+") ||
                                  FootballSceneFragment.NUMERIC_REGEX.matches(clean) ||
                                  FootballSceneFragment.NUMERIC_DOT_REGEX.matches(clean) -> true
                              else -> false
                          }
                      }
                  }
                  val isRedesignVisibleFollowed =
                      MatchFollowStore.isFollowed(MatchSport.FOOTBALL, model.matchId)
                  // A followed match always shows its star, so it can be unfollowed even when the
                  // status would otherwise hide the button.
                  if (shouldShowFollowButton || isRedesignVisibleFollowed) {
                      b.tvFollow.visible()
                  } else {
                      b.tvFollow.gone()
                  }
                  // Reads back the visibility just set, so the styling below runs only for a shown
                  // button.
                  if (b.tvFollow.visibility == View.VISIBLE) {
                      val redesignPrimaryColor =
                          ContextCompat.getColor(
                              requireContext(),
                              com.dorvetor.tybase.R.color.match_primary
                          )
                      val redesignSecondaryColor =
                          ContextCompat.getColor(
                              requireContext(),
                              com.dorvetor.tybase.R.color.match_text_secondary
                          )
                      // While a follow request for this match is pending the star becomes ..., and
                      // the empty click replaces the listener a recycled view may still carry,
                      // which blocks a second toggle.
                      if (pendingFollowIds.contains(model.matchId)) {
                          b.tvFollow.text = "..."
                          b.tvFollow.setTextColor(redesignSecondaryColor)
                          b.tvFollow.paint.isFakeBoldText = false
                          b.tvFollow.click { }
                      } else {
                          // Filled star when followed, outline otherwise; only the outline is
                          // drawn bold.
                          val followStar = if (isRedesignVisibleFollowed) "\u2605" else "\u2606"
                          b.tvFollow.text = followStar
                          val followColor = if (isRedesignVisibleFollowed) redesignPrimaryColor else redesignSecondaryColor
                          b.tvFollow.setTextColor(followColor)
                          b.tvFollow.paint.isFakeBoldText = !isRedesignVisibleFollowed
                          b.tvFollow.click {
                              // Both flags are captured at bind time and passed as they were when
                              // the card was drawn.
                              toggleFollow(model, shouldShowFollowButton, isRedesignVisibleFollowed)
                          }
                      }
                  }

                  var hotValue = model.hotValue
                  // The fire icon and the count are shown or hidden together, depending on whether
                  // parsing left any text.
                  hotValue = parseHotValue(hotValue)
                  b.tvHotTop.text = hotValue
                  val hasHot = hotValue.isNotBlank()
                  b.tvHotTop.visibility = if (hasHot) View.VISIBLE else View.GONE
                  b.tvHotFire.visibility = if (hasHot) View.VISIBLE else View.GONE

                  // Entries are trimmed and blanks dropped, so a list of blank strings counts as
                  // empty.
                  val anchorAvatars = model.anchorAvatars.map { it.trim() }.filter { it.isNotBlank() }
                  val anchorNames = model.anchorNames.map { it.trim() }.filter { it.isNotBlank() }
                  // A positive total alone is enough to show the anchor strip, even with no names
                  // or avatars.
                  val hasAnchors = anchorAvatars.isNotEmpty() ||
                      anchorNames.isNotEmpty() ||
                      (model.anchorTotalCount > 0)
                  val hasWatchCount = model.watchCount > 0
                  // The meta row depends only on the watch count, not on the anchors.
                  b.layoutMatchMeta.visibleOrGone(hasWatchCount)
                  b.layoutAnchorLiveStrip.visibleOrGone(hasAnchors)
                  populateMatchAnchors(
                      b.layoutAnchorAvatarStack,
                      anchorAvatars,
                      anchorNames,
                      model.anchorTotalCount,
                      hasAnchors
                  )

                  // Truncates and does not round: 12345 gives 12 thousands and so 1.2万, 15999
                  // gives 1.5万, 20000 gives 2万; negative counts show 0.
                  fun formatBigCount(count: Int): String {
                      val safeCount = if (count < 0) 0 else count
                      return if (safeCount < 10000) safeCount.toString() else {
                          val thousands = safeCount / 1000
                          val wan = thousands / 10
                          val decimal = thousands % 10
                          // 保留一位小数
                          if (decimal == 0) "${wan}万" else "$wan.${decimal}万"
                      }
                  }

                  if (hasWatchCount) {
                      b.tvWatchCount.text = formatBigCount(model.watchCount)
                      b.layoutWatchCount.visible()
                  } else {
                      b.layoutWatchCount.gone()
                  }
                  b.tvLineupTag.visibility = if (model.hasLineup) View.VISIBLE else View.GONE
                  // The containers are hidden first, then bindTagBadges sets each badge, and each
                  // container is shown again only if one of its badges ended up visible.
                  b.layoutHomeBadges.gone()
                  b.layoutAwayBadges.gone()
                  FootballSceneFragment.bindTagBadges(model.homeTag, b.tvHomeYellowBadge, b.tvHomeRedBadge)
                  FootballSceneFragment.bindTagBadges(model.awayTag, b.tvAwayYellowBadge, b.tvAwayRedBadge)
                  b.layoutHomeBadges.visibility = if (b.tvHomeYellowBadge.visibility == View.VISIBLE || b.tvHomeRedBadge.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                  b.layoutAwayBadges.visibility = if (b.tvAwayYellowBadge.visibility == View.VISIBLE || b.tvAwayRedBadge.visibility == View.VISIBLE) View.VISIBLE else View.GONE

                  val statusCategory = FootballSceneFragment.getStatusCategory(model)
                  // Categories 1, 3 and 4 hide the score and the stats row; the others show the
                  // score text as given.
                  if (statusCategory == 1 || statusCategory == 3 || statusCategory == 4) {
                      b.tvScore.gone()
                      b.layoutMatchStats.gone()
                  } else {
                      b.tvScore.visible()
                      b.tvScore.text = model.score
                      if (model.halfTimeScore.isNotBlank() || model.cornerScore.isNotBlank()) {
                          b.layoutMatchStats.visible()
                          // When only a corner score exists, the half-time text is just the bare
                          // prefix.
                          b.tvHalfTime.text = "半" + model.halfTimeScore
                          if (model.cornerScore.isNotBlank()) {
                              b.tvCorner.visible()
                              b.tvCorner.text = "角" + model.cornerScore
                          } else {
                              b.tvCorner.gone()
                          }
                      } else {
                          b.layoutMatchStats.gone()
                      }
                  }

                  val finalKey = model.matchId
                  // Only apostrophes are removed here; the text is not lowercased.
                  val statusLower = status.replace("'", "")
                  // The live dot blinks for stoppage time, half-time, or a status matching the
                  // dotted number pattern.
                  val statusBlink = statusLower.contains("45+") ||
                      status.contains("90+") ||
                      statusLower == "中场" ||
                      statusLower == "半场" ||
                      FootballSceneFragment.NUMERIC_DOT_REGEX.matches(statusLower)
                  if (statusBlink) {
                      b.tvLiveDot.visible()
                  } else {
                      b.tvLiveDot.gone()
                  }
                  // Called with false too, so a recycled view stops blinking.
                  setBlinking(b.tvLiveDot, statusBlink)
                  if (finalKey.isNotBlank()) {
                      if (pendingGoalAnimation.contains(finalKey)) {
                          // Cancelling first stops a running pulse from overlapping the new one;
                          // the score grows to 1.12 over 140 ms, then shrinks back over 180 ms.
                          b.tvScore.animate().cancel()
                          b.tvScore.animate().scaleX(1.12f).scaleY(1.12f).setDuration(140).withEndAction {
                              b.tvScore.animate().scaleX(1.0f).scaleY(1.0f).setDuration(180).start()
                          }.start()
                      }
                      // The scoring side gets the badge and the other side's background and
                      // padding are cleared; with no goal both are cleared, which resets views
                      // recycled from a card that had one.
                      if (pendingHomeGoal.contains(finalKey)) {
                          applyLiveBadge(b.tvHomeTeam)
                          b.tvAwayTeam.background = null
                          b.tvAwayTeam.setPadding(0, 0, 0, 0)
                      } else if (pendingAwayGoal.contains(finalKey)) {
                          applyLiveBadge(b.tvAwayTeam)
                          b.tvHomeTeam.background = null
                          b.tvHomeTeam.setPadding(0, 0, 0, 0)
                      } else {
                          b.tvHomeTeam.background = null
                          b.tvAwayTeam.background = null
                          b.tvHomeTeam.setPadding(0, 0, 0, 0)
                          b.tvAwayTeam.setPadding(0, 0, 0, 0)
                      }
                  }

                  val cardIsLive =
                      FootballSceneFragment.getStatusCategory(model) == 0
                  val cardIsFollowed = MatchFollowStore.isFollowed(MatchSport.FOOTBALL, model.matchId)
                  // The incident bar is shown only for category 0 matches that are followed and
                  // have cached incidents.
                  if (cardIsLive && cardIsFollowed) {
                            val incidents = cachedIncidents[model.matchId].orEmpty()
                            if (incidents.isNotEmpty()) {
                                // An unparseable minute places the bar at 0.
                                val currentMinute = FootballSceneFragment.parseMinute(model.status, model.extra) ?: 0

                                b.progressBar.visible()

                                val scoreObj = FootballSceneFragment.parseScorePair(model.score)
                                // 进球事件数不超过当前比分
                                val cappedIncidents = if (scoreObj != null) {
                                    // Example: a score of 1-0 with home goals at 10 and 30 and an
                                    // away goal at 40 keeps the home goal at 10 and drops the
                                    // other two. Incidents that are not goals are always kept, and
                                    // sorting by minute means the earliest goals survive.
                                    var homeCount = scoreObj.first.coerceAtLeast(0)
                                    var awayCount = scoreObj.second.coerceAtLeast(0)
                                    val filtered = mutableListOf<IncidentItem>()

                                    for (incident in incidents.sortedBy { it.minute }) {
                                        if (incident.type != "goal") {
                                            filtered.add(incident)
                                        } else if (incident.isHome) {
                                            if (homeCount > 0) {
                                                filtered.add(incident)
                                                homeCount--
                                            }
                                        } else {
                                            if (awayCount > 0) {
                                                filtered.add(incident)
                                                awayCount--
                                            }
                                        }
                                    }
                                    filtered
                                } else {
                                    // With an unparseable score all incidents are drawn, uncapped.
                                    incidents
                                }

                                val markers = cappedIncidents.map {
                                    EventMarker(it.minute, it.type, it.isHome)
                                }

                                // The minute is clamped to 0..120 before drawing.
                                b.progressBar.minute = currentMinute.coerceIn(0, 120)
                                b.progressBar.markers = markers
                                // Forces a redraw after the minute and markers are set.
                                b.progressBar.invalidate()
                            } else {
                                b.progressBar.gone()
                            }
                        } else {
                            b.progressBar.gone()
                        }

                  // 赛程页专属样式
                  if (isScheduleRedesignEnabled) {
                      // Runs after the general binding and overrides it, so on these cards the
                      // score slot always reads VS and the hot, lineup, live dot, stats and
                      // incident bar are hidden, whatever was set above.
                      applyScheduleCardShell(b.root, b.layoutMatchCard, b.tvSectionHeader)
                      applyScheduleLeagueStyle(b.tvLeague)
                      applyScheduleTimeStyle(b.tvTime)
                      applyScheduleStatusStyle(b.tvCenterStatus)

                      b.tvHotFire.visibility = View.GONE
                      b.tvHotTop.visibility = View.GONE
                      b.tvLineupTag.visibility = View.GONE
                      b.tvLiveDot.visibility = View.GONE

                      b.tvScore.visibility = View.VISIBLE
                      b.tvScore.text = "VS"
                      b.tvScore.minWidth = 42.dp
                      b.tvScore.gravity = Gravity.CENTER
                      b.tvScore.setPadding(8.dp, 3.dp, 8.dp, 3.dp)
                      b.tvScore.setBackgroundResource(R.drawable.bg_match_schedule_vs)
                      b.tvScore.setTextColor(ContextCompat.getColor(b.tvScore.context, com.dorvetor.tybase.R.color.match_schedule_vs_text))
                      b.tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                      b.tvScore.setTypeface(b.tvScore.typeface, Typeface.BOLD)

                      b.tvHomeTeam.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.5f)
                      b.tvAwayTeam.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.5f)

                      b.layoutMatchStats.visibility = View.GONE
                      b.progressBar.visibility = View.GONE
                  } else if (isLiveRedesignEnabled) {
                      // Restyles the card after the general binding; the colors set here replace
                      // those chosen earlier.
                      val ctx = b.root.context
                      applyLiveCardShell(b.root, b.layoutMatchCard, b.tvSectionHeader)
                      applyLiveLeagueStyle(b.tvLeague)
                      applyLiveTimeStyle(b.tvTime)
                      applyLiveStatusStyle(b.tvCenterStatus)
                      b.tvLiveDot.setTextColor(
                          ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.match_live_accent)
                      )
                      b.tvScore.background = null
                      b.tvScore.setPadding(0, 0, 0, 0)
                      b.tvScore.setTextColor(
                          ContextCompat.getColor(b.tvScore.context, com.dorvetor.tybase.R.color.match_live_accent)
                      )
                      b.tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
                      b.tvScore.setTypeface(b.tvScore.typeface, Typeface.BOLD)
                      applyLiveTeamStyle(b.tvHomeTeam)
                      applyLiveTeamStyle(b.tvAwayTeam)
                      applyLiveFollowStyle(b.tvFollow)
                      b.tvHalfTime.setTextColor(
                          ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.match_live_meta_text)
                      )
                      b.tvCorner.setTextColor(
                          ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.match_live_meta_text)
                      )
                      b.tvLineupTag.setTextColor(
                          ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.match_live_league_text)
                      )
                      b.tvHotTop.setTextColor(
                          ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.match_live_hot_text)
                      )
                      b.tvWatchCount.setTextColor(
                          ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.match_live_meta_text)
                      )
                      // This tints the fragment's own calendar icon, not a view inside the card,
                      // and repeats on every card bind.
                      binding.calendarImage.setColorFilter(
                          ContextCompat.getColor(ctx, com.dorvetor.tybase.R.color.match_live_meta_text)
                      )
                      b.layoutAnchorLiveStrip.setBackgroundResource(R.drawable.bg_match_live_anchor_redesign)
                      applyLiveAnchorStripTextStyle(
                          b.layoutAnchorAvatarStack,
                          com.dorvetor.tybase.R.color.match_live_meta_text
                      )
                  }

                  // Set last, so the whole card opens the detail for the model bound in this pass.
                  holder.itemView.click { openMatchDetail(model) }
              }
              else -> {
                  (viewModel as MatchListViewModel).loadMore()
              }
            }
        }
    }
}

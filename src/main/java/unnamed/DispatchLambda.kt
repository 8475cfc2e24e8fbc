/*
 * Runs one of many small callbacks through a single Function1 entry point, chosen by kind. Each
 * branch casts target to the object it captured and p1 to the argument it expects. The branches
 * include link extraction from a regex match, exception handlers that reset or report state,
 * request builders that copy fields into BodyRequest params, click handlers, paging predicates, a
 * matchId comparison and two list-row binders. Every kind without its own branch, such as 16, 17,
 * 19 and 21, falls into the else branch and is handled as a MatchViewModel exception handler.
 */
package unnamed

import android.view.inputmethod.InputMethodManager
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.databinding.ItemLiveAnchorScheduleBinding
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.UrlUtils

/**
 * 通用分发Lambda：按 kind 执行对应的回调逻辑，target 为该分支所需的捕获对象。
 */
public class DispatchLambda(
    val kind: Int,
    val target: Any?
) : Function1<Any?, Any?> {
  /**
   * Side-effect branches return Unit. Kind 0 returns a NoticeLink or null, kind 7 returns a
   * Boolean, and kinds 11, 12 and 18 return the captured hasMore. If target or p1 has the wrong
   * type for the kind, the first cast throws ClassCastException.
   */
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
        0 -> {
            val controller = target as LiveDetailController
            val match = p1 as MatchResult
            val rawValue = match.value

            // normalizeUrl is applied twice. Only the first result's length sets the link's end
            // offset, so a match starting at 10 with a 15-character stageOne gives NoticeLink(10,
            // 25, resolved).
            val stageOne = controller.normalizeUrl(rawValue)
            val normalized = controller.normalizeUrl(stageOne)
            val resolved = if (normalized.isBlank()) {
              ""
            } else if (normalized.startsWith("https://", ignoreCase = true)) {
              normalized
            } else if (normalized.startsWith("http://", ignoreCase = true)) {
              "https://" + normalized.substringAfter("://")
            } else if (normalized.startsWith("//")) {
              "https:" + normalized
            } else {
              "https://" + normalized
            }

            if (resolved.isNotBlank()) {
              NoticeLink(match.range.first, match.range.first + stageOne.length, resolved)
            } else {
              null
            }
        }
        // Exception handler that ignores the exception and runs the captured no-argument action.
        1 -> {
            val action = target as () -> Unit
            val event = p1 as java.lang.Exception
            LiveViewModel.CACHE
            action.invoke()
            Unit
        }
        // Exception handler that reports a failed text check to the captured lambda as a
        // TextCheckResult with code 0 and a fixed content-review failure reason.
        2 -> {
            val action = target as ClickActionLambda
            val event = p1 as java.lang.Exception
            LiveViewModel.CACHE
            action.invoke(
              com.dorvetor.qyty.data.TextCheckResult(
                0,
                reason = "内容审核失败，请稍后重试"
              )
            )
            Unit
        }
        // Exception handler that passes false to the captured callback.
        3 -> {
            val callback = target as (Boolean) -> Unit
            val event = p1 as java.lang.Exception
            LiveViewModel.CACHE
            callback.invoke(false)
            Unit
        }
        // Copies all eight fields of the captured report into the request body under snake_case
        // keys, with no field skipped.
        4 -> {
            val capture = target as com.dorvetor.qyty.data.LiveContentReportRequest
            val request = p1 as com.drake.net.request.BodyRequest
            request.param("report_type", capture.reportType)
            request.param("chatroom_id", capture.chatroomId)
            request.param("message_uid", capture.messageUid)
            request.param("message_sent_time", capture.messageSentTime)
            request.param("sender_id", capture.senderId)
            request.param("sender_name", capture.senderName)
            request.param("content_snapshot", capture.contentSnapshot)
            request.param("reason", capture.reason)
            Unit
        }
        // Six feedback fields are always sent. match_id is added only when it is positive, and
        // sport only when it is not blank, so 0 or a negative id and an empty or whitespace sport
        // are left out.
        5 -> {
            val capture = target as com.dorvetor.qyty.data.LiveFeedbackSubmitRequest
            val request = p1 as com.drake.net.request.BodyRequest
            request.param("live_id", capture.liveId)
            request.param("anchor_score", capture.anchorScore)
            request.param("watch_score", capture.watchScore)
            request.param("anchor_reasons", capture.anchorReasons)
            request.param("watch_reasons", capture.watchReasons)
            request.param("remark", capture.remark)
            if (capture.matchId > 0) {
              request.param("match_id", capture.matchId)
            }
            if (!capture.sport.isBlank()) {
              request.param("sport", capture.sport)
            }
            Unit
        }
        // Closes the web screen on an image click; the view itself is not used.
        6 -> {
            val capture = target as com.dorvetor.qyty.ui.LocalWebActivity
            val view = p1 as androidx.appcompat.widget.AppCompatImageView
            capture.finish()
            Unit
        }
        // Identity predicate: true when the candidate's matchId equals the captured item's,
        // whatever its other fields hold.
        7 -> {
            val stored = target as com.dorvetor.qyty.data.MatchItem
            val candidate = p1 as com.dorvetor.qyty.data.MatchItem
            stored.matchId == candidate.matchId
        }
        // Cancels search. It first clears the text, then removes any runnable still queued on
        // mainHandler so it cannot run after the reset. It then hides the bar and the cancel text,
        // hides the keyboard if the binding and context still exist, and finally sets the query to
        // "".
        8 -> {
            val capture = target as com.dorvetor.qyty.ui.event.MatchListFragment
            val text = p1 as android.widget.TextView
            capture.binding.searchInput.setText("")
            val pendingRunnable = capture.pendingRunnable
            if (pendingRunnable != null) {
              capture.mainHandler.removeCallbacks(pendingRunnable)
            }
            // Nulling the field lets later code see that no runnable is pending.
            capture.pendingRunnable = null
            capture.binding.searchInput.clearFocus()
            capture.binding.searchBarLayout.gone()
            capture.binding.searchCancelText.gone()
            val currentBinding = capture.getBindingOrNull()
            if (currentBinding != null) {
              val context = capture.getContext()
              if (context != null) {
                // The string "input_method" is the value of Context.INPUT_METHOD_SERVICE. The as?
                // cast yields null instead of throwing.
                val manager = context.getSystemService("input_method") as? InputMethodManager
                if (manager != null) {
                  manager.hideSoftInputFromWindow(currentBinding.searchInput.windowToken, 0)
                }
              }
            }
            capture.setSearchQuery("")
            Unit
        }
        // Exception handler that reports false to the captured join callback.
        9 -> {
            val capture = target as JoinGroupLambda
            val event = p1 as java.lang.Exception
            capture.invoke(false)
            Unit
        }
        // Exception handler that clears the captured state by setting it to null.
        10 -> {
            val capture = target as ReservationViewModel
            val event = p1 as java.lang.Exception
            capture.state.set(null)
            Unit
        }
        // Paging predicate: ignores the adapter and answers from the captured page's hasMore.
        // Kinds 12 and 18 work the same way for other page types.
        11 -> {
            val captured = target as com.dorvetor.qyty.data.FollowPageData
            val pair = p1 as com.drake.brv.BindingAdapter
            captured.hasMore
        }
        12 -> {
            val captured = target as com.dorvetor.qyty.data.UserRelationPageData
            val pair = p1 as com.drake.brv.BindingAdapter
            captured.hasMore
        }
        // Exception handler that clears the page data through postValue.
        13 -> {
            val capture = target as MyReservationViewModel
            val event = p1 as java.lang.Exception
            capture.pageData.postValue(null)
            Unit
        }
        // Closes the screen on a back-icon click; kind 15 does the same for the football screen.
        14 -> {
            val captured = target as com.dorvetor.qyty.ui.mine.NotificationBasketballActivity
            val view = p1 as android.widget.ImageView
            captured.finish()
            Unit
        }
        15 -> {
            val captured = target as com.dorvetor.qyty.ui.mine.NotificationFootballActivity
            val view = p1 as android.widget.ImageView
            captured.finish()
            Unit
        }
        18 -> {
            val captured = target as com.dorvetor.qyty.data.PointLogPageData
            val pair = p1 as com.drake.brv.BindingAdapter
            captured.hasMore
        }
        // Binds one live reservation row. It gets the view binding, then maps the reservation to a
        // MatchItem. That MatchItem is shared by the reservation lookup, the row click and the
        // reserve toggle. Last, it fills the labels and logos.
        20 -> {
            val capture = target as ScheduleViewHolder
            val pair = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
            // Calls the static bind(View) through reflection only while the holder has no binding,
            // then stores the result in viewBinding, so later binds of the same holder reuse it.
            val binding = if (pair.viewBinding == null) {
              val bindMethod = ItemLiveAnchorScheduleBinding::class.java.getMethod("bind", android.view.View::class.java)
              val bound = bindMethod.invoke(null, pair.itemView) as ItemLiveAnchorScheduleBinding
              pair.viewBinding = bound
              bound
            } else {
              pair.viewBinding as ItemLiveAnchorScheduleBinding
            }
            val item = pair.getModel<com.dorvetor.qyty.data.LiveReservationItem>()
            val context = binding.rootLayout.context
            // Any item that is not football is treated as basketball.
            val sport = if (item.isFootball) com.dorvetor.qyty.data.MatchSport.FOOTBALL else com.dorvetor.qyty.data.MatchSport.BASKETBALL
            // A matchId of 0 or less becomes "", so 123 gives "123". Blank anchor avatars and
            // names are dropped and duplicates removed. anchorTotalCount uses anchorCount when it
            // is positive. Otherwise it counts distinct liveIds, so anchorCount 0 with liveIds [5,
            // 5, 7] gives 2.
            val mapped = com.dorvetor.qyty.data.MatchItem(
                item.competitionName,
                ScheduleViewHolder.formatTime(item.matchTime, "MM-dd HH:mm", ""),
                "未开赛",
                item.homeTeamName,
                item.awayTeamName,
                "-",
                "",
                matchId = item.matchId.takeIf { it > 0 }?.toString().orEmpty(),
                competitionId = item.competitionId,
                matchTimestamp = item.matchTime,
                homeLogo = item.homeTeamLogo,
                awayLogo = item.awayTeamLogo,
                anchorAvatars = item.anchors.mapNotNull { anchor -> anchor.anchorAvatar.takeIf { !it.isBlank() } }.distinct(),
                anchorNames = item.anchors.mapNotNull { anchor -> anchor.anchorName.takeIf { !it.isBlank() } }.distinct(),
                anchorTotalCount = if (item.anchorCount > 0) item.anchorCount else item.anchors.distinctBy { it.liveId }.size,
                sport = item.sport,
                homeTeamId = item.homeTeamId,
                awayTeamId = item.awayTeamId
            )
            // Each field passes its own placeholder as the third argument of formatTime.
            binding.date.text = ScheduleViewHolder.formatTime(item.matchTime, "MM-dd", "--")
            binding.clock.text = ScheduleViewHolder.formatTime(item.matchTime, "HH:mm", "--:--")
            // A blank league falls back to a sport label, and blank team names fall back to home
            // and away labels.
            binding.league.text = if (item.competitionName.isBlank()) {
              if (sport == com.dorvetor.qyty.data.MatchSport.FOOTBALL) "足球" else "篮球"
            } else {
              item.competitionName
            }
            binding.homeTeam.text = if (item.homeTeamName.isBlank()) "主队" else item.homeTeamName
            binding.awayTeam.text = if (item.awayTeamName.isBlank()) "客队" else item.awayTeamName
            binding.homeLogo.loadImg(UrlUtils.fullUrl(item.homeTeamLogo), com.dorvetor.qytyxm.R.mipmap.ic_team_bg)
            binding.awayLogo.loadImg(UrlUtils.fullUrl(item.awayTeamLogo), com.dorvetor.qytyxm.R.mipmap.ic_team_bg)
            // The reserved flag is looked up by sport and the mapped string id, so an item with a
            // non-positive matchId is looked up under "".
            ScheduleViewHolder.bindReservationStatus(binding, context, MatchFollowStore.isReserved(sport, mapped.matchId))
            binding.rootLayout.click {
              // A non-positive matchId is ignored. Football opens its detail screen, basketball
              // goes through the deep link router.
              if (item.matchId <= 0) return@click
              if (sport == com.dorvetor.qyty.data.MatchSport.FOOTBALL) com.dorvetor.qyty.ui.event.FootballDetailActivity.start(context, mapped)
              else DeepLinkRouter.PRIMARY.openMatchDetail(context, "basketball", mapped.matchId, mapped.matchTimestamp)
            }
            // The reserve click hands all of the row's state to ReservationToggleAction.
            binding.reserve.click { ReservationToggleAction(mapped, sport, context, capture, item, binding).invoke(it) }
            kotlin.Unit
        }
        // Exception handler that clears the captured state through postValue.
        22 -> {
            val capture = target as StatefulViewModel
            val event = p1 as java.lang.Exception
            capture.state.postValue(null)
            Unit
        }
        // Binds a team's match card on every call. ItemFootballMatchBinding.bind runs each time
        // with no caching. Compact sizing applies only when the boolean resource is true. The
        // section header, the center status and both badge rows are always hidden.
        23 -> {
            val captured = target as com.dorvetor.qyty.ui.database.TeamMatchesFragment
            val pair = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
            val item = pair.getModel<com.dorvetor.qyty.data.MatchItem>()
            val binding = com.dorvetor.qyty.databinding.ItemFootballMatchBinding.bind(pair.itemView)
            val scoreView = binding.tvCenterStatus
            val container = binding.layoutMatchCard
            if (captured.getResources().getBoolean(com.dorvetor.qytyxm.R.bool.team_detail_schedule_compact_enabled)) {
              val paddingHorizontal = captured.getResources().getDimensionPixelSize(com.dorvetor.qytyxm.R.dimen.team_detail_schedule_compact_padding_horizontal)
              val paddingVertical = captured.getResources().getDimensionPixelSize(com.dorvetor.qytyxm.R.dimen.team_detail_schedule_compact_padding_vertical)
              val minHeight = captured.getResources().getDimensionPixelSize(com.dorvetor.qytyxm.R.dimen.team_detail_schedule_compact_min_height)
              container.setMinimumHeight(minHeight)
              val params = container.getLayoutParams()
              // Setting height as well as the minimum height makes compact rows a fixed height
              // rather than only a lower bound.
              params.height = minHeight
              container.setLayoutParams(params)
              container.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            }
            container.setBackgroundResource(com.dorvetor.qytyxm.R.drawable.bg_team_match_card)
            binding.tvSectionHeader.gone()
            binding.tvLeague.text = item.league
            binding.tvTime.text = item.time
            scoreView.text = ""
            scoreView.gone()
            binding.tvHomeTeam.text = item.homeTeam
            binding.tvAwayTeam.text = item.awayTeam
            binding.layoutHomeBadges.gone()
            binding.layoutAwayBadges.gone()
            // A score of "-" is shown as "VS"; any other value is shown unchanged.
            binding.tvScore.text = if (item.score != "-") item.score else "VS"
            pair.itemView.click { ViewActionHandler(captured, item, 9)(it) }
            Unit
        }
        else -> {
            val capture = target as MatchViewModel
            val event = p1 as java.lang.Exception
            capture.showMatchNotFound()
            Unit
        }
    }
  }
}

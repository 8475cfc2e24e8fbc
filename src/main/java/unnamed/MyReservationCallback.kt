/*
 * Turns reservation data into a list of date-grouped rows and binds those rows to list items, all
 * through one callback whose behaviour is picked by the `mode` given at construction. Mode 0
 * starts a fetch through the activity's `MyReservationViewModel`. Mode 1 receives the fetched
 * `MyReservationPageData` and maps each server match to a `ReservationRow`. When that data is null
 * or its list is empty, mode 1 falls back to the football and basketball items kept in
 * `MatchFollowStore`. It then hands the grouped models to the list and switches the refresh layout
 * between its empty and content states. Any other mode binds one recycled view holder, treating
 * `ReservationHeader` models as date headers and `ReservationRow` models as match cards.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.MyReservationPageData
import com.dorvetor.qyty.data.ReservationHeader
import com.dorvetor.qyty.data.ReservationRow
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import com.dorvetor.qyty.databinding.ItemMyReservationBinding
import com.dorvetor.qyty.databinding.ItemMyReservationHeaderBinding
import com.dorvetor.qyty.ui.mine.MyReservationActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible
import java.util.Date
import java.util.Objects

/**
 * Each instance serves one role, so a caller creates separate instances with different `mode`
 * values and passes `p1` of the type that mode casts to; a wrong type fails with a
 * ClassCastException at the cast.
 */
class MyReservationCallback(val activity: MyReservationActivity, val mode: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val viewModel = activity.viewModel as MyReservationViewModel
                // Calls the view model's `launch` with `false`, a `DispatchLambda(13, viewModel)`
                // wrapper and a block that runs `MyReservationFetcher`, so the fetch itself lives
                // in those types rather than here.
                viewModel.launch(false, { DispatchLambda(13, viewModel).invoke(it) }) { with(MyReservationFetcher(viewModel)) { invoke() } }
                return Unit
            }
            1 -> {
                val data: MyReservationPageData? = (p1 as MyReservationPageData?)

                // The refresh indicator is stopped before any mapping, so it ends whichever branch
                // below is taken.
                activity.binding.pageRefreshLayout.finishRefresh()
                // Only a null or empty raw list triggers the local fallback; if the server returns
                // matches that the World Cup filter then hides entirely, the result is an empty
                // list and the empty state, not the stored reservations.
                val models = if (data != null && data.list.isNotEmpty()) {
                    activity.groupByDate(
                        data.list
                            .filterNot {
                                WorldCupVisibilityStore.INSTANCE.shouldHide(
                                    it.sport,
                                    it.competitionId,
                                    it.competitionName
                                )
                            }
                            .map {
                                // Blank and repeated avatar URLs are dropped, so two anchors
                                // sharing a picture count once here.
                                val anchorAvatars = it.anchors.mapNotNull { anchor ->
                                    anchor.anchorAvatar?.takeIf(String::isNotBlank)
                                }.distinct()
                                val anchorNames = it.anchors.mapNotNull { anchor ->
                                    anchor.anchorName?.takeIf(String::isNotBlank)
                                }.distinct()
                                // Any `sport` value other than "football", including unexpected
                                // strings, is mapped to basketball.
                                ReservationRow(
                                    sport = if (it.sport == "football") MatchSport.FOOTBALL else MatchSport.BASKETBALL,
                                    item = MatchItem(
                                        league = it.competitionName,
                                        time = if (it.matchTime > 0) {
                                            activity.timeFormat.format(
                                                Date(it.matchTime * 1000)
                                            )
                                        } else {
                                            ""
                                        },
                                        status = "未开赛", homeTeam = it.homeTeamName,
                                        awayTeam = it.awayTeamName, score = "-",
                                        extra = "",
                                        matchId = it.matchId.toString(),
                                        competitionId = it.competitionId,
                                        matchTimestamp = it.matchTime,
                                        homeLogo = it.homeTeamLogo, awayLogo = it.awayTeamLogo,
                                        anchorAvatars = anchorAvatars,
                                        anchorNames = anchorNames,
                                        anchorTotalCount = if (it.anchorCount > 0) it.anchorCount else kotlin.math.max(
                                            anchorAvatars.size,
                                            anchorNames.size
                                        )
                                    ),
                                    sortTime = if (it.matchTime > 0) it.matchTime else Long.MAX_VALUE,
                                    dateKey = activity.formatDate(it.matchTime),
                                    timeText = Objects.requireNonNull(
                                        if (it.matchTime > 0) {
                                            activity.timeFormat.format(Date(1000L * it.matchTime))
                                        } else {
                                            "--:--"
                                        }
                                    )
                                )
                            }
                    )
                } else {
                    // Fallback rows use the stored items as they are, with football entries listed
                    // before basketball ones before grouping; they do not pass through the World
                    // Cup filter.
                    activity.groupByDate(
                        MatchFollowStore.getReservedItems(MatchSport.FOOTBALL)
                            .map { item ->
                                ReservationRow(
                                    sport = MatchSport.FOOTBALL,
                                    item = item,
                                    sortTime = if (item.matchTimestamp > 0) item.matchTimestamp else Long.MAX_VALUE,
                                    dateKey = activity.formatDate(item.matchTimestamp),
                                    timeText = activity.formatTime(item)
                                )
                            } +
                            MatchFollowStore.getReservedItems(MatchSport.BASKETBALL)
                                .map { item ->
                                    ReservationRow(
                                        sport = MatchSport.BASKETBALL,
                                        item = item,
                                        sortTime = if (item.matchTimestamp > 0) item.matchTimestamp else Long.MAX_VALUE,
                                        dateKey = activity.formatDate(item.matchTimestamp),
                                        timeText = activity.formatTime(item)
                                    )
                                }
                    )
                }
                // Assigning `models` replaces the whole list; the empty or content state is then
                // chosen from the same grouped result.
                activity.binding.reservationListView.models = models
                if (models.isEmpty()) {
                    activity.binding.pageRefreshLayout.showEmpty()
                } else {
                    activity.binding.pageRefreshLayout.showContent()
                }
                return Unit
            }
            else -> {
                val holder: BindingAdapter.BindingViewHolder = (p1 as BindingAdapter.BindingViewHolder)

                when (val model = holder.getModel<Any?>()) {
                    is ReservationHeader -> {
                        // The binding is created once per holder and cached on `viewBinding`, so
                        // rebinding a recycled holder reuses it; the cast assumes a holder only
                        // ever shows one model type.
                        val binding = if (holder.viewBinding == null) {
                            ItemMyReservationHeaderBinding.bind(holder.itemView).also { holder.viewBinding = it }
                        } else
                            holder.viewBinding as ItemMyReservationHeaderBinding
                        binding.rootText.text = model.dateText
                        return Unit
                    }
                    is ReservationRow -> {
                        val item = model
                        val binding = if (holder.viewBinding == null) {
                            ItemMyReservationBinding.bind(holder.itemView).also { holder.viewBinding = it }
                        } else
                            holder.viewBinding as ItemMyReservationBinding
                        val tvReservationAction = binding.tvReservationAction
                        val tvHomeTeam = binding.tvHomeTeam
                        // `finished` drives the dimmed styling and replaces the kickoff time with
                        // an ended label.
                        val finished = MyReservationActivity.isPast(item)
                        val ivAwayLogo = binding.ivAwayLogo
                        val ivHomeLogo = binding.ivHomeLogo
                        val tvKickoff = binding.tvKickoff
                        val tvSportTag = binding.tvSportTag
                        val tvLeague = binding.tvLeague
                        val tvAwayTeam = binding.tvAwayTeam
                        // Blank team names fall back to generic home and away labels.
                        tvHomeTeam.text =
                            item.item.homeTeam.takeIf { item.item.homeTeam.isNotBlank() }
                                ?: "主队"
                        tvAwayTeam.text =
                            item.item.awayTeam.takeIf { item.item.awayTeam.isNotBlank() }
                                ?: "客队"
                        // A blank league falls back to a generic football or basketball event
                        // label chosen by sport.
                        tvLeague.text = item.item.league.takeIf(String::isNotBlank)
                            ?: if (item.sport == MatchSport.FOOTBALL) {
                                "足球赛事"
                            } else {
                                "篮球赛事"
                            }
                        tvSportTag.text = if (item.sport == MatchSport.FOOTBALL) {
                            "足球"
                        } else {
                            "篮球"
                        }
                        tvKickoff.text = if (finished) {
                            "已结束"
                        } else {
                            item.timeText
                        }
                        tvReservationAction.text = ResultUtils.getString(R.string.item_my_reservation_text_1)
                        // The action text keeps a slight transparency even for upcoming matches
                        // and is dimmed further once finished.
                        tvReservationAction.alpha = if (finished) 0.5f else 0.88f
                        ivHomeLogo.loadImg(
                            UrlUtils.fullUrl(item.item.homeLogo),
                            android.R.drawable.star_on,
                            true
                        )
                        ivAwayLogo.loadImg(
                            UrlUtils.fullUrl(item.item.awayLogo),
                            android.R.drawable.star_on,
                            true
                        )
                        // One alpha value is shared by the team, logo, league and sport views so
                        // the whole card fades together; kickoff uses its own, lighter dimming.
                        val defaultAlpha = if (finished) 0.45f else 1f
                        tvHomeTeam.alpha = defaultAlpha
                        tvAwayTeam.alpha = defaultAlpha
                        ivHomeLogo.alpha = defaultAlpha
                        ivAwayLogo.alpha = defaultAlpha
                        tvLeague.alpha = defaultAlpha
                        tvSportTag.alpha = defaultAlpha
                        tvKickoff.alpha = if (finished) 0.6f else 1f
                        // Blank and duplicate URLs are filtered again here because fallback rows
                        // from `MatchFollowStore` never went through the mapping in mode 1.
                        val avatarUrls = item.item.anchorAvatars.filterNot { it.isBlank() }.distinct()
                        var totalCount = item.item.anchorTotalCount
                        // A non-positive stored total falls back to the number of usable avatars;
                        // if that is also zero the stack is hidden.
                        if (totalCount <= 0) {
                            totalCount = avatarUrls.size
                        }
                        val layAnchors = binding.layoutAnchorAvatarStack
                        if (totalCount <= 0) {
                            layAnchors.gone()
                        } else {
                            val tvAnchorMore = binding.tvAnchorMore
                            val root = binding.root
                            val layAnchorAvatars = binding.layoutAnchorAvatars
                            layAnchors.visible()
                            // Holders are recycled, so old avatar views must be removed first or
                            // each rebind would add more.
                            layAnchorAvatars.removeAllViews()
                            val density = root.resources.displayMetrics.density
                            // Up to three overlapping avatars, later ones drawn on top
                            avatarUrls.take(3).forEachIndexed { index, url ->
                                val avatarView = ImageView(root.context)
                                // 16 dp converted to pixels; at density 3.0 this is 48 px, with a
                                // -18 px start margin making each avatar overlap the previous one.
                                val size = (16.0f * density).toInt()
                                val params = LinearLayout.LayoutParams(size, size)
                                if (index > 0) {
                                    params.marginStart = (-6.0f * density).toInt()
                                }
                                avatarView.layoutParams = params
                                avatarView.elevation = index.toFloat()
                                layAnchorAvatars.addView(avatarView)
                                avatarView.loadImg(
                                    UrlUtils.fullUrl(url),
                                    android.R.drawable.star_on,
                                    true
                                )
                            }
                            // The badge counts anchors beyond the up to three avatars drawn, e.g.
                            // total 5 with 4 URLs gives 5 - 3 = 2 and shows "+2".
                            var moreCount = totalCount - kotlin.math.min(3, avatarUrls.size)
                            // A total smaller than the avatars drawn would go negative, e.g. total
                            // 2 with 3 URLs gives -1, so it is clamped to 0 and the badge is
                            // hidden.
                            if (moreCount < 0) {
                                moreCount = 0
                            }
                            tvAnchorMore.visibility = if (moreCount > 0) View.VISIBLE else View.GONE
                            tvAnchorMore.text = if (moreCount > 0) "+$moreCount" else ""
                        }
                        // The action text and the whole card each get a `ReservationClickHandler`
                        // built from the same activity and row, with the arguments given in a
                        // different order for each.
                        tvReservationAction.click(block = ReservationClickHandler(activity, item))
                        binding.root.click(block = ReservationClickHandler(item, activity))
                        return Unit
                    }
                    else -> {
                        // Models of any other type are left unbound.
                        return Unit
                    }
                }
            }
        }
    }
}

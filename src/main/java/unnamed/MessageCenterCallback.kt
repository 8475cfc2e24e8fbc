/*
 * Acts as one callback type for the message center screen, where the constructor's kind picks what
 * invoke does. Kinds 0 to 2 close the screen or launch login through the activity's result
 * launcher. Kind 3 marks all notices read for a logged-in user. Kind 4 replaces the account rows
 * and refreshes the list. Kind 5 binds a recycled row according to its model type. Any other kind,
 * such as the 6 that kind 3 creates, expects a Boolean and forwards it on the UI thread to the
 * view model's close-quick-function result.
 */
package unnamed

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.ReservationHeader
import com.dorvetor.qyty.data.ReservationRow
import com.dorvetor.qyty.databinding.ItemMyReservationBinding
import com.dorvetor.qyty.databinding.ItemMyReservationHeaderBinding
import com.dorvetor.qyty.databinding.ItemSystemNoticeMessageBinding
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.mine.MineMessageCenterActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements Function1 directly, so an instance can be passed anywhere an (Any?) -> Unit listener
 * is expected; kind never changes after construction.
 */
class MessageCenterCallback(
    val activity: MineMessageCenterActivity,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the argument type; a non-ImageView throws
                // ClassCastException before finish runs.
                p1 as ImageView
                activity.finish()
            }

            1 -> {
                p1 as TextView
                // Login opens through the activity's result launcher, so the activity's registered
                // result handler sees the outcome.
                activity.activityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }

            2 -> {
                p1 as ConstraintLayout
                activity.activityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }

            3 -> {
                p1 as TextView
                // When logged out nothing happens and no result callback is invoked.
                if (MineMessageCenterActivity.isLoggedIn()) {
                    val viewModel = activity.viewModel as ReservationViewModel
                    // Kind 6 falls through to the final else branch, so this callback must be
                    // invoked with a Boolean.
                    val onResult = MessageCenterCallback(activity, 6)
                    // If the second lambda runs, it passes false through onResult to
                    // setCloseQuickFunctionResult; NoticeReadMarker gets the same onResult plus
                    // "all" and an empty string.
                    viewModel.launch(false, { onResult(false) }) {
                        NoticeReadMarker(onResult, "all", "").mark(this)
                    }
                }
            }

            4 -> {
                // A null list becomes empty; the generic cast is unchecked at runtime, so element
                // types are only checked when the rows are used.
                activity.accountRows = (p1 as List<ImMessageSummary>?) ?: emptyList()
                activity.refreshList()
            }

            // The holder's model type picks the binding class; unknown model types are left
            // unbound.
            5 -> (p1 as BindingAdapter.BindingViewHolder).let { holder ->
                val item = holder.getModel<Any>()
                when (item) {
                    is ReservationHeader -> {
                        // The binding is created once per holder and cached in viewBinding, so
                        // rebinding a recycled holder skips bind.
                        val header =
                            holder.viewBinding as ItemMyReservationHeaderBinding? ?: ItemMyReservationHeaderBinding.bind(holder.itemView).also {
                                holder.viewBinding  = it
                            }
                        header.rootText.text = item.dateText
                    }

                    is ImMessageSummary -> {
                        val summary = item
                        val binding =
                            holder.viewBinding as ItemSystemNoticeMessageBinding? ?: ItemSystemNoticeMessageBinding.bind(holder.itemView).also {
                                holder.viewBinding  = it
                            }
                        // A category starting with "match", ignoring case, picks the subscription
                        // icon; for example "MATCH_START" matches and "system" does not.
                        binding.ivNoticeIcon.setImageResource(
                            if (summary.category.startsWith("match", ignoreCase = true)) {
                                R.drawable.ic_subscription_notice
                            } else {
                                R.mipmap.ic_system_notice
                            }
                        )
                        // Title and preview are parsed as HTML; blank values fall back to
                        // localized strings, and the title fallback uses the same category test.
                        binding.tvNoticeTitle.text = Html.fromHtml(
                            summary.title.ifBlank {
                                if (summary.category.startsWith("match", ignoreCase = true)) {
                                    activity.getString(R.string.social_match_notice_title)
                                } else {
                                    activity.getString(R.string.social_system_notice_title)
                                }
                            },
                            0,
                        )
                        binding.tvNoticeContent.text =
                            Html.fromHtml(summary.preview.ifBlank { activity.getString(R.string.social_message_empty) }, 0)
                        // Values below 1e12 are taken as seconds: 1700000000 becomes 1700000000000
                        // ms, while 1700000000000 is used unchanged. Zero or negative values show
                        // an empty time.
                        binding.tvNoticeTime.text = if (summary.updatedAt > 0) {
                            SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(
                                Date(if (summary.updatedAt < 1_000_000_000_000L) summary.updatedAt * 1000 else summary.updatedAt),
                            )
                        } else {
                            ""
                        }
                        // INVISIBLE keeps the dot's space, so the row's layout does not shift
                        // between read and unread.
                        binding.ivUnreadDot.visibility = if (summary.unread > 0) View.VISIBLE else View.INVISIBLE
                        binding.rootView.click {
                            MineMessageCenterActivity.openMessageSummary(activity, summary)
                        }
                    }

                    is ReservationRow -> {
                        val row = item
                        val binding =
                            holder.viewBinding as ItemMyReservationBinding? ?: ItemMyReservationBinding.bind(holder.itemView).also {
                                holder.viewBinding  = it
                            }
                        val action = binding.tvReservationAction
                        val home = binding.tvHomeTeam
                        // isFinished comes from isMatchStarted(row) and drives the kickoff text
                        // and all the dimmed alphas below.
                        val isFinished = MineMessageCenterActivity.isMatchStarted(row)
                        val away = binding.tvAwayTeam
                        val homeLogo = binding.ivHomeLogo
                        val awayLogo = binding.ivAwayLogo
                        val kickoff = binding.tvKickoff
                        val sportTag = binding.tvSportTag
                        val league = binding.tvLeague
                        binding.tvHomeTeam.text = row.item.homeTeam.ifBlank {
                            activity.getString(R.string.match_team_home_fallback)
                        }
                        binding.tvAwayTeam.text = row.item.awayTeam.ifBlank {
                            activity.getString(R.string.match_team_away_fallback)
                        }
                        // A blank league falls back to the sport name; any sport other than
                        // FOOTBALL is labeled as basketball.
                        binding.tvLeague.text = row.item.league.ifBlank {
                            if (row.sport == MatchSport.FOOTBALL) {
                                activity.getString(R.string.match_sport_football)
                            } else {
                                activity.getString(R.string.match_sport_basketball)
                            }
                        }
                        binding.tvSportTag.text = if (row.sport == MatchSport.FOOTBALL) {
                            activity.getString(R.string.match_sport_football)
                        } else {
                            activity.getString(R.string.match_sport_basketball)
                        }
                        binding.tvKickoff.text = if (isFinished) activity.getString(R.string.mine_message_match_finished) else row.timeText
                        binding.tvReservationAction.text = activity.getString(R.string.item_my_reservation_text_1)
                        // Finished rows dim the action to 0.5, the teams, logos, league and tag to
                        // 0.45, and the kickoff to 0.6; otherwise the action is 0.88 and the rest
                        // are fully opaque.
                        binding.tvReservationAction.alpha = if (isFinished) {
                            0.50f
                        } else {
                            0.88f
                        }
                        // Relative logo paths are resolved with fullUrl, and star_on is passed as
                        // the fallback drawable.
                        homeLogo.loadImg(
                            UrlUtils.fullUrl(row.item.homeLogo),
                            android.R.drawable.star_on,
                            true,
                        )
                        awayLogo.loadImg(
                            UrlUtils.fullUrl(row.item.awayLogo),
                            android.R.drawable.star_on,
                            true,
                        )
                        val contentAlpha = if (isFinished) {
                            0.45f
                        } else {
                            1f
                        }
                        home.alpha = contentAlpha
                        away.alpha = contentAlpha
                        homeLogo.alpha = contentAlpha
                        awayLogo.alpha = contentAlpha
                        league.alpha = contentAlpha
                        sportTag.alpha = contentAlpha
                        kickoff.alpha = if (isFinished) {
                            0.60f
                        } else {
                            1f
                        }
                        // Blank URLs are dropped and duplicates removed, so [a, "", a, b] becomes
                        // [a, b].
                        val avatars = row.item.anchorAvatars.filter { !it.isBlank() }.distinct()
                        // A positive anchorTotalCount wins; zero or negative falls back to the
                        // number of distinct avatars.
                        val total = row.item.anchorTotalCount.takeIf { it > 0 } ?: avatars.size
                        val avatarContainer = binding.layoutAnchorAvatars
                        val stack = binding.layoutAnchorAvatarStack
                        val moreText = binding.tvAnchorMore
                        // With no anchors the whole avatar area is hidden, and the stack keeps
                        // whatever views it had.
                        if (total <= 0) {
                            avatarContainer.gone()
                        } else {
                            avatarContainer.visible()
                            // Recycled holders still hold the previous row's avatars, so the stack
                            // is cleared before adding new ones.
                            stack.removeAllViews()
                            val density = binding.root.resources.displayMetrics.density
                            // At most three avatars are shown as 16dp squares; each one after the
                            // first gets a -6dp start margin to overlap, for example 48px and
                            // -18px at density 3. Its elevation equals its index, so later avatars
                            // draw above earlier ones.
                            avatars.take(3).forEachIndexed { index, url ->
                                val iv = ImageView(binding.root.context)
                                val side = (16 * density).toInt()
                                iv.layoutParams = LinearLayout.LayoutParams(side, side).also { lp ->
                                    if (index > 0) {
                                        lp.marginStart = (-6 * density).toInt()
                                    }
                                }
                                iv.elevation = index.toFloat()
                                stack.addView(iv)
                                iv.loadImg(UrlUtils.fullUrl(url), android.R.drawable.star_on, true)
                            }
                            // For example, total 7 with three avatars shown gives "+4";
                            // anchorTotalCount 1 with three avatars gives -2, which is clamped to
                            // 0 and hides the text.
                            val more = (total - avatars.take(3).size).coerceAtLeast(0)
                            moreText.visibility = if (more > 0) View.VISIBLE else View.GONE
                            moreText.text = if (more > 0) "+$more" else ""
                        }
                        // The action button and the rest of the row have separate click targets:
                        // the button opens reservation or highlight, and the row opens match
                        // detail.
                        action.click { MineMessageCenterActivity.openMatchReservationOrHighlight(activity, row) }
                        binding.root.click { activity.openMatchDetailFromRow(row) }
                    }

                    else -> Unit
                }
            }

            else -> {
                (p1 as Boolean).let { hideQuickEntries -> activity.runOnUiThread { (activity.viewModel as ReservationViewModel).setCloseQuickFunctionResult(hideQuickEntries) } }
            }
        }
    }
}

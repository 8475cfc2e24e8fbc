/*
 * Runs one of many fragment callbacks for a basketball match detail screen, chosen by the actionId
 * given at construction. The argument is read per action: a list of items for 0, a
 * BasketballDetailParsed for 4, a BindingViewHolder for 14, and it is ignored by every other
 * action. Most actions change fields on BasketballDetailFragment and then call its update or
 * render methods, so each render reads the state set just before it. Action 4 merges freshly
 * parsed match data into the fragment, keeping earlier values where the new ones are blank or
 * zero.
 */
package unnamed

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.dorvetor.qyty.data.BasketballDetailParsed
import com.dorvetor.qyty.data.BasketballLineupCompareRow
import com.dorvetor.qyty.data.BasketballLineupData
import com.dorvetor.qyty.data.MatchAnchorItem
import com.dorvetor.qyty.databinding.ItemMatchAnchorBinding
import com.dorvetor.qyty.ui.event.BasketballDetailFragment
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible

/**
 * Each instance performs only the branch for its actionId; any id above 19 or below 0 falls into
 * else and behaves like 5.
 */
internal class BasketballDetailClickHandler(
    private val fragment: BasketballDetailFragment,
    private val actionId: Int
) : Function1<Any?, Any> {
    /**
     * p1 is cast without a check, so a value of the wrong type for actions 0, 4 or 14 throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        val fragment = fragment
        when (actionId) {
            0 -> {
                val items = p1 as List<Any?>?
                val empty = items.isNullOrEmpty()
                // The title shows only in the standalone (non-embedded) screen and only when there
                // is something to list.
                fragment.binding.listTitle.isVisible = !fragment.isEmbedded && !empty
                if (empty) {
                    // Hiding the views does not clear the recycler's earlier models.
                    fragment.binding.listContainer.gone()
                    fragment.binding.listRecycler.gone()
                } else {
                    fragment.binding.listContainer.visible()
                    fragment.binding.listRecycler.models = items
                }
            }

            1 -> {
                // Actions 1 and 3 both select chip 0; 2 selects chip 1; 5 and the else branch
                // select chip 2.
                fragment.updateChipSelection(0)
            }

            2 -> {
                fragment.updateChipSelection(1)
            }

            3 -> {
                fragment.updateChipSelection(0)
            }

            4 -> {
                val parsed = p1 as BasketballDetailParsed?
                if (parsed != null) {
                    // Blank logo URLs keep the previous logo and image; star_on is the placeholder
                    // passed to loadImg.
                    if (!parsed.homeLogo.isNullOrBlank()) {
                        fragment.homeLogo = parsed.homeLogo
                        fragment.binding.ivHomeLogo.loadImg(parsed.homeLogo, android.R.drawable.star_on, true)
                    }
                    if (!parsed.awayLogo.isNullOrBlank()) {
                        fragment.awayLogo = parsed.awayLogo
                        fragment.binding.ivAwayLogo.loadImg(parsed.awayLogo, android.R.drawable.star_on, true)
                    }
                    // Team ids are replaced only when positive, so a parse missing them keeps the
                    // known ids.
                    if (parsed.homeTeamId > 0) fragment.homeTeamId = parsed.homeTeamId
                    if (parsed.awayTeamId > 0) fragment.awayTeamId = parsed.awayTeamId
                    // A blank status keeps the current one.
                    fragment.matchStatus = parsed.statusText.ifBlank { fragment.matchStatus }
                    // Totals and quarter scores change together, and only when at least one total
                    // is positive: 0 and 0 keeps the previous scores, while 0 and 2 replaces all
                    // four fields.
                    if (parsed.homeTotal > 0 || parsed.awayTotal > 0) {
                        fragment.homeTotal = parsed.homeTotal
                        fragment.awayTotal = parsed.awayTotal
                        fragment.homeQuarters = parsed.homeQuarterScores
                        fragment.awayQuarters = parsed.awayQuarterScores
                    }
                    // Trend percentages are always overwritten, even with zero.
                    fragment.homePercent = parsed.trendHomePercent
                    fragment.awayPercent = parsed.trendAwayPercent
                    // With no players on either side the lineup becomes null, and the copy below
                    // stores that null too.
                    val lineup = if (parsed.homePlayers.isNotEmpty() || parsed.awayPlayers.isNotEmpty()) {
                        // sortedWith is stable, so equal points keep the list order; only the
                        // first of the three taken is used below.
                        val homeTop = parsed.homePlayers.sortedWith(compareByDescending { it.points }).take(3)
                        val awayTop = parsed.awayPlayers.sortedWith(compareByDescending { it.points }).take(3)
                        val homeLeader = parsed.homePlayers.sortedWith(compareByDescending { it.rebounds })
                        val homeAssister = parsed.homePlayers.sortedWith(compareByDescending { it.assists })
                        val awayLeader = parsed.awayPlayers.sortedWith(compareByDescending { it.rebounds })
                        val awayAssister = parsed.awayPlayers.sortedWith(compareByDescending { it.assists })
                        // Builds points, rebounds and assists rows from each side's top player. A
                        // side with no players gives an empty name and photo and 0; for example,
                        // home players with an empty away list yield away columns of "" and 0.
                        BasketballLineupData(
                            listOf(
                                BasketballLineupCompareRow(
                                    homeTop.firstOrNull()?.name.orEmpty(),
                                    awayTop.firstOrNull()?.name.orEmpty(),
                                    "\u5f97\u5206",
                                    homeTop.firstOrNull()?.points ?: 0,
                                    awayTop.firstOrNull()?.points ?: 0,
                                    homeTop.firstOrNull()?.photoUrl.orEmpty(),
                                    awayTop.firstOrNull()?.photoUrl.orEmpty()
                                ),
                                BasketballLineupCompareRow(
                                    homeLeader.firstOrNull()?.name.orEmpty(),
                                    awayLeader.firstOrNull()?.name.orEmpty(),
                                    "\u7bee\u677f",
                                    homeLeader.firstOrNull()?.rebounds ?: 0,
                                    awayLeader.firstOrNull()?.rebounds ?: 0,
                                    homeLeader.firstOrNull()?.photoUrl.orEmpty(),
                                    awayLeader.firstOrNull()?.photoUrl.orEmpty()
                                ),
                                BasketballLineupCompareRow(
                                    homeAssister.firstOrNull()?.name.orEmpty(),
                                    awayAssister.firstOrNull()?.name.orEmpty(),
                                    "\u52a9\u653b",
                                    homeAssister.firstOrNull()?.assists ?: 0,
                                    awayAssister.firstOrNull()?.assists ?: 0,
                                    homeAssister.firstOrNull()?.photoUrl.orEmpty(),
                                    awayAssister.firstOrNull()?.photoUrl.orEmpty()
                                )
                            ),
                            parsed.homePlayers,
                            parsed.awayPlayers
                        )
                    } else {
                        null
                    }
                    // copy keeps every other field of detailData.
                    fragment.detailData = fragment.detailData.copy(
                        statRows = parsed.statRows,
                        liveEvents = parsed.liveEvents,
                        lineup = lineup
                    )
                    // Rendering follows the state updates above, so each method sees the merged
                    // data.
                    fragment.bindHeader()
                    fragment.bindQuarterScores()
                    fragment.renderStats()
                    fragment.renderTimeline()
                    fragment.bindChipButtons()
                    if (lineup != null) {
                        // When the lineup is null, renderCompareSection is not called at all.
                        fragment.renderCompareSection()
                    }
                    if (fragment.arguments?.getBoolean("hide_top_chips", false) == true) {
                        // With top chips hidden, the chip is chosen again from resolveInitialChip
                        // once data has arrived.
                        fragment.updateChipSelection(fragment.resolveInitialChip())
                    }
                }
            }

            5 -> {
                fragment.updateChipSelection(2)
            }

            6 -> {
                // Actions 6 and 7 switch the lineup table between the home and away sides.
                fragment.homeSelected = true
                fragment.updateTabStyles()
                fragment.renderLineupTable()
            }

            7 -> {
                fragment.homeSelected = false
                fragment.updateTabStyles()
                fragment.renderLineupTable()
            }

            8 -> {
                // Actions 8 and 9 switch between the timeline and stats panels.
                fragment.showTimelinePanel()
            }

            9 -> {
                fragment.showStatsPanel()
            }

            10 -> {
                // Actions 10 to 13 each set one of four period labels, then refresh the period
                // tabs and redraw the timeline.
                fragment.currentPeriod = "\u7b2c\u4e00\u8282"
                fragment.updatePeriodTabs()
                fragment.renderTimeline()
            }

            11 -> {
                fragment.currentPeriod = "\u7b2c\u4e8c\u8282"
                fragment.updatePeriodTabs()
                fragment.renderTimeline()
            }

            12 -> {
                fragment.currentPeriod = "\u7b2c\u4e09\u8282"
                fragment.updatePeriodTabs()
                fragment.renderTimeline()
            }

            13 -> {
                fragment.currentPeriod = "\u7b2c\u56db\u8282"
                fragment.updatePeriodTabs()
                fragment.renderTimeline()
            }

            14 -> {
                // Binds one anchor list row; p1 must be the row's BindingViewHolder.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<MatchAnchorItem>()
                val itemBinding = holder.getBinding<ItemMatchAnchorBinding>()
                val context = fragment.requireContext()
                // Compares against the anchor_uid argument, which is 0 when arguments or the key
                // are missing.
                val isEmbeddedSelectedAnchor =
                    fragment.isEmbedded && item.anchorUid == (fragment.arguments?.getInt("anchor_uid", 0) ?: 0)
                itemBinding.avatar.loadImg(UrlUtils.fullUrl(item.anchorAvatar), round = true)
                // Avatar clicks go to MatchDetailClickHandler with action 0, apart from the row
                // click below.
                itemBinding.avatar.click { MatchDetailClickHandler(fragment, item, isEmbeddedSelectedAnchor, context, 0).invoke(it) }
                // A blank anchor name falls back to the live title.
                itemBinding.name.text = item.anchorName.ifBlank { item.liveTitle }
                itemBinding.fans.text = "${"\u7c89\u4e1d\u6570 "}${item.displayFollowersCount}"
                // Live anchors get the live label and style; all others get the pending label and
                // style.
                if (item.isLive) {
                    itemBinding.action.text = ResultUtils.getString(R.string.follow_live_on)
                    itemBinding.action.setBackgroundResource(R.drawable.bg_anchor_live_btn)
                    itemBinding.action.setTextColor(ContextCompat.getColor(context, com.dorvetor.tybase.R.color.color_4CC0FF))
                } else {
                    itemBinding.action.text = ResultUtils.getString(R.string.match_anchor_pending)
                    itemBinding.action.setBackgroundResource(R.drawable.bg_follow_btn_followed)
                    itemBinding.action.setTextColor(ContextCompat.getColor(context, com.dorvetor.tybase.R.color.detail_text_mid))
                }
                // Row clicks: uid 0 is ignored; when embedded, the already selected anchor is
                // ignored and any other switches the anchor through AnchorBus; when standalone,
                // only a live item with a positive liveId opens the live detail.
                holder.itemView.click {
                    if (item.anchorUid == 0) {
                        return@click
                    }
                    if (fragment.isEmbedded) {
                        if (isEmbeddedSelectedAnchor) {
                            return@click
                        }
                        // requireArguments throws when the fragment has no arguments.
                        AnchorBus.switchTo(fragment.requireArguments().getInt("anchor_uid", 0), item.anchorUid)
                        return@click
                    }
                    if (item.isLive) {
                        if (item.liveId <= 0) {
                            return@click
                        }
                        DeepLinkRouter.startLiveDetail(context, item.liveId, item.liveTitle)
                        return@click
                    }
                    // A non-live item does nothing, as in the football detail's anchor list.
                }
            }

            15 -> {
                // Inside LiveDetailActivity this goes to the chat tab; in any other host it acts
                // as back, and with no activity nothing happens.
                val activity = fragment.activity as? LiveDetailActivity
                if (activity != null) {
                    activity.checkChatTab()
                } else {
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            16 -> {
                // Actions 16 and 17 both press back; requireActivity throws if the fragment is
                // detached.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            17 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            18 -> {
                // Actions 18 and 19 both toggle the reservation.
                fragment.toggleReserve()
            }

            19 -> {
                fragment.toggleReserve()
            }

            else -> {
                // Same as action 5.
                fragment.updateChipSelection(2)
            }
        }
    }
}

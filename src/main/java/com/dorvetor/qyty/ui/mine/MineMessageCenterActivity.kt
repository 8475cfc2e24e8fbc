/*
 * Builds a message center that combines the server's account messages with locally stored football
 * and basketball match reservations. onResume calls loadData. Signed-in users get a notice
 * request, whose results reach the messages observer; otherwise account rows are cleared and the
 * list is rebuilt at once. refreshList builds one flat model list of section headers and rows and
 * toggles the empty layout. The login hint and "mark all read" views follow login state and unread
 * counts. Tapping a reservation row opens its match detail if the match has started, or cancels
 * the reservation and its reminder if not.
 */
package com.dorvetor.qyty.ui.mine

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.view.View
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.ReservationHeader
import com.dorvetor.qyty.data.ReservationRow
import com.dorvetor.qyty.databinding.ActivityMineMessageCenterBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AdapterBinder
import unnamed.CallbackRouter
import unnamed.DispatchLambda
import unnamed.ItemComparator
import unnamed.MessageCenterCallback
import unnamed.MiscUtils
import unnamed.NoticeListLoader
import unnamed.FunctionWrapper
import unnamed.OccurTimeComparator
import unnamed.ReservationViewModel
import unnamed.TrackingEvents
import unnamed.SystemNoticeLauncher
import com.dorvetor.qyty.data.MatchAlarmScheduler
import com.dorvetor.qyty.ui.event.BasketballDetailActivity
import com.dorvetor.qyty.ui.event.FootballDetailActivity
import com.dorvetor.tybase.utils.showToast

class MineMessageCenterActivity : ShyBaseActivity<ReservationViewModel, ActivityMineMessageCenterBinding>() {

    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackRouter(25, this))

    /**
     * Formats match times in the device locale and time zone; it is created once per activity and
     * reused by refreshList.
     */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Holds the account message summaries. loadData empties it when signed out, and refreshList
     * and updateUnreadIndicators read it.
     */
    var accountRows: List<ImMessageSummary> = emptyList()

    companion object {

        @JvmStatic
        fun isMatchStarted(row: ReservationRow): Boolean {
            // matchTimestamp is in seconds, so it is multiplied by 1000 before comparing with the
            // millisecond clock. A value of 0 or less never counts as started, so such rows always
            // take the cancellation path.
            return row.item.matchTimestamp > 0L && row.item.matchTimestamp * 1_000L < System.currentTimeMillis()
        }

        @JvmStatic
        fun isLoggedIn(): Boolean = MiscUtils.isLoggedIn(UserCache.Companion)

        /** Opens the notice list of the summary's category; a blank category opens the system notices. */
        @JvmStatic
        fun openMessageSummary(activity: MineMessageCenterActivity, summary: ImMessageSummary) {
            activity.startActivity(SystemNoticeLauncher.createIntent(activity, summary.category.ifBlank { "system" }))
        }

        /**
         * A started match opens its detail (highlights); an upcoming one has its local reservation cancelled,
         * with the reminder, and the list is rebuilt. Any sport other than basketball counts as football.
         */
        @JvmStatic
        fun openMatchReservationOrHighlight(activity: MineMessageCenterActivity, row: ReservationRow) {
            if (isMatchStarted(row)) {
                activity.openMatchDetailFromRow(row)
                return
            }
            // The reservation and its scheduled reminder are both removed, so no alarm fires for a
            // match the user has dropped.
            MatchFollowStore.toggleReservation(row.sport, row.item.matchId, row.item)
            MatchAlarmScheduler.cancelMatchReminder(context = activity, sport = row.sport, matchId = row.item.matchId)
            TrackingEvents.trackReservation("MineMessageCenterActivity", "message_center", if (row.sport == MatchSport.BASKETBALL) "basketball" else "football", row.item, false, "cancel_reservation")
            showToast(activity.getString(R.string.myreservationactivity_code_text_1))
            // refreshList reads reservations again from MatchFollowStore, so the list reflects the
            // store after the toggle.
            activity.refreshList()
        }
    }

    override fun initObserve() {
        viewModel.messages.observe(this, FunctionWrapper(9, MessageCenterCallback(this, 4)))
    }

    override fun initView(binding: ActivityMineMessageCenterBinding) {
        setStatusBar(binding.titleLayout)

        binding.ivBack.click { MessageCenterCallback(this, 0).invoke(it) }

        binding.tvLoginAction.click {
            MessageCenterCallback(this, 1).invoke(it)
        }

        binding.layoutLoginHint.click {
            MessageCenterCallback(this, 2).invoke(it)
        }

        binding.tvMarkAllRead.click {
            MessageCenterCallback(this, 3).invoke(it)
        }

        // AdapterBinder(18, this) sets up the adapter that renders the headers and rows that
        // refreshList supplies.
        binding.rvMessages.setup(AdapterBinder(18, this))
    }

    /** Opens the row's match detail screen for its sport. */
    fun openMatchDetailFromRow(row: ReservationRow) {
        if (row.sport == MatchSport.BASKETBALL) BasketballDetailActivity.start(this, row.item)
        else FootballDetailActivity.start(this, row.item)
    }

    fun loadData() {
        // Indicators are updated from the current accountRows before any request, so a signed-out
        // user sees the login hint at once.
        updateUnreadIndicators()
        if (isLoggedIn()) {
            val viewModel = viewModel
            // The request uses the arguments "all", 1 and 50. This branch does not call
            // refreshList; the rebuild depends on the messages observer.
            viewModel.launch(false, { DispatchLambda(10, viewModel).invoke(it) }, NoticeListLoader(viewModel, "all", 1, 50, null))
        } else {
            // Signed-out users keep no account rows, so only local reservations can appear.
            accountRows = emptyList()
            refreshList()
        }
    }

    /**
     * Example: 2 account rows and 3 reservations produce 7 models: the account header, 2 rows, the
     * local header and 3 rows. A header is added only when its section has rows.
     */
    fun refreshList() {
        updateUnreadIndicators()
        val data = mutableListOf<Any>()

        if (accountRows.isNotEmpty()) {
            data.add(ReservationHeader(getString(R.string.mine_message_account_section)))
            data.addAll(accountRows)
        }

        val localRows = listOf(
            Pair(MatchSport.FOOTBALL, MatchFollowStore.getReservedItems(MatchSport.FOOTBALL)),
            Pair(MatchSport.BASKETBALL, MatchFollowStore.getReservedItems(MatchSport.BASKETBALL))
        )
            .flatMap { (sport, reservedItems) ->
                reservedItems.map { item ->
                    ReservationRow(
                        sport = sport,
                        item = item,
                        sortTime = if (item.matchTimestamp > 0L) item.matchTimestamp else Long.MAX_VALUE,
                        dateKey = "",
                        timeText = if (item.matchTimestamp > 0L) {
                            // Seconds are converted to milliseconds for Date. A timestamp of 3600
                            // formats as 01:00 when the time zone is UTC.
                            timeFormat.format(Date(item.matchTimestamp * 1_000L))
                        } else {
                            // With no timestamp, the stored time text is shown, or "--:--" when
                            // that is blank.
                            item.time.ifBlank { "--:--" }
                        }
                    )
                }
            }
            .sortedWith(ItemComparator(26, ItemComparator(25, ItemComparator(24, OccurTimeComparator(29, this)))))

        if (localRows.isNotEmpty()) {
            data.add(ReservationHeader(getString(R.string.mine_message_local_section)))
            data.addAll(localRows)
        }

        // The whole list is replaced on every refresh, so rows removed from either source
        // disappear.
        binding.rvMessages.models = data
        val empty = data.isEmpty()
        // The empty layout shows only when both sections are empty.
        if (empty) {
            binding.layoutEmpty.visible()
        } else {
            binding.layoutEmpty.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded each time the screen returns to the foreground, so reservations
        // changed elsewhere appear.
        loadData()
    }

    // The login hint shows while logged out; "mark all read" only while logged in with unread messages.
    fun updateUnreadIndicators() {
        // Both loadData and refreshList call this first, so the views reflect login state and
        // accountRows at that moment.
        val loggedIn = isLoggedIn()
        binding.layoutLoginHint.visibility = if (loggedIn) View.GONE else View.VISIBLE
        binding.tvMarkAllRead.visibility =
            if (loggedIn && accountRows.any { it.unread > 0 }) View.VISIBLE else View.GONE
    }
}

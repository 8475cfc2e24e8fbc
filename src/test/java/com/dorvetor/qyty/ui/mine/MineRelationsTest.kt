/*
 * Checks Mine's pages about other accounts and matches: anchor follows, fans, reservations and the
 * message centre. Each test seeds TestBackend's lists directly, opens the page from Mine and polls
 * with waitFor until the loaded rows or the server lists match. Rows are read through
 * MineTest.rows, which lays a RecyclerView out at a fixed size so its child views exist. Test-side
 * reads and writes of the server's lists are wrapped in synchronized(server), the same lock the
 * follows helper takes. The Config qualifier fixes one screen size for every test.
 */
package com.dorvetor.qyty.ui.mine

import android.content.Intent
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.TestScreens.mine
import com.dorvetor.backend.TestScreens.open
import com.dorvetor.backend.TestScreens.texts
import com.dorvetor.backend.i
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.ReservationHeader
import com.dorvetor.qyty.data.ReservationRow
import com.dorvetor.qyty.ui.mine.MineTest.Companion.rows
import com.dorvetor.qytyxm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Mine's pages about other accounts and matches: anchors, follows and fans, reservations, the message centre. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MineRelationsTest : AppTestBase() {
    companion object {
        /**
         * A getter, so each access reads the server TestBackend currently holds.
         */
        private val server get() = TestBackend.server

        /**
         * Returns, in list order, the ids that uid follows: anchor_uid for anchor_follows,
         * otherwise follow_uid. For example, follows("anchor_follows", 7) over one row {uid 7,
         * anchor_uid 503} gives [503]; a user with no rows gives an empty list.
         */
        fun follows(key: String, uid: Int) = synchronized(server) { server.list(key).filter { it.i("uid") == uid }.map { it.i(if (key == "anchor_follows") "anchor_uid" else "follow_uid") } }
    }

    @Test
    fun followedAnchorShowsInFollowsAndOnItsPage() {
        val me = TestLogin.login("13900160049")
        // The live room opens the anchor page with the anchor's uid.
        val intent = Intent(RuntimeEnvironment.getApplication(), AnchorProfileActivity::class.java).putExtra("extra_uid", 503L)
        // The extra is a Long, and profileData turning non-null shows the page has loaded before
        // the follow button is tapped.
        val anchor = Robolectric.buildActivity(AnchorProfileActivity::class.java, intent).setup().get()
        assertTrue(waitFor { anchor.profileData != null })
        assertEquals("解说小林", anchor.binding.tvName.text.toString())
        anchor.binding.tvFollow.performClick()
        assertTrue(waitFor { anchor.binding.tvFollow.text.toString() == "已关注" })
        // Exactly one anchor follow must exist for this user on the server, the one just tapped.
        assertEquals(listOf(503), follows("anchor_follows", me.id))

        // open taps the given Mine row and returns the screen it started.
        val list = open<MyFollowActivity>(mine(), R.id.itemMineFollowing)
        assertTrue(waitFor { list.relationAdapter.modelCount > 0 })
        val row = rows(list.binding.followListView)[0]
        assertTrue(texts(row).contains("解说小林"))
        // The row opens the anchor's home page, which shows the follow.
        val home = open<UserProfileActivity>(row)
        assertTrue(waitFor { home.binding.tvEditProfile.text.toString() == home.getString(R.string.live_follow_added) })
        assertEquals("解说小林", home.binding.tvName.text.toString())
    }

    @Test
    fun fanIsFollowedBackFromTheFansList() {
        // The fan logs in first only so its account exists; the second login makes me the current
        // user.
        val fan = TestLogin.login("13900160150")
        val me = TestLogin.login("13900160050")
        // The fan's follow of me is written straight into user_follows, so the fans list has one
        // row to show.
        synchronized(server) { server.list("user_follows").add(mutableMapOf("uid" to fan.id, "follow_uid" to me.id, "create_time" to 1L)) }
        val list = open<MyFollowActivity>(mine(), R.id.itemMineFans)
        assertTrue(waitFor { list.relationAdapter.modelCount > 0 })
        val row = rows(list.binding.followListView)[0]
        // The row must show both the fan's nickname and the follow-back label.
        assertTrue(texts(row).containsAll(listOf(fan.nickname, list.getString(R.string.mine_relation_follow_back))))
        row.findViewById<android.view.View>(R.id.tvFollow).performClick()
        // Following back must store exactly one follow from me to the fan, and the reloaded row
        // then shows the mutual label.
        assertTrue(waitFor { follows("user_follows", me.id) == listOf(fan.id) })
        assertTrue(waitFor { texts(rows(list.binding.followListView)[0]).contains(list.getString(R.string.mine_relation_mutual)) })
        // The followed fan is now among all follows.
        list.binding.allFollowTab.performClick()
        assertTrue(waitFor { list.relationAdapter.modelCount > 0 })
        assertTrue(texts(rows(list.binding.followListView)[0]).contains(fan.nickname))
    }

    @Test
    fun reservationIsListedAndCancelled() {
        val me = TestLogin.login("13900160051")
        // matchId 1005 is the same match the reservation row below names, so the server row and
        // the local store describe one match.
        val item = MatchItem("西甲", "", "未开赛", "东湾体育", "南港竞技", "-", "", matchId = "1005")
        // toggleReservation flips the state, so it is called only when the match is not already
        // reserved; calling it on a leftover reservation would remove it.
        if (!MatchFollowStore.isReserved(MatchSport.FOOTBALL, "1005")) MatchFollowStore.toggleReservation(MatchSport.FOOTBALL, "1005", item)
        synchronized(server) {
            server.list("reservations").add(mutableMapOf("booking_id" to 51, "uid" to me.id, "sport" to "football", "match_id" to 1005, "reminded" to 0, "create_time" to 1L))
        }
        val page = open<MyReservationActivity>(mine(), R.id.itemMyReservation)
        // More than one item is awaited and row 1 is read, because row 0 of the list is taken by
        // something other than the match row.
        assertTrue(waitFor { page.binding.reservationListView.adapter!!.itemCount > 1 })
        val row = rows(page.binding.reservationListView)[1]
        assertTrue(texts(row).containsAll(listOf("东湾体育", "南港竞技")))
        // Cancelling must delete this user's reservations on the server and clear the match from
        // the local store.
        row.findViewById<android.view.View>(R.id.tvReservationAction).performClick()
        assertTrue(waitFor { synchronized(server) { server.list("reservations").none { it.i("uid") == me.id } } })
        assertFalse(MatchFollowStore.isReserved(MatchSport.FOOTBALL, "1005"))
    }

    @Test
    fun reservationsShowAfterAnEmptyList() {
        val me = TestLogin.login("13900160053")
        val page = open<MyReservationActivity>(mine(), R.id.itemMyReservation)
        val list = page.binding.reservationListView
        // With no reservations the list view is hidden.
        assertTrue(waitFor { list.visibility == android.view.View.GONE })
        synchronized(server) {
            server.list("reservations").add(mutableMapOf("booking_id" to 53, "uid" to me.id, "sport" to "football", "match_id" to 1005, "reminded" to 0, "create_time" to 1L))
        }
        // After refresh picks up the new row, the list shows again.
        page.binding.pageRefreshLayout.refresh()
        assertTrue(waitFor { list.adapter!!.itemCount > 1 })
        assertEquals(android.view.View.VISIBLE, list.visibility)
    }

    @Test
    fun todayHasOneHeaderWhenSomeMatchesHaveStarted() {
        TestLogin.login("13900160054")
        val page = open<MyReservationActivity>(mine(), R.id.itemMyReservation)
        // Timestamps in seconds: one match started ten minutes ago, one starts in ten minutes, one
        // a day later.
        val now = System.currentTimeMillis() / 1000
        val rows = listOf(now - 600, now + 600, now + 86400).map {
            // Only the last timestamp is above now + 600, so the first two share a dateKey and the
            // third has another; groupByDate must then give two headers even though that day mixes
            // started and unstarted matches.
            ReservationRow(item = MatchItem("西甲", "", "", "", "", "", "", matchTimestamp = it), sortTime = it, dateKey = if (it > now + 600) "2026-05-02" else "2026-05-01")
        }
        assertEquals(2, page.groupByDate(rows).count { it is ReservationHeader })
    }

    @Test
    fun messageCentreShowsNoticesAndMarksThemRead() {
        val me = TestLogin.login("13900160052")
        // The map is kept because the server's list holds this same object, so the final check
        // sees the read flag the server writes into it.
        val notice = mutableMapOf<String, Any?>("id" to 5201, "uid" to me.id, "category" to "system", "title" to "系统通知", "preview" to "签到积分已到账",
            "updated_at" to System.currentTimeMillis(), "read" to false, "target" to mapOf("type" to "", "url" to ""))
        synchronized(server) { server.list("notices").add(notice) }
        val centre = open<MineMessageCenterActivity>(mine(), R.id.itemMyMessage)
        assertTrue(waitFor { centre.accountRows.isNotEmpty() })
        // rows is called only for its layout, so texts finds row views inside the list.
        assertTrue(texts(centre.binding.rvMessages.also { rows(it) }).contains("签到积分已到账"))
        centre.binding.tvMarkAllRead.performClick()
        assertTrue(waitFor { synchronized(server) { notice["read"] == true } })
    }
}

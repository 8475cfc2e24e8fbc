/*
 * Checks the live tab of MainActivity under Robolectric against the shared test server. It covers
 * the category pages, the follow page, the reservation list in the page header, a card opening its
 * live room, and what the all page does when the live list or banner request fails. Before the
 * class runs, an anchor, lives 391 and 392 and a banner pointing at 391 are seeded. Seeding is
 * skipped when anchor 591 already exists, so it happens once per server. liveTab builds the main
 * screen and finds its AnchorLiveFragment, open taps a category tab and waits for its page, and
 * failing swaps one server route for an error while a block runs.
 */
package com.dorvetor.qyty.ui.live

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.media3.session.MediaSessionService
import com.dorvetor.qyty.service.LivePlaybackService
import android.view.ViewGroup
import android.widget.TextView
import com.dorvetor.backend.ApiError
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.databinding.FragmentAnchorLiveBinding
import com.dorvetor.qyty.databinding.ItemLiveReservationBinding
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.qytyxm.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live tab (job 22): banners, the four category pages, the follow page, reservations and a card into its room. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LiveTabTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            val s = TestBackend.server
            synchronized(s) {
                if (s.byId("anchors", 591, "uid") == null) {
                    s.list("anchors").add(mutableMapOf("uid" to 591, "name" to "测试主播591", "avatar" to "", "fans_count" to 10))
                    // Live 391 belongs to anchor 591 in class 1, and live 392 belongs to uid 502
                    // in class 2. Both are native_stream rooms with only an HLS address.
                    for ((id, cls) in listOf(391 to 1, 392 to 2)) s.list("lives").add(mutableMapOf("id" to id, "uid" to (if (id == 391) 591 else 502),
                        "class_id" to cls, "title" to "测试直播$id", "cover" to "", "islive" to 1, "viewers" to 99999, "chatroom_id" to "live_$id",
                        "stream" to "native_stream", "play_url_hls" to "${TestBackend.url}/media/live/$id.m3u8"))
                    // Inserted at index 0, so this banner comes first in the list.
                    s.list("banners").add(0, mutableMapOf("type" to "live", "id" to 91, "live_id" to 391, "title" to "测试横幅391", "sport" to "football"))
                }
            }
        }
    }

    /**
     * Trimmed, non-empty texts of the shown TextViews under view, depth first. A hidden view drops
     * its whole subtree, and null gives an empty list.
     */
    private fun texts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun liveTab(): AnchorLiveFragment {
        // setup() brings the main screen to resumed before the live item is selected.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.i_live
        // The waitFor results are not checked here. The first calls below throw if the fragments
        // never appear.
        waitFor(5) { main.supportFragmentManager.fragments.any { it is LivePageFragment && it.isResumed } }
        val page = main.supportFragmentManager.fragments.first { it is LivePageFragment }
        // The AnchorLiveFragment is among the live page's child fragments and is used only once
        // its view exists.
        waitFor(5) { page.childFragmentManager.fragments.any { it is AnchorLiveFragment && it.view != null } }
        return page.childFragmentManager.fragments.first { it is AnchorLiveFragment } as AnchorLiveFragment
    }

    /** The category page that [tab] shows once it is tapped, after its cards come in. */
    private fun open(anchor: AnchorLiveFragment, tab: TextView?, category: Int, shown: String): AnchorLiveCategoryFragment {
        // A null tab taps nothing; this is used for the page that is already showing.
        tab?.performClick()
        // Pages are matched by category number and resumed state, so only the resumed page of that
        // category counts.
        val page = { anchor.childFragmentManager.fragments.filterIsInstance<AnchorLiveCategoryFragment>().firstOrNull { it.category == category && it.isResumed } }
        // The page counts once any of its shown texts contains shown. Otherwise the assertion
        // fails and names the category.
        assertTrue("category $category never showed $shown", waitFor(10) { texts(page()?.view).any { shown in it } })
        return page()!!
    }

    @Test
    fun liveTabShowsCategoriesFollowsReservationsAndOpensARoom() {
        TestLogin.logout()
        val anchor = liveTab()
        val tabs = anchor.binding as FragmentAnchorLiveBinding
        // In this test, category 0 is the page shown first, 1 is reached through the football tab,
        // 2 through the basketball tab and 3 through the follow tab.
        val all = open(anchor, null, 0, "测试直播391")
        assertTrue("all page: ${texts(all.view)}", waitFor { texts(all.view).containsAll(listOf("测试横幅391", "测试直播392", "西岭流浪者")) })
        val football = texts(open(anchor, tabs.tvReserveFootball, 1, "测试直播391").view)
        // Live 392 is in class 2, so the football page must not list it. Live 391, in class 1,
        // must likewise be absent from the basketball page.
        assertFalse(football.any { "测试直播392" in it })
        val basketball = texts(open(anchor, tabs.tvReserveBasketball, 2, "测试直播392").view)
        assertFalse(basketball.any { "测试直播391" in it })
        // While logged out, the follow page shows its empty text for followed anchors.
        open(anchor, tabs.tvReserveFollow, 3, "关注的主播暂未开播")

        // Logged in, the user books and cancels a match in the reservation module.
        TestLogin.login("13900190022")
        // The user's uid is read from the server's token map, keyed by the token that the login
        // stored in UserCache.
        val uid = TestBackend.server.tokens[UserCache.getInstance().token]!!
        // Match 1004 is first unbooked locally if needed, so the first tap below books it instead
        // of cancelling it.
        if (MatchFollowStore.isReserved(MatchSport.FOOTBALL, "1004")) MatchFollowStore.toggleReservation(MatchSport.FOOTBALL, "1004")
        val list = open(anchor, tabs.tvReserveAll, 0, "西岭流浪者").headerBinding!!.reservationList
        // Finds the row whose home team is 西岭流浪者 among the list's children. The views are bound
        // again on each call, so the row shows current texts.
        val row = { (0 until list.childCount).map { ItemLiveReservationBinding.bind(list.getChildAt(it)) }.first { it.homeTeam.text == "西岭流浪者" } }
        // match_id is compared with 1004L, so a row matches only if it stores the id as a Long.
        // The server lock is held while the list is read.
        val booked = { synchronized(TestBackend.server) { TestBackend.server.list("reservations").any { it["uid"] == uid && it["match_id"] == 1004L } } }
        row().action.performClick()
        // The action text changes at once, before the server check.
        assertEquals("已预约", row().action.text)
        assertTrue(waitFor { booked() })
        Thread.sleep(450)
        row().action.performClick()
        assertTrue(waitFor { !booked() })

        // The follow page holds the rooms of followed anchors only; a card opens the live room with its room.
        synchronized(TestBackend.server) { TestBackend.server.list("anchor_follows").add(mutableMapOf("uid" to uid, "anchor_uid" to 591)) }
        val follow = open(anchor, tabs.tvReserveFollow, 3, "测试直播391")
        // Live 392 and the 西甲焦点战 room belong to anchors this user does not follow, so neither may
        // show.
        assertFalse(texts(follow.view).any { "测试直播392" in it || "西甲焦点战" in it })
        val rv = follow.binding.rvLive
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { v -> texts(v).any { "测试直播391" in it } }.performClick()
        // The card tap starts the live room, and its intent is taken off the activity's queue.
        val next = shadowOf(follow.requireActivity()).nextStartedActivity
        assertEquals(LiveDetailActivity::class.java.name, next.component?.className)
        // The room's player binds the playback service, as in LiveRoomTest.
        val cn = ComponentName(follow.requireContext(), LivePlaybackService::class.java)
        // setupService runs onCreate before onBind. The binder is registered for the service's
        // component, so the room's controller connects to it.
        val service = Robolectric.setupService(LivePlaybackService::class.java).onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(cn))
        shadowOf(follow.requireActivity().application).setComponentNameAndServiceForBindService(cn, service)
        val room = Robolectric.buildActivity(LiveDetailActivity::class.java, next).setup().get()
        // Live 391 was seeded with only an HLS address, so that address must become the room's
        // play URL.
        assertTrue(waitFor { room.playUrl == "${TestBackend.url}/media/live/391.m3u8" })
    }

    /** Runs [block] while the replacement answers [path] with an error. */
    private fun failing(path: String, block: () -> Unit) {
        // getValue throws if no route is registered for path.
        val real = TestBackend.server.routes.getValue(path)
        TestBackend.server.routes[path] = { throw ApiError("服务繁忙") }
        // The real handler is put back even when block throws, so a failed assertion does not
        // leave the route failing for later tests.
        try { block() } finally { TestBackend.server.routes[path] = real }
    }

    @Test
    fun aFailedLiveListShowsTheErrorStateAndARefreshRecovers() {
        lateinit var page: AnchorLiveCategoryFragment
        failing("/api/live") {
            // Only the all page, category 0, is examined.
            page = liveTab().childFragmentManager.fragments.filterIsInstance<AnchorLiveCategoryFragment>().first { it.category == 0 }
            // While the route fails, the list is hidden and the refresh layout sits in state None.
            assertTrue("the list still shows", waitFor { !page.binding.rvLive.isShown && page.binding.page.state == RefreshState.None })
        }
        // With the route restored, a refresh loads the list and live 391 appears.
        page.binding.page.autoRefresh()
        assertTrue(waitFor { texts(page.view).any { "测试直播391" in it } })
    }

    @Test
    fun aFailedBannerRequestFallsBackToTheLiveRoomsThatAreNotNative() {
        synchronized(TestBackend.server) {
            // Live 393 is added if absent, in class 3, with stream pull_stream and an FLV
            // play_url.
            if (TestBackend.server.byId("lives", 393) == null) TestBackend.server.list("lives").add(mutableMapOf("id" to 393, "uid" to 591, "class_id" to 3,
                "title" to "测试拉流直播393", "islive" to 1, "viewers" to 1, "stream" to "pull_stream", "play_url" to "${TestBackend.url}/media/live/393.flv"))
        }
        failing("/api/live/banner") {
            val page = liveTab().childFragmentManager.fragments.filterIsInstance<AnchorLiveCategoryFragment>().first { it.category == 0 }
            assertTrue(waitFor { page.banners.isNotEmpty() })
            // The fallback banners must resolve to live 393 alone. Lives 391 and 392 are seeded as
            // native_stream.
            assertEquals(listOf(393), page.banners.map { it.getResolvedLiveId() })
        }
    }

    @Test
    fun theShareBannerSharesAPosterThroughTheFileProvider() {
        val page = liveTab().childFragmentManager.fragments.filterIsInstance<AnchorLiveCategoryFragment>().first { it.category == 0 }
        // The test waits for custom banners to arrive, then takes the first banner whose action
        // type is share.
        assertTrue(waitFor { page.banners.any { it.isCustom() } })
        val share = page.banners.first { it.getResolvedActionType() == "share" }
        val pager = page.headerBinding!!.topBannerPager
        // The pager moves without animation to the position that bannerVirtualPosition gives for
        // the share banner's index.
        pager.setCurrentItem(page.bannerVirtualPosition(page.banners.indexOf(share)), false)
        // The banner's card is found by the tag that bannerTrackTag gives for it.
        val card = { pager.findViewWithTag<View>(AnchorLiveCategoryFragment.bannerTrackTag(share)) }
        assertTrue(waitFor { card() != null })
        card().performClick()
        val activity = shadowOf(page.requireActivity())
        // The share goes through a chooser, whose wrapped intent carries the poster as its stream.
        assertTrue(waitFor { activity.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        val sent = activity.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val poster = sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The poster URI uses the app's file provider authority and points at
        // live_banner_share.png under cache. The file in the cache directory must also be
        // non-empty.
        assertEquals("com.dorvetor.qytyxm.fileprovider", poster.authority)
        assertEquals("/cache/live_banner_share.png", poster.path)
        assertTrue(java.io.File(page.requireContext().cacheDir, "live_banner_share.png").length() > 0)
    }
}

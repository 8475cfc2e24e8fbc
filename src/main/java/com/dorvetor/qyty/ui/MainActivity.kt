/*
 * Hosts five bottom-navigation tabs as fragments that are added once and afterwards shown or
 * hidden. It also runs the screen's background work: the app update check, unread counts for the
 * message-tab badge, a queue of goal banners, and routing of tyzbpush links. FlowEvent events and
 * the group unread listener are handed to MainActivityEventHandler kinds bound to this activity.
 * mainHandler carries the posted and delayed work (launch intents, badge refresh, banner
 * timeouts), and onDestroy empties it.
 */
package com.dorvetor.qyty.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.GoalEvent
import com.dorvetor.qyty.data.MessageUnreadChangedEvent
import com.dorvetor.qyty.databinding.ActivityMainBinding
import com.dorvetor.qyty.ui.database.DatabasePageFragment
import com.dorvetor.qyty.ui.event.EventPageFragment
import com.dorvetor.qyty.ui.live.LivePageFragment
import com.dorvetor.qyty.ui.mine.MinePageFragment
import com.dorvetor.qyty.ui.social.MessagePageFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.event.FlowBean
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.MatchRemindEvent
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.interceptor.GlobalHeaderInterceptor
import com.dorvetor.tybase.model.UpdateInfo
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.vm.BaseViewModel
import com.drake.net.Get
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.DeepLinkRouter
import unnamed.MainActivityEventHandler
import unnamed.MainConfigSetup
import unnamed.MainThreadTask
import unnamed.RegionFlags
import unnamed.checkUserState
import java.util.ArrayDeque

/** The main screen: bottom tabs, the goal banner, the message badge and the launch link. */
class MainActivity : ShyBaseActivity<BaseViewModel, ActivityMainBinding>() {
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Goals waiting for the banner. showNextGoalBanner polls from the head, so they show in queue
     * order.
     */
    val goalEventQueue = ArrayDeque<GoalEvent>()
    /**
     * Set false when the queue is found empty, and true while a banner is on screen.
     */
    var isBannerShowing = false
    var liveTabEnabled = RegionFlags.isXiaomiYouthAllowed()
    var messageTabEnabled = false
    var pendingTabSwitch = false
    /**
     * Fragment factories keyed by menu ID. showTab calls one only when no fragment with that tab's
     * tag exists yet.
     */
    private val tabs = mapOf<Int, () -> Fragment>(
        R.id.i_event to ::EventPageFragment,
        R.id.i_live to ::LivePageFragment,
        R.id.i_message to ::MessagePageFragment,
        R.id.i_data to ::DatabasePageFragment,
        R.id.i_mine to ::MinePageFragment,
    )
    /**
     * Kept as a single instance so scheduleTabHint can cancel a pending refresh before posting a
     * new one.
     */
    private val tabHint = Runnable { refreshUnreadBadge() }

    override fun initView(mBinding: ActivityMainBinding) {
        // The message tab needs both the region check and the resource default to be true.
        messageTabEnabled = RegionFlags.canUseXiaomiFeature() && resources.getBoolean(R.bool.main_message_tab_default_enabled)
        updateTabVisibility()
        updateMessageTabVisibility(messageTabEnabled)
        mBinding.bottomNavigation.setOnItemSelectedListener { showTab(it.itemId) }
        // After a recreation the fragment manager already holds the restored tabs, so the first
        // tab is added only on a fresh start.
        if (supportFragmentManager.fragments.isEmpty()) showTab(R.id.i_event)
    }

    override fun initObserve() {
        RongGroupManager.registerUnreadBadgeListener(MainActivityEventHandler(this, 0))
        FlowEvent.observe(this, FlowBean::class.java, onEvent = MainActivityEventHandler(this, 2))
        FlowEvent.observe(this, GoalEvent::class.java, onEvent = MainActivityEventHandler(this, 3))
        FlowEvent.observe(this, MatchRemindEvent::class.java, onEvent = MainActivityEventHandler(this, 4))
        FlowEvent.observe(this, MessageUnreadChangedEvent::class.java, onEvent = MainActivityEventHandler(this, 5))
    }

    override fun initData() {
        // Posted instead of run directly, so the launch intent is handled after the current
        // main-thread work.
        mainHandler.post(MainThreadTask(this, intent, 1))
        lifecycleScope.launch { MainConfigSetup() }
        lifecycleScope.launch {
            val headers: GlobalHeaderInterceptor.Companion = GlobalHeaderInterceptor.Companion
            // Any failure of the update request becomes null, which is still handed to the
            // handler.
            val update = runCatching {
                coroutineScope {
                    Get<UpdateInfo>(HostManager.currentHost + "/api/app/update") {
                        param("channel", headers.packageChannel)
                        param("version", headers.appVersionName)
                        param("versionCode", headers.appVersionCode)
                        param("packageName", packageName)
                    }.await()
                }
            }.getOrNull()
            MainActivityEventHandler(this@MainActivity, 1).invoke(update)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mainHandler.post(MainThreadTask(this, intent, 1))
    }

    /** Opens what a `tyzbpush://open?type&target_type&target_url` link names. */
    fun handleLaunchIntent(intent: Intent?) {
        // Intents without data, or with any other scheme, are ignored.
        val link = intent?.data?.takeIf { it.scheme == "tyzbpush" } ?: return
        // Every query parameter becomes a map entry, and a missing value becomes an empty string.
        // For example, open?type=1&target_url=x gives {type=1, target_url=x}.
        DeepLinkRouter.PRIMARY.openFromParams(this, link.queryParameterNames.associateWith { link.getQueryParameter(it).orEmpty() })
    }

    private fun showTab(id: Int): Boolean {
        // An unknown ID returns false, so the navigation view keeps its current selection.
        val create = tabs[id] ?: return false
        val tag = "tab_$id"
        supportFragmentManager.beginTransaction().apply {
            // All other fragments are hidden in the same transaction, leaving only the chosen tab
            // visible. commitNow applies the change before the listener returns.
            supportFragmentManager.fragments.filter { it.tag != tag }.forEach { hide(it) }
            supportFragmentManager.findFragmentByTag(tag)?.let { show(it) } ?: add(binding.fragmentContainer.id, create(), tag)
        }.commitNow()
        return true
    }

    fun selectTab(id: Any?) {
        // Hidden items are never selected, for example the live tab while liveTabEnabled is false.
        // Setting selectedItemId runs the same listener as a tap.
        if (id is Int && binding.bottomNavigation.menu.findItem(id)?.isVisible == true) binding.bottomNavigation.selectedItemId = id
    }

    fun updateTabVisibility() {
        // The live tab's visibility follows liveTabEnabled, which starts from the region flag when
        // the activity is constructed.
        binding.bottomNavigation.menu.findItem(R.id.i_live)?.isVisible = liveTabEnabled
    }

    fun updateMessageTabVisibility(enabled: Boolean) {
        messageTabEnabled = enabled
        // Entries coupled to the message tab (private chat in profiles and the live room) follow it.
        com.dorvetor.qyty.data.MessageFeatureStore.INSTANCE.updateTabEnabled(enabled)
        binding.bottomNavigation.menu.findItem(R.id.i_message)?.isVisible = enabled
        // Disabling the tab also removes its badge.
        if (!enabled) updateMessageBadge(0, false)
    }

    fun refreshUnreadBadge() {
        lifecycleScope.launch { checkUserState() }
    }

    /** Refreshes the badge once a burst of messages has settled. */
    fun scheduleTabHint() {
        // Each call restarts the 500 ms timer. Ten calls 100 ms apart therefore cause one refresh,
        // 500 ms after the last call.
        mainHandler.removeCallbacks(tabHint)
        mainHandler.postDelayed(tabHint, 500L)
    }

    fun updateMessageBadge(count: Int, showDot: Boolean) {
        val nav = binding.bottomNavigation
        // A zero or negative count without a dot removes the badge.
        if (count <= 0 && !showDot) return nav.removeBadge(R.id.i_message)
        // The number is cleared first so a dot-only badge shows no stale count. Count 3 shows 3,
        // and count 0 with showDot shows a plain dot.
        nav.getOrCreateBadge(R.id.i_message).apply { clearNumber(); if (count > 0) number = count }
    }

    fun openMatchDetail(matchId: Int, sport: String) {
        DeepLinkRouter.PRIMARY.openMatchDetail(this, sport, matchId.toString(), 0L)
    }

    /** Shows the queued goals one at a time, each for five seconds. */
    fun showNextGoalBanner() {
        // An empty queue ends the chain and leaves isBannerShowing false.
        val event = goalEventQueue.poll()
        isBannerShowing = event != null
        event ?: return
        val container = binding.goalNotificationContainer
        val banner = layoutInflater.inflate(R.layout.layout_goal_notification, container, false)
        banner.findViewById<TextView>(R.id.tvGoalMinute).text = event.minute
        banner.findViewById<TextView>(R.id.tvGoalHome).text = event.homeTeam
        banner.findViewById<TextView>(R.id.tvGoalAway).text = event.awayTeam
        banner.findViewById<TextView>(R.id.tvGoalScore).text = "${event.homeScore} - ${event.awayScore}"
        banner.findViewById<View>(R.id.tvGoalHomeIndicator).visibility = if (event.isHomeGoal) View.VISIBLE else View.INVISIBLE
        banner.findViewById<View>(R.id.tvGoalAwayIndicator).visibility = if (event.isHomeGoal) View.INVISIBLE else View.VISIBLE
        banner.findViewById<ImageView>(R.id.ivGoalIcon)
            .setImageResource(if (event.isFootball) R.drawable.ic_goal_football else R.drawable.ic_goal_basketball)
        // A match ID that is not a number opens match 0.
        banner.click { openMatchDetail(event.matchId.toIntOrNull() ?: 0, if (event.isFootball) "football" else "basketball") }
        container.addView(banner)
        // After five seconds the banner is removed and the next queued goal is shown. Banners
        // therefore never overlap, and the chain stops when the queue is empty.
        mainHandler.postDelayed({
            container.removeView(banner)
            showNextGoalBanner()
        }, 5000L)
    }

    override fun onDestroy() {
        // Drops pending banner timeouts, the badge refresh and launch-intent tasks, so none of
        // them run against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        RongGroupManager.registerUnreadBadgeListener(null)
        super.onDestroy()
    }

    data class UnreadSummary(val unreadCount: Int = 0, val showDot: Boolean = false)

    companion object {
        const val ROUTE_CODE = 0

        /** Unread notices and conversations from /api/message/home; zero when it can't be read. */
        @JvmStatic
        suspend fun loadUnreadSummary(activity: MainActivity): UnreadSummary = runCatching {
            // Adds up the unread field of every entry in the conversations and notices arrays. A
            // missing array or a non-integer value counts as 0. Unread values 2 and 3 plus 1 give
            // a count of 6, and showDot stays false. Any failure gives the default zero summary.
            val home = coroutineScope { Get<JsonObject>(HostManager.authenticatedHostOrCurrent + "/api/message/home").await() }
            UnreadSummary(listOf("conversations", "notices").sumOf { key ->
                home[key]?.jsonArray?.sumOf { it.jsonObject["unread"]?.jsonPrimitive?.intOrNull ?: 0 } ?: 0
            })
        }.getOrDefault(UnreadSummary())
    }
}

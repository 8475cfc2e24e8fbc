package com.dorvetor.qyty.ui.live

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.dorvetor.qyty.data.LiveContentReportRequest
import com.dorvetor.qyty.data.LiveFloatSettingStore
import com.dorvetor.qyty.data.LiveItem
import com.dorvetor.qyty.data.LiveLoginPromptPolicy
import com.dorvetor.qyty.data.LiveLoginPromptWatchStore
import com.dorvetor.qyty.data.YouthModeStore
import com.dorvetor.qyty.databinding.ActivityLiveDetailBinding
import com.dorvetor.qyty.service.LiveFloatingWindowService
import com.dorvetor.qyty.service.LivePlaybackService
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.model.LiveChatMessage
import com.dorvetor.tybase.utils.showToast
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dorvetor.tybase.utils.gone
import unnamed.ChatSender
import unnamed.DispatchRunnable
import unnamed.LiveDetailCallback
import unnamed.LiveLoginPromptTask
import unnamed.LiveSourceType
import unnamed.LivePlayerControls
import unnamed.LiveRoomController
import unnamed.PlaybackStatsReporter
import unnamed.hideChatPanelAfterDelay
import unnamed.LiveViewModel
import unnamed.liveDetailLoader
import unnamed.reportLiveContent
import unnamed.watchThresholdCoroutine
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorvetor.qyty.data.LiveNoticeCrypto
import com.dorvetor.qyty.data.LivePlaySource
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.ui.mine.AnchorProfileActivity
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.visible
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.coroutineScope
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.tybase.event.FlowEvent
import unnamed.CallbackRouter
import unnamed.ChatSource
import unnamed.ClickActionLambda
import unnamed.LiveChatActionHandler
import unnamed.LiveCastController
import unnamed.LiveCommentDialogHelper
import unnamed.LiveDetailController
import unnamed.LiveDetailLayoutHelper
import unnamed.LiveDetailLazyProvider
import unnamed.LiveEndReviewPanel
import unnamed.LiveGuestJoinNotifier
import unnamed.LiveFloatController
import unnamed.LiveHeartbeatReporter
import unnamed.LiveStatsTracker
import unnamed.LiveTab
import unnamed.MapTransformer
import unnamed.MatchInfo
import unnamed.PeriodicPollTask
import unnamed.PrivateChatAnchor
import unnamed.ReserveInfo
import unnamed.RetentionTracker
import unnamed.SampleReporter
import unnamed.SecureScreen
import unnamed.ValueSupplier
import unnamed.checkTextInChat
import unnamed.delayedFinish
import unnamed.fetchAnchorSchedule

/** The live room: plays the room's stream through [LivePlaybackService] and reports watch time. */
class LiveDetailActivity : ShyBaseActivity<LiveViewModel, ActivityLiveDetailBinding>() {
    class PromptHolder { var dialog: Dialog? = null }

    @JvmField var liveId = 0
    @JvmField var anchorId = 0
    @JvmField var anchorName = ""
    @JvmField var anchorAvatarUrl = ""
    @JvmField var programTitle = ""
    @JvmField var isReplay = false
    @JvmField var chatRoomId = ""
    @JvmField var guestChatJoined = false
    @JvmField var playUrl = ""
    @JvmField var recRequestId = ""
    @JvmField var recScene = ""
    @JvmField var recRank = 0
    @JvmField var algorithmVersion = ""
    @JvmField var sourcePage = ""
    @JvmField var sourcePosition = ""
    @JvmField var retryCount = 0
    @JvmField var playbackJob: Job? = null
    @JvmField var imConnectAllowed = false
    @JvmField var loginPromptPolicy = LiveLoginPromptPolicy()
    @JvmField var loginPromptJob: Job? = null
    @JvmField var watchSaveJob: Job? = null
    @JvmField var watchMs = 0L
    @JvmField val promptHolder = PromptHolder()
    var awaitingOverlayPermission
        get() = overlayRequested
        set(value) { overlayRequested = value }
    /** The tab on screen and the schedule day and entry it shows; together they identify a schedule chat. */
    @JvmField var selectedTab = 0
    @JvmField var scheduleDate = ""
    @JvmField var scheduleKey = ""
    private var controllerFuture: ListenableFuture<MediaController>? = null
    /** The media3 controller of [LivePlaybackService]; a field, so it does not clash with Activity.getMediaController. */
    @JvmField var mediaController: MediaController? = null
    /** Set while the player is paused for a dialog with no controller, or until the controller connects. */
    @JvmField var playerSuspended = false
    @JvmField var resumeAfterDialog = false
    /** Playback was asked for before the controller connected. */
    @JvmField var playerPending = false
    @JvmField var controlsVisible = false
    /** Hides the video controls after a delay; restarted by [startLiveTimer]. */
    @JvmField var refreshJob: Job? = null
    @JvmField var floatingWindowActive = false
    @JvmField val visitedLiveIds = mutableSetOf<Int>()
    @JvmField var shareCount = 0
    @JvmField var fallbackPlayUrl = ""
    /** The chat tab's fragment while it is attached; messages of blocked users are removed from it. */
    @JvmField var chatFragment: LiveDetailChatFragment? = null
    @JvmField var privateChatFragment: LiveDetailPrivateChatFragment? = null
    @JvmField var scheduleFragment: LiveDetailScheduleFragment? = null
    /** The room's sport, passed to the schedule tab. */
    @JvmField var sportName = ""
    @JvmField var joinTimeMs = 0L
    /** Substitute nicknames for admins without a usable name, by message key. */
    @JvmField val sentMessageIds = HashMap<String, String>()
    val playbackReporter by lazy { LiveDetailCallback(this, 11).invoke() as PlaybackStatsReporter }
    val seekController by lazy { LiveDetailCallback(this, 26).invoke() as LivePlayerControls }
    val roomController by lazy { LiveDetailCallback(this, 10).invoke() as LiveRoomController }
    val infoPanel by lazy { LiveDetailCallback(this, 14).invoke() as unnamed.LiveInfoPanel }
    val bottomPanel by lazy { LiveDetailCallback(this, 15).invoke() as unnamed.LiveBottomPanel }
    val newMessageWatcher = lazy { LiveDetailLazyProvider(this, 2).invoke() as ChatSender }
    /** The tab shown below the video. */
    @JvmField var currentTab = LiveSourceType.CHAT
    private val sentDanmakuStats = DanmakuStats()

    // The room's state as its observers (MapTransformer) keep it.
    val promptStateController get() = promptHolder
    @JvmField var followed = false
    /** Set once a room has loaded; a later return from the background then refreshes its notice. */
    @JvmField var wasInBackground = false
    @JvmField var lastEntryRefreshMs = 0L
    @JvmField var chatTabVisible = false
    @JvmField var selectedSourceKey = "auto"
    @JvmField var viewerCount = 0
    /** The anchor's follower count, handed on with a follow. */
    @JvmField var sportId = 0
    @JvmField var durationSec = 0
    @JvmField var lastMessageTimeMs = 0L
    @JvmField var playSources: List<LivePlaySource> = emptyList()
    /** The stream was switched by hand or fell back; a reload keeps the switched stream. */
    @JvmField var sourceSwitched = false
    /** The FLV stream of the room, played first; [fallbackPlayUrl] (HLS) takes over when it fails. */
    @JvmField var lastPlayUrl = ""
    @JvmField var resumePositionMs = 0L
    @JvmField var coverUrl = ""
    /** The guests' "entered the room" feed over the video, while the chat room is joined. */
    @JvmField var queueJob: Job? = null
    @JvmField var connectRetryCount = 0
    @JvmField var chatJoinPending = false
    @JvmField var guestChatPending = false
    @JvmField var chatRoomLeft = false
    @JvmField var pendingHistoryRoomId = ""
    @JvmField var pendingChatJoinToken = ""
    @JvmField var connectAttemptToken = ""
    @JvmField var liveNoticeCrypto: LiveNoticeCrypto? = null
    /** Polls the watch heartbeat while the room is live. */
    @JvmField var chatRefreshJob: Job? = null
    @JvmField var secureScreen = false
    /** The login state the IM token was asked for. */
    @JvmField var guestMode = false
    @JvmField var privateTabRequested = false
    @JvmField var endReviewDialog: LiveEndReviewPanel? = null
    /** The schedule tab's arguments as its fragment was built with them. */
    @JvmField var scheduleLiveId = 0
    @JvmField var scheduleAnchorId = 0
    @JvmField var scheduleArgAnchorName = ""
    @JvmField var scheduleArgSport = ""
    @JvmField var overlayRequested = false
    /** The match shown in the room's match and lineup tabs. */
    @JvmField val chatTabHolder = MatchInfo(this)
    @JvmField val tabList = ArrayList<LiveTab>()
    /** The notice box under the video. */
    val chatPanel by lazy { LiveDetailController(binding, LiveDetailLazyProvider(this, 10)) }
    val playerStateController by lazy { LiveDetailLayoutHelper(this, binding, chatPanel, LiveDetailLazyProvider(this, 16)) }
    val retentionTracker = lazy { RetentionTracker(LiveDetailLazyProvider(this, 8), MapTransformer(this, 29)) }
    val chatUiMutationController = lazy { SecureScreen(window) }
    val inputBarHolder = lazy { LiveCommentDialogHelper(this, ::sendChatMessage) }
    val endReviewController = EndReviewState()
    val castController by lazy {
        LiveCastController(this, unnamed.LifecycleScopeUtils.scopeOf(this), binding.layoutCastButton, LiveDetailCallback(this, 23),
            LiveDetailCallback(this, 25), ValueSupplier(this, 24), LiveDetailCallback(this, 23), LiveDetailCallback(this, 25))
    }
    val heartbeatReporter by lazy {
        SampleReporter(LiveHeartbeatReporter(this), lifecycleScope, statsTracker) { danmaku, seconds -> liveDetailLoader(danmaku, seconds) }
    }
    /** The tip beside the float-window button: shown while the room plays, until the user closes it. */
    val floatController by lazy { LiveFloatController(binding.floatTip) }
    /** Back from the overlay-permission screen (CallbackRouter 17). */
    @JvmField val overlayPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackRouter(17, this))

    /** The end-of-live review is offered once per room load. */
    class EndReviewState {
        @JvmField var shown = false
        fun reset() { shown = false }
    }

    /** Danmaku this room sent successfully. */
    class DanmakuStats { @JvmField var sentCount = 0 }

    /** The player state the danmaku sender reads on each line (LiveDetailLazyProvider 12): whether the switch has danmaku on. */
    class PlayerStateHolder(@JvmField val playerState: Boolean)
    val playerStateHolder get() = PlayerStateHolder(playerStateController.barrageOn)

    override fun initView(binding: ActivityLiveDetailBinding) {
        liveId = intent.getIntExtra("extra_live_id", 0)
        programTitle = intent.getStringExtra("extra_title").orEmpty()
        recRequestId = intent.getStringExtra("extra_rec_request_id").orEmpty()
        recScene = intent.getStringExtra("extra_rec_scene").orEmpty()
        recRank = intent.getIntExtra("extra_rec_rank", 0)
        algorithmVersion = intent.getStringExtra("extra_algorithm_version").orEmpty()
        sourcePage = intent.getStringExtra("extra_source_page").orEmpty()
        sourcePosition = intent.getStringExtra("extra_source_position").orEmpty()
        binding.tvLiveTitle.text = programTitle
        // Each control runs its handler of the room's dispatcher.
        binding.ivBack.click { MapTransformer(this, 2)(it) }
        binding.etComment.click { MapTransformer(this, if (isGuest()) 24 else 13)(it) }
        binding.etCommentLandscape.click { MapTransformer(this, if (isGuest()) 25 else 14)(it) }
        binding.layoutInputBar.click { if (isGuest()) MapTransformer(this, 22)(it) }
        binding.layoutLandscapeInput.click { if (isGuest()) MapTransformer(this, 23)(it) }
        binding.tvQuality.click { MapTransformer(this, 15)(it) }
        binding.tvReport.click { MapTransformer(this, 16)(it) }
        binding.ivOfflineRetry.click { MapTransformer(this, 17)(it) }
        binding.ivOrientationLock.click { MapTransformer(this, 18)(it) }
        binding.ivDanmakuToggle.click { MapTransformer(this, 19)(it) }
        binding.ivRotate.click { MapTransformer(this, 20)(it) }
        binding.ivFullscreen.click { MapTransformer(this, 20)(it) }
        binding.ivFloatWindow.click { MapTransformer(this, 21)(it) }
        binding.tvFollow.click { MapTransformer(this, 26)(it) }
        binding.ivNoticeClose.click { chatPanel.setPanelShown(false) }
        binding.floatTip.click { unnamed.LambdaDispatcher2(floatController, binding, 21).invoke(it) }
        castController.updateCastButton()
        binding.layoutCastButton.click { unnamed.UiActionDispatcher(28, castController)(it) }
        binding.playerView.setOnClickListener { LiveDetailCallback(this, 24).invoke() }
        listOf(binding.tvTabChat to LiveTab.CHAT, binding.tvTabMatch to LiveTab.MATCH, binding.layoutTabPrivateChat to LiveTab.PRIVATE_CHAT,
            binding.tvTabSchedule to LiveTab.SCHEDULE, binding.tvTabLineup to LiveTab.LINEUP).forEach { (view, tab) -> view.click { selectTab(tab, false) } }
        binding.layoutContentContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { tabList.getOrNull(position)?.let { if (it != currentTab) selectTab(it, false) } }
        })
        playerStateController.applyOrientation()
        playerStateController.updateBarrageIcon()
        viewModel.liveItemState.observe(this) { MapTransformer(this, 4)(it) }
        viewModel.noticeRefresh.observe(this) { MapTransformer(this, 5)(it) }
        viewModel.loginPromptPolicy.observe(this) { MapTransformer(this, 6)(it) }
        viewModel.imTokenResult.observe(this) { MapTransformer(this, 7)(it) }
        viewModel.keyHolder.observe(this) { MapTransformer(this, 8)(it) }
        viewModel.chatHistory.observe(this) { MapTransformer(this, 9)(it) }
        viewModel.configLiveData.observe(this) { MapTransformer(this, 10)(it) }
        viewModel.heartbeatState.observe(this) { MapTransformer(this, 11)(it) }
        viewModel.scheduleData.observe(this) { MapTransformer(this, 12)(it) }
        FlowEvent.observe(this, AnchorFollowChangedEvent::class.java) { MapTransformer(this, 3)(it) }
        val token = SessionToken(this, ComponentName(this, LivePlaybackService::class.java))
        controllerFuture = MediaController.Builder(this, token).buildAsync().also {
            it.addListener({ if (isDestroyed) runCatching { it.get() }.getOrNull()?.release() else DispatchRunnable(it, this, 28).run() }, MoreExecutors.directExecutor())
        }
        viewModel.fetchLiveItem(liveId)
        viewModel.loadListData()
        viewModel.refreshUser()
        if (isGuest()) loginPromptJob = lifecycleScope.launch { with(LiveLoginPromptTask(this@LiveDetailActivity)) { run() } }
    }

    /** Shows [player] in the player view; the room keeps the screen on and draws its own controls. */
    fun attachPlayer(player: Player?, keepScreenOn: Boolean, useController: Boolean) {
        binding.playerView.player = player
        binding.playerView.keepScreenOn = keepScreenOn
        binding.playerView.useController = useController
    }

    fun startPlayback(player: MediaController) {
        playerPending = false
        if (playUrl.isBlank()) return
        // The same stream still playing (re-entering from the float window) plays on; a failed one starts again.
        if (!isSourceChanged(player) && player.playbackState != Player.STATE_IDLE && player.playerError == null) return player.play()
        playbackReporter.startPlayback(retryCount, playUrl)
        // A replay resumes where the room says it stood.
        if (resumePositionMs > 0L) player.setMediaItem(MediaItem.fromUri(playUrl), resumePositionMs) else player.setMediaItem(MediaItem.fromUri(playUrl))
        player.prepare()
        player.play()
    }

    /** Switches to the HLS stream after a start timeout or long buffering, else retries. */
    fun onPlaybackError(reason: String) {
        val hls = fallbackPlayUrl
        if (hls.isBlank() || hls == playUrl) return retryPlayback()
        playbackReporter.reportFallback(playUrl, hls, reason)
        playUrl = hls
        restartPlayback()
    }

    /** Labels the current quality by the playing video height, or 自动 when unknown. */
    fun applyTrackSelection(player: Player?) {
        val height = player?.videoSize?.height ?: 0
        binding.tvQuality.text = if (height > 0) "${height}P" else getString(R.string.live_quality_auto)
    }

    /** Base params of this room's playback reports; [extra] entries win. */
    fun buildReportParams(extra: Map<*, *>): Map<String, String> {
        val params = linkedMapOf(
            "page_name" to "LiveDetailActivity", "live_id" to liveId.toString(), "anchor_uid" to anchorId.toString(),
            "rec_request_id" to recRequestId, "rec_scene" to recScene, "rec_rank" to recRank.toString(),
            "algorithm_version" to algorithmVersion, "source_page" to sourcePage, "source_position" to sourcePosition,
        )
        extra.forEach { (key, value) -> if (key != null) params[key.toString()] = value?.toString().orEmpty() }
        return params
    }

    /** The video fills the screen in landscape. */
    fun isFullscreen() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun canChatAsGuest() = isGuest() && imConnectAllowed

    /** The room's data source for the room controller and bottom panel: its view model. */
    fun getRoomControllerSource(): Any = viewModel

    fun getBottomPanelSource(): Any = viewModel

    fun isOverlayShowing() = promptHolder.dialog?.isShowing == true

    fun reloadLiveRoom() = viewModel.fetchLiveItem(liveId)

    fun showGuestPrompt(reason: String = "live_room") = showRegistrationPrompt(reason)

    /** Restarts the 3 s timer that hides the video controls. */
    fun startLiveTimer() {
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch { hideChatPanelAfterDelay() }
    }

    /** Hides the video controls and the replay bar with them. */
    fun hideChatPanel() {
        refreshJob?.cancel()
        refreshJob = null
        controlsVisible = false
        binding.layoutVideoControls.gone()
        seekController.updateFromPlayer(mediaController)
    }

    /** Drops a history message that the chat already shows. */
    fun isMessageBeforeEntry(message: LiveChatMessage): Boolean =
        chatFragment?.messageKeys?.contains(with(LiveDetailChatFragment) { message.dedupKey() }) == true

    fun restartPlayback() {
        val player = mediaController ?: run { playerPending = true; return }
        startPlayback(player)
    }

    fun retryPlayback() {
        if (retryCount >= 3 || isFinishing || isDestroyed) return showOffline()
        retryCount++
        playbackJob?.cancel()
        playbackJob = lifecycleScope.launch {
            delay(1000L * retryCount)
            viewModel.fetchLiveItem(liveId)
            playbackJob = null
        }
    }

    fun showPlayerViews() {
        binding.playerView.visibility = View.VISIBLE
        binding.layoutOffline.visibility = View.GONE
    }

    fun showOffline() {
        binding.layoutOffline.visibility = View.VISIBLE
    }

    /** Floats [text] over the video while danmaku is on; each counts for the watch heartbeat. */
    fun showDanmaku(text: String) {
        heartbeatReporter.recordDanmaku()
        if (playerStateController.barrageOn) newMessageWatcher.value.send(text)
    }

    fun danmakuStats() = sentDanmakuStats

    /** Shows the private chat tab, with its unread dot when [showUnreadDot]. */
    fun updatePrivateTab(showUnreadDot: Boolean, visible: Boolean) {
        binding.layoutTabPrivateChat.visibility = if (visible) View.VISIBLE else View.GONE
        binding.viewTabPrivateChatUnreadDot.visibility = if (showUnreadDot) View.VISIBLE else View.GONE
    }

    /** This room's tracking fields, with [extra] laid over them. */
    fun buildTrackParams(extra: Map<String, String>): Map<String, String> = mapOf(
        "live_id" to liveId.toString(),
        "anchor_uid" to anchorId.toString(),
        "source_page" to sourcePage,
        "source_position" to sourcePosition,
    ) + extra

    /** A send refused because the user is muted in, or removed from, the chat room. */
    fun onChatRoomBlocked() = showToast(getString(R.string.live_chat_room_blocked))

    private fun roomKey() = liveId.toString()

    /** The match shown in this room: its title first, then the room id. */
    class MatchRef(@JvmField val primaryKey: String, @JvmField val secondaryKey: String)

    fun currentMatch() = MatchRef(programTitle, liveId.toString())

    /** Sends a report of the given type ("message", "anchor", "room") about this room or one of its chat messages. */
    @JvmOverloads
    fun openReport(reportType: String, message: LiveChatMessage?, reason: String = "") {
        val request = LiveContentReportRequest(liveId, reportType, chatRoomId, message?.messageUid.orEmpty(), message?.sentTime ?: 0L,
            message?.senderId.orEmpty(), message?.name.orEmpty(), message?.content.orEmpty(), reason)
        lifecycleScope.launch {
            runCatching { reportLiveContent(request) { ok -> showToast(getString(if (ok) R.string.social_report_success else R.string.social_report_fail)) } }
                .onFailure { showToast(getString(R.string.social_report_fail)) }
        }
    }

    fun resetWatchDuration() {
        watchMs = LiveLoginPromptWatchStore.INSTANCE.getWatchMs(loginPromptPolicy.countScope, roomKey())
    }

    fun recordRoomEntry() = saveWatchDuration()

    fun saveWatchDuration() = LiveLoginPromptWatchStore.INSTANCE.saveWatchMs(loginPromptPolicy.countScope, roomKey(), watchMs)

    fun scheduleRegistrationCheck() {
        watchSaveJob?.cancel()
        watchSaveJob = lifecycleScope.launch { watchThresholdCoroutine(this@LiveDetailActivity, loginPromptPolicy.anchorThresholdMs) }
    }

    /** The guest HD dialog (LiveDetailLazyProvider 13): asks a guest to log in, over the paused player. */
    val guestHdDialog by lazy { LiveDetailLazyProvider(this, 13).invoke() as unnamed.LiveStateMachine }

    fun showRegistrationPrompt(reason: String) {
        promptHolder.dialog = guestHdDialog.show(reason)
    }

    fun startFloatingWindow() {
        if (YouthModeStore.INSTANCE.isEnabled) return showToast(getString(R.string.youth_mode_float_disabled))
        if (!Settings.canDrawOverlays(this)) return showFloatPermissionDialog()
        floatingWindowActive = true
        startService(Intent(this, LiveFloatingWindowService::class.java).putExtra(LivePlaybackService.EXTRA_LIVE_ID, liveId).putExtra(LivePlaybackService.EXTRA_TITLE, programTitle))
        lifecycleScope.launch { delayedFinish(300L) }
    }

    /** Opens the system's overlay permission screen; the return lands in CallbackRouter 17. */
    fun showFloatPermissionDialog() {
        LiveDetailLazyProvider(this, 18).invoke()
    }

    /** The delay after the float window took over: the room closes, the stream plays on in the window. */
    fun onDelayElapsed(finishRoom: Boolean) {
        if (finishRoom) finish()
    }

    fun startOverlay() = startFloatingWindow()

    fun handleActivityReturn() = MapTransformer(this, 6)(loginPromptPolicy)

    override fun onBack() {
        if (LiveFloatSettingStore.INSTANCE.enableFloatOnExit && playUrl.isNotBlank() && Settings.canDrawOverlays(this)) startFloatingWindow() else super.onBack()
    }

    /** Shows the chat tab of the content pager (pages follow [LiveSourceType], chat first). */
    /** Asks for a reason, then reports the anchor, the room or [message]. */
    fun showReportDialog(reportType: String, message: LiveChatMessage?) {
        val reason = android.widget.EditText(this).apply { hint = getString(R.string.social_report_hint) }
        android.app.AlertDialog.Builder(this)
            .setTitle(if (reportType == "anchor") R.string.live_report_anchor else R.string.live_report_room)
            .setView(reason)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.live_chat_action_report) { _, _ -> openReport(reportType, message, reason.text.toString()) }
            .show()
    }

    /** Keeps the video controls up: the pending auto-hide is dropped. */
    fun cancelControllerHide() {
        refreshJob?.cancel()
        refreshJob = null
    }

    fun updateFollowButton() {
        binding.tvFollow.text = getString(if (followed) R.string.live_follow_added else R.string.live_follow_add)
        binding.tvFollow.isSelected = followed
    }

    fun isSelfAnchor() = anchorId > 0 && !isOtherUser(anchorId.toString())

    /** Hands the anchor and the follow state to the private chat tab. */
    fun refreshPrivateChat() {
        privateChatFragment?.setAnchor(PrivateChatAnchor(anchorName, anchorId.toLong(), anchorAvatarUrl, followed, isSelfAnchor()))
    }

    /** The report and block actions of a chat message's long press. */
    fun bindChatFragment(fragment: LiveDetailChatFragment) {
        fragment.headerStyle = LiveChatActionHandler(1, this, LiveDetailActivity::class.java, "reportMessage", "reportMessage(Lcom/dorvetor/tybase/model/LiveChatMessage;)V", 0, 5)
        fragment.footerStyle = LiveChatActionHandler(1, this, LiveDetailActivity::class.java, "blockSender", "blockSender(Lcom/dorvetor/tybase/model/LiveChatMessage;)V", 0, 6)
    }

    fun getCurrentSource(): LivePlaySource? = playSources.firstOrNull { it.key == selectedSourceKey }

    fun getQualityLabel(source: LivePlaySource) = source.displayLabel.ifBlank { getString(R.string.live_quality_auto) }

    fun updateQualityButton() {
        binding.tvQuality.text = getCurrentSource()?.let(::getQualityLabel) ?: getString(R.string.live_quality_auto)
    }

    /** Plays [source] through the quality dialog's own handler (LiveSourceSelectionListener kind 2). */
    fun switchSource(source: LivePlaySource) {
        val index = playSources.indexOf(source).takeIf { it >= 0 } ?: return
        unnamed.LiveSourceSelectionListener(this, playSources, 2).onClick(object : android.content.DialogInterface {
            override fun cancel() = Unit
            override fun dismiss() = Unit
        }, index)
    }

    fun isSourceChanged(player: Player) = player.currentMediaItem?.localConfiguration?.uri?.toString() != playUrl

    /** Shows the room notice once it can be read: plain, or decrypted with the room's chat key. */
    fun decryptNotice() {
        val crypto = liveNoticeCrypto ?: return
        if (crypto.content.isBlank()) return
        val text = RongChatRoomManager.decryptLiveText(chatRoomId, crypto.content, crypto.extra)
        if (text != crypto.content || crypto.extra.isBlank()) chatPanel.setNotice(text)
    }

    /** The cast offers what plays now. */
    fun updateCastController() {
        castController.onCastClick()
        castController.updateCastButton()
    }

    fun openAnchorProfile() {
        if (anchorId > 0) startActivity(Intent(this, AnchorProfileActivity::class.java).putExtra("extra_uid", anchorId.toLong()))
    }

    fun updateProgramHeader() {
        binding.tvLiveTitle.text = programTitle.ifBlank { anchorName }
        binding.tvFollow.visibility = if (anchorId > 0 && !isSelfAnchor()) View.VISIBLE else View.GONE
    }

    private val privateListenerKey get() = "live_room_private_${System.identityHashCode(this)}"

    /** Private messages from the anchor mark the private chat tab (MapTransformer 27). */
    fun registerPrivateListener() {
        if (anchorId <= 0 || isGuest()) return
        RongGroupManager.registerPrivateMessageListener(privateListenerKey) { MapTransformer(this, 27)(it) }
    }

    /** Marks the private chat tab when the conversation with the anchor holds unread messages. */
    fun loadPrivateConversation() {
        if (anchorId <= 0 || isGuest()) return
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, anchorId.toString(), object : RongIMClient.ResultCallback<Conversation>() {
            override fun onSuccess(result: Conversation?) {
                if ((result?.unreadMessageCount ?: 0) > 0) runOnUiThread(unnamed.PrivateMessageAction(this@LiveDetailActivity, 2))
            }
            override fun onError(errorCode: RongIMClient.ErrorCode?) = Unit
        })
    }

    private fun tabViews(tab: LiveTab): Pair<View, View> = when (tab) {
        LiveTab.CHAT -> binding.tvTabChat to binding.tabIndicatorChat
        LiveTab.MATCH -> binding.tvTabMatch to binding.tabIndicatorMatch
        LiveTab.PRIVATE_CHAT -> binding.layoutTabPrivateChat to binding.tabIndicatorPrivateChat
        LiveTab.SCHEDULE -> binding.tvTabSchedule to binding.tabIndicatorSchedule
        LiveTab.LINEUP -> binding.tvTabLineup to binding.tabIndicatorLineup
    }

    /** Builds the tabs below the video: chat and schedule always, the match tabs with a match, private chat with an anchor. */
    fun setupTabs() {
        val tabs = LiveTab.values().filter {
            when (it) {
                LiveTab.MATCH -> chatTabHolder.chatEnabled
                LiveTab.LINEUP -> chatTabHolder.lineupEnabled
                LiveTab.PRIVATE_CHAT -> LiveDetailLazyProvider(this, 14).invoke() == true
                else -> true
            }
        }
        LiveTab.values().forEach { tab -> (tabViews(tab).first.parent as View).visibility = if (tab in tabs) View.VISIBLE else View.GONE }
        val pager = binding.layoutContentContainer
        if (tabs != tabList || pager.adapter == null) {
            tabList.clear()
            tabList.addAll(tabs)
            if (pager.adapter == null) pager.adapter = RoomPagerAdapter(this) else pager.adapter?.notifyDataSetChanged()
        }
        selectTab(if (currentTab in tabList) currentTab else LiveTab.CHAT, true)
    }

    fun selectTab(tab: LiveTab, force: Boolean) {
        if (!force && tab == currentTab) return
        currentTab = tab
        chatTabVisible = tab == LiveTab.CHAT
        LiveTab.values().forEach { t -> tabViews(t).let { (label, indicator) -> label.isSelected = t == tab; indicator.visibility = if (t == tab) View.VISIBLE else View.INVISIBLE } }
        val index = tabList.indexOf(tab)
        if (index >= 0 && binding.layoutContentContainer.currentItem != index) binding.layoutContentContainer.setCurrentItem(index, false)
        if (tab == LiveTab.PRIVATE_CHAT) {
            privateTabRequested = true
            binding.viewTabPrivateChatUnreadDot.visibility = View.GONE
        }
        infoPanel.refresh()
        bottomPanel.refresh()
        chatPanel.refresh()
        statsTracker.reportLiveDetailView(tab)
    }

    /** The room's tabs as pages: the room's own fragments, the match data fragment for the match tabs. */
    class RoomPagerAdapter(private val room: LiveDetailActivity) : FragmentStateAdapter(room as FragmentActivity) {
        override fun getItemCount() = room.tabList.size
        override fun getItemId(position: Int) = room.tabItemId(room.tabList[position])
        override fun containsItem(itemId: Long) = room.tabList.any { room.tabItemId(it) == itemId }
        override fun createFragment(position: Int): Fragment = when (val tab = room.tabList[position]) {
            LiveTab.CHAT -> LiveDetailLazyProvider(room, 5).invoke()
            LiveTab.PRIVATE_CHAT -> LiveDetailLazyProvider(room, 6).invoke()
            LiveTab.SCHEDULE -> LiveDetailLazyProvider(room, 7).invoke()
            else -> MapTransformer(room, 28)(tab) ?: LiveDetailLazyProvider(room, 5).invoke()
        } as Fragment
    }

    fun tabItemId(tab: LiveTab) = LiveChatActionHandler(1, this, LiveDetailActivity::class.java, "tabId", "tabId(Lunnamed/ChatSource;)J", 0, 7)(ChatSource.values()[tab.ordinal]) as Long

    /** Plays the room's stream, or shows the offline layout when it has none. */
    fun playOrRetry() {
        if (playUrl.isBlank()) return showOffline()
        binding.layoutOffline.visibility = View.GONE
        restartPlayback()
        startService(Intent(this, LivePlaybackService::class.java).putExtra(LivePlaybackService.EXTRA_LIVE_ID, liveId).putExtra(LivePlaybackService.EXTRA_TITLE, programTitle))
    }

    /** Follows the room's state: the offline layout, the follow button, the review of an ended live and the chat room. */
    fun refreshLiveStatus() {
        val live = viewModel.liveItemState.value
        binding.layoutOffline.visibility = if (playUrl.isBlank()) View.VISIBLE else View.GONE
        floatController.updateVisibility(playUrl.isNotBlank() && !YouthModeStore.INSTANCE.isEnabled)
        updateProgramHeader()
        if (live != null && !live.isLive() && !live.isReplayContent()) showEndReview()
        if (chatRoomId.isNotBlank() && !guestChatJoined && !guestChatPending && !isGuest()) connectIm(false)
    }

    val statsTracker by lazy { LiveStatsTracker(MapTransformer(this, 29), LiveDetailLazyProvider(this, 8), chatTabHolder) }

    /** The watch heartbeat while the room is open: a sample every minute (PeriodicPollTask). */
    suspend fun pollHeartbeat() = coroutineScope {
        heartbeatReporter.lastTickMillis = SystemClock.elapsedRealtime()
        with(PeriodicPollTask(heartbeatReporter)) { run() }
    }

    /** Offers the review of an ended live, with the anchor's next live to reserve. */
    fun showEndReview() {
        if (endReviewController.shown || isFinishing || isDestroyed) return
        endReviewController.shown = true
        val panel = LiveEndReviewPanel(this, chatTabHolder.matchId, sportName, anchorName, anchorId, 0, 0, programTitle, null,
            { reserveNextLive() }, {}, { endReviewDialog = null }, {})
        endReviewDialog = panel
        panel.show()
        if (anchorId > 0 || liveId > 0) viewModel.launch(false, {}) {
            viewModel.fetchAnchorSchedule(this, false, "review:$liveId", liveId, anchorId, anchorName, sportName.lowercase())
        }
    }

    private fun reserveNextLive() {
        val panel = endReviewDialog ?: return
        val info = panel.reviewData ?: return
        panel.busy = true
        roomController.reserve(info, {
            panel.busy = false
            panel.reviewData = info.copy(reserved = true)
            panel.binding?.let(panel::bindReservation)
        }) { message ->
            panel.busy = false
            panel.binding?.let(panel::bindReservation)
            showToast(message)
        }
    }

    /** The next live to offer in the review: the first scheduled match of the anchor. */
    fun buildReservationItem(list: List<*>): ReserveInfo? {
        val items = list.filterIsInstance<LiveReservationItem>()
        val next = items.firstOrNull { it.matchId > 0 } ?: return null
        val sport = if (next.isFootball) com.dorvetor.qyty.data.MatchSport.FOOTBALL else com.dorvetor.qyty.data.MatchSport.BASKETBALL
        val time = if (next.matchTime > 0) java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.getDefault()).format(java.util.Date(next.matchTime * 1000L)) else ""
        return ReserveInfo(next.sport, next.matchId, next.matchTime, com.dorvetor.qyty.data.MatchFollowStore.isReserved(sport, next.matchId.toString()),
            "${next.homeTeamName} vs ${next.awayTeamName}", items.size, time, next.sport)
    }

    /** Asks for the IM token of the room's chat (MapTransformer 7 connects with it). */
    fun connectIm(force: Boolean) {
        if (!force && guestChatPending) return
        guestMode = !isGuest()
        guestChatPending = true
        viewModel.loadImToken(guestMode)
    }

    /** Connects IM with [token] (again when [forceReconnect]) and joins the room's chat room. */
    fun connectChatRoom(token: String, isLogin: Boolean, forceReconnect: Boolean, callback: ((Boolean) -> Unit)?) {
        connectAttemptToken = token
        if (isLogin) updateChatUser()
        if (!forceReconnect && RongChatRoomManager.isConnectedWithToken(token)) return joinChatRoom(token, callback)
        RongChatRoomManager.connect(token) { ok -> runOnUiThread { if (ok && !isDestroyed) joinChatRoom(token, callback) else if (!ok) retryConnect() } }
    }

    private fun joinChatRoom(token: String, callback: ((Boolean) -> Unit)?) {
        val roomId = chatRoomId
        if (roomId.isBlank() || chatJoinPending || token != connectAttemptToken) return
        chatJoinPending = true
        pendingChatJoinToken = token
        RongChatRoomManager.setOnMessageListener { message -> runOnUiThread(DispatchRunnable(this, message, 27)) }
        RongChatRoomManager.setOnChatRoomBlockedListener { blockedRoom, _ -> if (blockedRoom == chatRoomId) runOnUiThread { onChatRoomBlocked() } }
        RongChatRoomManager.joinChatRoomWithError(roomId, 0) { ok, code ->
            runOnUiThread {
                chatJoinPending = false
                guestChatPending = false
                if (isDestroyed || roomId != chatRoomId) return@runOnUiThread
                if (ok) {
                    guestChatJoined = true
                    chatRoomLeft = false
                    connectRetryCount = 0
                    joinTimeMs = System.currentTimeMillis()
                    RongChatRoomManager.sendEntryMessage(roomId) { sent -> MapTransformer(this, 0)(sent) }
                    queueJob?.cancel()
                    queueJob = lifecycleScope.launch { LiveGuestJoinNotifier(this@LiveDetailActivity)(this) }
                } else if (RongChatRoomManager.isChatRoomBlockedError(code)) onChatRoomBlocked() else retryConnect()
                callback?.invoke(ok)
            }
        }
    }

    /** Tries the chat room again a few times, waiting longer each time. */
    fun retryConnect() {
        guestChatPending = false
        if (connectRetryCount >= 3 || isFinishing || isDestroyed || isGuest()) return
        connectRetryCount++
        lifecycleScope.launch {
            delay(2000L * connectRetryCount)
            connectIm(true)
        }
    }

    /** The chat speaks as the signed-in user. */
    fun updateChatUser() {
        val user = UserCache.getInstance().user ?: return
        RongChatRoomManager.setCurrentUser(user.id.toString(), user.nickname.ifBlank { getString(R.string.live_guest_name) }, com.dorvetor.tybase.utils.UrlUtils.fullUrl(user.avatarImg))
    }

    /** A comment from the input dialog: checked on the server, then sent to the chat room (ClickActionLambda 7). */
    fun sendChatMessage(text: String) {
        if (isGuest()) return showGuestPrompt()
        viewModel.launch(false, { showToast(getString(R.string.livedetailactivity_code_text_17)) }) {
            checkTextInChat(text) { ClickActionLambda(this@LiveDetailActivity, { binding.etComment.setText("") }, text, 7).invoke(it) }
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (wasInBackground && liveId > 0) viewModel.refreshNotice(liveId)
    }

    fun checkChatTab() {
        binding.layoutContentContainer.currentItem = LiveSourceType.CHAT.ordinal
    }

    fun releasePlayer() {
        mediaController?.let { binding.playerView.player = null; it.release() }
        mediaController = null
        controllerFuture?.let(MediaController::releaseFuture)
        controllerFuture = null
    }

    /** The match data tab's tap on this room's own anchor: the anchor's profile. */
    fun handleAnchorClick() {
        if (anchorId > 0) startActivity(Intent(this, com.dorvetor.qyty.ui.mine.AnchorProfileActivity::class.java).putExtra("extra_uid", anchorId.toLong()))
    }

    override fun onDestroy() {
        if (watchSaveJob != null) saveWatchDuration()
        promptHolder.dialog?.dismiss()
        endReviewDialog?.dismiss()
        RongGroupManager.registerPrivateMessageListener(privateListenerKey, null)
        // The chat room is left unless the float window plays on.
        if (chatRoomId.isNotBlank() && !floatingWindowActive) RongChatRoomManager.quitChatRoom(chatRoomId)
        releasePlayer()
        super.onDestroy()
    }

    companion object {
        @JvmStatic fun isGuest() = UserCache.getInstance().token.isBlank()
        @JvmStatic fun shouldPromptLogin() = isGuest()
        @JvmStatic fun isSessionActive() = isGuest()
        @JvmStatic fun isRegistrationPromptEnabled() = isGuest()
        @JvmField val stableFlag = 0
        /** True unless the sender id is the signed-in user's own id. */
        @JvmStatic fun isOtherUser(senderId: String) = senderId != UserCache.getInstance().user?.id?.toString()
        /** The wait before the next guest "entered the room" line over the video. */
        @JvmStatic fun computeRetryDelay(activity: LiveDetailActivity): Long = (8_000L..20_000L).random()
    }
}

package com.dorvetor.qyty.ui.live

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import com.dorvetor.qyty.ui.login.LoginActivity
import android.content.res.Configuration
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
    @JvmField var awaitingOverlayPermission = false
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
    val newMessageWatcher = lazy { ChatSender(binding.danmakuContainer) { binding.danmakuContainer.visibility == View.VISIBLE } }
    private var danmakuCount = 0
    private var heartbeatAt = 0L
    /** The tab shown below the video. */
    @JvmField var currentTab = LiveSourceType.CHAT
    private val sentDanmakuStats = DanmakuStats()

    /** Danmaku this room sent successfully. */
    class DanmakuStats { @JvmField var sentCount = 0 }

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
        binding.ivBack.setOnClickListener { finish() }
        binding.ivFloatWindow.setOnClickListener { startFloatingWindow() }
        viewModel.liveItemState.observe(this) { it?.let(::applyLiveItem) ?: showOffline() }
        viewModel.loginPromptPolicy.observe(this, ::applyLoginPolicy)
        val token = SessionToken(this, ComponentName(this, LivePlaybackService::class.java))
        controllerFuture = MediaController.Builder(this, token).buildAsync().also {
            it.addListener({ if (isDestroyed) runCatching { it.get() }.getOrNull()?.release() else DispatchRunnable(it, this, 28).run() }, MoreExecutors.directExecutor())
        }
        viewModel.fetchLiveItem(liveId)
        viewModel.loadListData()
        if (isGuest()) loginPromptJob = lifecycleScope.launch { with(LiveLoginPromptTask(this@LiveDetailActivity)) { run() } }
        lifecycleScope.launch {
            while (true) {
                delay(60_000L)
                sendHeartbeat()
            }
        }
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
        playbackReporter.startPlayback(retryCount, playUrl)
        player.setMediaItem(MediaItem.fromUri(playUrl))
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

    private fun applyLiveItem(item: LiveItem) {
        anchorId = item.anchorUid.takeIf { it > 0 } ?: item.uid
        shareCount = item.classId
        fallbackPlayUrl = item.playUrlHls
        anchorName = item.anchor
        sportName = item.sport
        anchorAvatarUrl = item.anchorAvatar
        chatRoomId = item.chatroomId
        isReplay = item.isReplayContent()
        if (item.title.isNotBlank()) programTitle = item.title
        binding.tvLiveTitle.text = programTitle
        binding.tvNotice.text = item.notice
        binding.layoutNotice.visibility = if (item.notice.isBlank()) View.GONE else View.VISIBLE
        val url = listOf(item.playUrlHls, item.adaptiveHlsUrl, item.playUrl, item.replayUrl).firstOrNull { it.isNotBlank() }.orEmpty()
        if (url.isBlank()) return showOffline()
        if (url != playUrl) { playUrl = url; restartPlayback() }
        startService(Intent(this, LivePlaybackService::class.java).putExtra(LivePlaybackService.EXTRA_LIVE_ID, liveId).putExtra(LivePlaybackService.EXTRA_TITLE, programTitle))
    }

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

    private fun showOffline() {
        binding.layoutOffline.visibility = View.VISIBLE
    }

    fun showDanmaku(text: String) {
        danmakuCount++
        val container = binding.danmakuContainer
        val view = TextView(this).apply { this.text = text; setTextColor(0xFFFFFFFF.toInt()) }
        container.addView(view)
        view.translationX = container.width.toFloat()
        view.animate().translationX(-container.width.toFloat()).setDuration(6000L).withEndAction { container.removeView(view) }.start()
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

    private suspend fun sendHeartbeat() {
        val now = SystemClock.elapsedRealtime()
        val seconds = if (heartbeatAt == 0L) 60 else ((now - heartbeatAt) / 1000L).toInt().coerceIn(0, 120)
        heartbeatAt = now
        liveDetailLoader(danmakuCount, seconds)
        danmakuCount = 0
    }

    private fun applyLoginPolicy(policy: LiveLoginPromptPolicy) {
        loginPromptPolicy = policy
        imConnectAllowed = true
        loginPromptJob?.cancel()
        loginPromptJob = null
        watchSaveJob?.cancel()
        watchSaveJob = null
        if (!isGuest()) return
        if (!policy.enabled) {
            promptHolder.dialog?.dismiss()
            return
        }
        resetWatchDuration()
        recordRoomEntry()
        scheduleRegistrationCheck()
    }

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

    fun showRegistrationPrompt(reason: String) {
        promptHolder.dialog = AlertDialog.Builder(this)
            .setMessage(R.string.live_guest_login_required)
            .setCancelable(loginPromptPolicy.closable)
            .setPositiveButton(R.string.match_follow_login_prompt_action) { _, _ ->
                startActivity(Intent(this, LoginActivity::class.java).putExtra("source", reason))
            }
            .show()
    }

    fun startFloatingWindow() {
        if (YouthModeStore.INSTANCE.isEnabled) return showToast(getString(R.string.youth_mode_float_disabled))
        if (!Settings.canDrawOverlays(this)) {
            awaitingOverlayPermission = true
            return startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
        }
        startService(Intent(this, LiveFloatingWindowService::class.java).putExtra(LivePlaybackService.EXTRA_LIVE_ID, liveId).putExtra(LivePlaybackService.EXTRA_TITLE, programTitle))
        finish()
    }

    fun startOverlay() = startFloatingWindow()

    fun handleActivityReturn() = applyLoginPolicy(loginPromptPolicy)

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
    }
}

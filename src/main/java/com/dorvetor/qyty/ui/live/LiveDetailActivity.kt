package com.dorvetor.qyty.ui.live

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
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
import com.dorvetor.tybase.utils.showToast
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.LiveLoginPromptTask
import unnamed.LiveViewModel
import unnamed.liveDetailLoader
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
    private var controllerFuture: ListenableFuture<MediaController>? = null
    private var controller: MediaController? = null
    private var danmakuCount = 0
    private var heartbeatAt = 0L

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
            it.addListener({ runCatching { it.get() }.getOrNull()?.let(::attachController) }, MoreExecutors.directExecutor())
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

    private fun attachController(mediaController: MediaController) {
        if (isDestroyed) return mediaController.release()
        controller = mediaController
        binding.playerView.player = mediaController
        mediaController.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY) { retryCount = 0; showPlayerViews() } else if (state == Player.STATE_ENDED) retryPlayback()
            }
            override fun onPlayerError(error: PlaybackException) = retryPlayback()
        })
        restartPlayback()
    }

    private fun applyLiveItem(item: LiveItem) {
        anchorId = item.anchorUid.takeIf { it > 0 } ?: item.uid
        anchorName = item.anchor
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
        val player = controller ?: return
        if (playUrl.isBlank()) return
        player.setMediaItem(MediaItem.fromUri(playUrl))
        player.prepare()
        player.play()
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
                startActivity(Intent().setClassName(this, "com.dorvetor.qyty.ui.login.LoginActivity").putExtra("source", reason))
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

    fun releasePlayer() {
        controller?.let { binding.playerView.player = null; it.release() }
        controller = null
        controllerFuture?.let(MediaController::releaseFuture)
        controllerFuture = null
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
    }
}

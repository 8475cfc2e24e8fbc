/*
 * Runs as a started service that adds a non-focusable overlay window at the bottom end of the
 * screen, holding the float player layout and a close button. Once the window is added,
 * attachRunnable is posted to build a MediaController for LivePlaybackService's session
 * asynchronously. When the controller connects, it is set as the player view's player.
 * openLiveDetail starts LiveDetailActivity with the stored live ID and title, then stops the
 * service. onDestroy removes the window, optionally stops playback, detaches the player and
 * releases the controller future.
 */
package com.dorvetor.qyty.service

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.dorvetor.qyty.databinding.LayoutFloatPlayerBinding
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.dp
import com.google.common.util.concurrent.ListenableFuture
import unnamed.FloatingWindowViewCallback

/** Shows the live room's playback session in a small window over other apps until it is closed or tapped. */
class LiveFloatingWindowService : Service() {
    /**
     * Read only in onDestroy. When it is true, the connected controller's playback is stopped
     * before the view lets go of it.
     */
    @JvmField var stopPlaybackOnDestroy = false
    /**
     * Posted to the window root after addView, so the controller is requested on the main thread
     * once the window exists.
     */
    @JvmField val attachRunnable = Runnable { connectPlayer() }
    private var window: FrameLayout? = null
    private var player: LayoutFloatPlayerBinding? = null
    private var controllerFuture: ListenableFuture<MediaController>? = null
    private var liveId = 0
    private var title = ""

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A repeated start without these extras keeps the previous values, and a null intent keeps
        // both.
        liveId = intent?.getIntExtra(LivePlaybackService.EXTRA_LIVE_ID, liveId) ?: liveId
        title = intent?.getStringExtra(LivePlaybackService.EXTRA_TITLE) ?: title
        // Only the first start builds the window. Later starts just replace the ID and title that
        // openLiveDetail sends.
        if (window == null) showWindow()
        return START_NOT_STICKY
    }

    private fun showWindow() {
        // The video is half the screen width at 16:9. On a 1080-pixel-wide screen that is 540 by
        // 303 pixels, since integer division drops the fraction.
        val width = resources.displayMetrics.widthPixels / 2
        val binding = LayoutFloatPlayerBinding.inflate(LayoutInflater.from(this))
        val close = ImageView(this).apply { setImageResource(R.drawable.ic_close) }
        val root = FrameLayout(this).apply {
            addView(binding.root, FrameLayout.LayoutParams(width, width * 9 / 16))
            addView(close, FrameLayout.LayoutParams(28.dp, 28.dp, Gravity.END))
        }
        close.click { FloatingWindowViewCallback(this, 0).invoke(it) }
        root.click { FloatingWindowViewCallback(this, 1).invoke(it) }
        binding.root.click { FloatingWindowViewCallback(this, 2).invoke(it) }
        // An application overlay needs the draw-over-other-apps permission. FLAG_NOT_FOCUSABLE
        // leaves key input with whatever is underneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT,
        ).apply { gravity = Gravity.END or Gravity.BOTTOM }
        getSystemService(WindowManager::class.java).addView(root, params)
        window = root
        player = binding
        root.post(attachRunnable)
    }

    private fun connectPlayer() {
        val token = SessionToken(this, ComponentName(this, LivePlaybackService::class.java))
        // The listener runs on the main executor. A failed connection is logged and leaves the
        // view's player null. The future is kept so onDestroy can release it.
        controllerFuture = MediaController.Builder(this, token).buildAsync().also { future ->
            future.addListener({ player?.rootView?.player = runCatching { future.get() }.onFailure { Log.e("LiveFloatingWindowService", "Media controller connection failed", it) }.getOrNull() }, ContextCompat.getMainExecutor(this))
        }
    }

    fun openLiveDetail() {
        // NEW_TASK is required to start an activity from a service. CLEAR_TOP reuses an existing
        // LiveDetailActivity in the task instead of stacking another.
        startActivity(
            Intent(this, LiveDetailActivity::class.java).putExtra(LivePlaybackService.EXTRA_LIVE_ID, liveId).putExtra(LivePlaybackService.EXTRA_TITLE, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
        )
        stopSelf()
    }

    override fun onDestroy() {
        window?.let { getSystemService(WindowManager::class.java).removeView(it) }
        window = null
        // Playback is stopped while the controller is still attached. The view then drops it, and
        // only after that is the future released.
        if (stopPlaybackOnDestroy) player?.rootView?.player?.stop()
        player?.rootView?.player = null
        controllerFuture?.let(MediaController::releaseFuture)
        super.onDestroy()
    }
}

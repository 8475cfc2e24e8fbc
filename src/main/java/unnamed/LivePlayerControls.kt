/*
 * Drives the replay seek bar and time labels of the live detail screen from a media3 Player.
 * updateFromPlayer decides whether the current item is seekable, sets bottom margins and seek bar
 * visibility, and starts or stops a coroutine ticker. updateProgress maps position and buffer onto
 * the 0 to 1000 bar. The dragging flag makes updateProgress skip writes, and resetControls returns
 * everything to a blank, non-seekable state.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.media3.common.Player
import com.dorvetor.qyty.databinding.ActivityLiveDetailBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.dp
import com.dorvetor.tybase.utils.gone
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LivePlayerControls(
    private val binding: ActivityLiveDetailBinding,
    private val scope: LifecycleScope,
    @JvmField val playerVisibleCheck: LiveDetailCallback,
    private val liveCheck: LiveDetailCallback,
    @JvmField val replayCheck: LiveDetailCallback,
    @JvmField val playerViewModel: () -> Unit,
) {
    /**
     * True only for a non-live, seekable item with a known positive duration, and
     * startProgressTicker refuses to run while it is false.
     */
    var seekable = false
    @JvmField var dragging = false
    private var progressJob: Job? = null

    init {
        // Progress is kept in thousandths of the duration.
        binding.seekReplayProgress.max = 1000
        binding.seekReplayProgress.setOnSeekBarChangeListener(ProgressSeekListener(this, binding))
    }

    companion object {
        fun syncWithPlayer(controls: LivePlayerControls) {

            // The controller may be null, in which case updateFromPlayer resets the controls.
            val controller = controls.playerVisibleCheck.activity.mediaController
            controls.updateFromPlayer(controller)
        }

        @JvmStatic
        fun formatTime(ms: Long): String {
            // Negative input shows 00:00. For example, 3,725,000 ms is 3725 s and gives 1:02:05,
            // while 65,000 ms gives 01:05 with no hour field.
            val totalSeconds = if (ms < 0L) 0L else ms / 1000L
            val hours = totalSeconds / 3600L
            val minutes = (totalSeconds % 3600L) / 60L
            val seconds = totalSeconds % 60L
            return if (hours > 0L) {
                "${hours}:${minutes.padTwoDigits()}:${seconds.padTwoDigits()}"
            } else {
                "${minutes.padTwoDigits()}:${seconds.padTwoDigits()}"
            }
        }

        private fun Long.padTwoDigits(): String {
            return if (this < 10L) "0$this" else this.toString()
        }

        @JvmStatic
        fun Player.getValidDuration(): Long {
            val duration = duration
            // An unknown or non-positive duration becomes 0, which updateFromPlayer and
            // updateProgress treat as not seekable.
            if (duration == C.TIME_UNSET || duration <= 0L) return 0L
            return duration
        }
    }

    fun applyControlMargins(replay: Boolean) {
        val bottomReplay = binding.root.resources.getDimensionPixelSize(R.dimen.live_detail_replay_control_bottom_margin)
        // Replay mode uses the dimension resource for every control; otherwise the margin is 8 dp,
        // or 6 dp for the landscape input.
        val bottom = if (replay) bottomReplay else 8.dp
        val inputBottom = if (replay) bottomReplay else 6.dp
        setBottomMargin(bottomMargin=bottom, binding.ivRotate)
        setBottomMargin(bottom, binding.tvQuality)
        setBottomMargin(bottom, binding.ivDanmakuToggle)
        setBottomMargin(bottom, binding.layoutCastButton)
        setBottomMargin(bottom, binding.ivFullscreen)
        setBottomMargin(inputBottom, binding.layoutLandscapeInput)
    }
    private fun setBottomMargin(bottomMargin: Int, view: View) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Skipping an unchanged margin avoids reassigning layoutParams, which would request
        // another layout pass.
        if (params.bottomMargin == bottomMargin) return
        params.bottomMargin = bottomMargin
        view.layoutParams = params
    }
    fun resetControls() {
        seekable = false
        dragging = false
        stopProgressTicker()
        binding.layoutReplaySeek.gone()
        applyControlMargins(replay = false)
        binding.seekReplayProgress.apply {
            progress = 0
            secondaryProgress = 0
        }
        binding.tvReplayCurrentTime.text = "00:00"
        binding.tvReplayDuration.text = "00:00"
    }

    fun startProgressTicker() {
        if (!seekable) return
        // Prevents a second ticker while one is still active.
        if (progressJob?.isActive == true) return
        progressJob = scope.launch(block = MediaControllerPoller(controls = this))
    }

    fun stopProgressTicker() {
        // Cancelling and clearing the reference lets a later startProgressTicker launch a fresh
        // job.
        progressJob?.cancel()
        progressJob = null
    }

    fun updateFromPlayer(player: Player?) {
        if (player == null) {
            resetControls()
            return
        }

        val duration = player.getValidDuration()
        val live = player.isCurrentMediaItemLive()
        val seekSupported = player.isCurrentMediaItemSeekable()
        seekable = duration > 0 && !live && seekSupported
        applyControlMargins(replay = seekable)

        val showByPlayback = liveCheck.invoke() as Boolean
        // The ticker below follows only seekable and showByPlayback, so progress keeps updating
        // while the controls layout is hidden.
        val shouldShow = seekable && showByPlayback && binding.layoutVideoControls.isVisible
        binding.layoutReplaySeek.isVisible = shouldShow
        if (seekable && showByPlayback) {
            updateProgress(player)
            startProgressTicker()
        } else {
            stopProgressTicker()
        }
    }

    fun updateProgress(player: Player) {
        // While dragging, the seek bar keeps the user's thumb position, so no player values are
        // written.
        if (dragging) return
        val duration = player.getValidDuration()
        if (duration <= 0L) {
            resetControls()
            return
        }

        val position = player.currentPosition.clamp(0L, duration)
        val buffered = player.bufferedPosition.clamp(0L, duration)
        // Multiplying before dividing keeps integer precision, so 30,000 ms of 120,000 ms gives
        // 250. The earlier clamping keeps the result within 0 to 1000.
        val progress = ((position * 1000L) / duration).toInt()
        val secondary = ((buffered * 1000L) / duration).toInt()
        if (binding.seekReplayProgress.progress != progress) {
            binding.seekReplayProgress.progress = progress
        }
        if (binding.seekReplayProgress.secondaryProgress != secondary) {
            binding.seekReplayProgress.secondaryProgress = secondary
        }
        binding.tvReplayCurrentTime.text = formatTime(position)
        binding.tvReplayDuration.text = formatTime(duration)
    }

    private fun Long.clamp(min: Long, max: Long): Long {
        return when {
            this < min -> min
            this > max -> max
            else -> this
        }
    }

}

package unnamed

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.dorvetor.qyty.SplashActivity
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible

/** Splash video: on a playback error the default splash image replaces the video. */
class PlayerListener(private val activity: SplashActivity) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        activity.releasePlayer()
        activity.binding.playerSplashVideo.gone()
        activity.binding.ivDefaultSplash.visible()
    }
}

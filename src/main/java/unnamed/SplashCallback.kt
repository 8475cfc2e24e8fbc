/*
 * One callback class does one of three jobs, chosen by kind. Kind 0 takes a loaded AppConfig and
 * decides what the splash screen shows; kind 1 opens the main screen, and any other kind finishes
 * the activity. For kind 0 it first returns if the activity has already navigated or is going
 * away. Next it may stop on a VPN dialog, and otherwise it shows the default artwork, a looping
 * video or a clickable image. The default, video and image paths each end by scheduling the jump.
 * The activity's navigated and splashShown flags keep repeated config deliveries from acting
 * twice.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.dorvetor.qyty.SplashActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.model.AppConfig
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.view.CommonDialogShowUtils

/** Config observer and click bodies for the splash screen, selected by [kind]. */
internal class SplashCallback(private val activity: SplashActivity, private val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (kind) {
        0 -> {
        val result = p as AppConfig?
        val binding = activity.binding
        if (activity.navigated || activity.isFinishing || activity.isDestroyed) return
        // Only the exact value "1" turns on the VPN check; a null config skips it.
        if (result?.vpnBlockEnabled == "1") {
            val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (manager != null) {
                // A VPN counts as active on the current network or on any other known network.
                val activeCapabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
                // A VPN counts as active on the active network or on any other network the manager
                // knows about.
                val vpnActive = activeCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true ||
                    manager.allNetworks.any {
                        manager.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
                    }
                if (vpnActive) {
                    // navigated is set before the dialog, so later config callbacks stop at the
                    // first guard.
                    activity.navigated = true
                    CommonDialogShowUtils.showConfirmDialog(
                        activity,
                        resString(R.string.splashactivity_code_text_1),
                        resString(R.string.splashactivity_code_text_2),
                        SplashCallback2(activity, 0)
                    )
                    return
                }
            }
        }
        val splashMedia = result?.splashMedia
        // Missing, disabled or blank media falls back to the default artwork with the skip label
        // hidden. This branch does not set splashShown, so a later config can still start media.
        if (splashMedia == null || !splashMedia.enabled || SplashActivity.resolveMediaUrl(splashMedia).isBlank()) {
            binding.playerSplashVideo.gone()
            binding.ivSplashImage.gone()
            activity.releasePlayer()
            binding.ivDefaultSplash.visible()
            binding.tvSplashSkip.gone()
            activity.scheduleJump(2, 2)
            return
        }
        // splashShown is checked only after the fallback, so media is set up at most once per
        // activity.
        if (activity.splashShown || activity.navigated || activity.isFinishing || activity.isDestroyed) return
        activity.splashShown = true
        val type = splashMedia.type.trim().lowercase()
        val mediaUrl = SplashActivity.resolveMediaUrl(splashMedia)
        val resolvedUrl = UrlUtils.fullUrl(mediaUrl)
        if (type == "video") {
            binding.ivSplashImage.gone()
            binding.ivDefaultSplash.gone()
            binding.playerSplashVideo.visible()
            // Any existing player is released before a new one is stored in activity.player.
            activity.releasePlayer()
            runCatching {
                val player = ExoPlayer.Builder(activity).build()
                activity.player = player
                binding.playerSplashVideo.player = player
                player.repeatMode = Player.REPEAT_MODE_ONE
                player.addListener(PlayerListener(activity))
                player.setMediaItem(MediaItem.fromUri(Uri.parse(resolvedUrl)))
                player.prepare()
                player.playWhenReady = true
            }.onFailure {
                activity.releasePlayer()
                if (!activity.isFinishing && !activity.isDestroyed) {
                    binding.playerSplashVideo.gone()
                    binding.ivDefaultSplash.visible()
                }
            }
            activity.scheduleJump(splashMedia.videoSkipSeconds, 5)
            binding.tvSplashSkip.visible()
            return
        }
        val link = splashMedia.linkUrl
        binding.playerSplashVideo.gone()
        activity.releasePlayer()
        binding.ivDefaultSplash.gone()
        binding.ivSplashImage.visible()
        val targetUrl = link.trim()
        val normalized = when {
            targetUrl.isBlank() -> ""
            targetUrl.startsWith("http://", true) || targetUrl.startsWith("https://", true) -> targetUrl
            else -> "https://$targetUrl"
        }
        binding.ivSplashImage.click { activity.openTarget(normalized) }
        binding.ivSplashImage.isClickable = !normalized.isBlank()
        binding.ivSplashImage.loadImg(resolvedUrl, R.mipmap.ic_lunch, false, true)
        activity.scheduleJump(splashMedia.imageSkipSeconds, 3)
        binding.tvSplashSkip.visible()
        Unit
        }
        // The clicked TextView is cast but not used; this only navigates to the main screen.
        1 -> {
        val it = p as TextView
        this.activity.navigateToMain()
        Unit
        }
        else -> {
            // The argument may be null here; the activity is finished either way.
            val it = p as TextView?
            this.activity.finish()
            Unit
        }
        }
    }
}

/*
 * Drives casting of the live room's stream to DLNA renderers from a single cast button. The button
 * shows whether castSession is set, and a click either disconnects that renderer or opens the
 * system cast settings. Stopping and casting run as coroutines in liveRoom, each kept in its own
 * job field so a newer request cancels the older one. onCastClick has to run before castTo,
 * because castTo builds its media target from the castInfo stored there.
 */
package unnamed

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AlertDialog
import android.widget.FrameLayout
import com.dorvetor.qytyxm.R
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.showToast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.URI

/** The live room's cast controller and a renderer it offers, as the cast pick dialog names them. */
typealias CastController = LiveCastController
typealias CastDevice = RendererService

class LiveCastController(
    val activity: LiveDetailActivity,
    val liveRoom: LifecycleScope,
    val castButton: FrameLayout,
    val titleView: LiveDetailCallback,
    val subtitleView: LiveDetailCallback,
    val chatPanel: ValueSupplier,
    val closeButton: LiveDetailCallback,
    val menuButton: LiveDetailCallback
) {
    /**
     * The renderer currently cast to, or null when nothing is connected; it decides the button's
     * selected state and what a click does.
     */
    var castSession: RendererService? = null
    /**
     * The running disconnect coroutine; disconnectCast cancels it before launching another, so
     * only one stop is pending.
     */
    var playJob: Job? = null
    var castJob: Job? = null
    var castRequest: AlertDialog? = null
    var castInfo: CastInfo = CastInfo("", "", "", "")
    var mediaTarget: MediaTarget? = null
    val dlnaDiscovery = DlnaDiscovery(activity.applicationContext)

    init {
        // Sets the button for the starting, unconnected state before the click listener is
        // attached.
        updateCastButton()
        castButton.click {
            val current = castSession
            if (current != null) {
                disconnectCast(current)
            } else {
                openCastSettings()
            }
        }
    }

    fun updateCastButton() {
        val connected = castSession != null
        castButton.isSelected = connected
        castButton.contentDescription = activity.getString(
            if (connected) R.string.live_cast_disconnect_title else R.string.live_cast
        )
    }

    fun disconnectCast(renderer: RendererService) {
        showToast(activity.getString(R.string.live_cast_disconnecting))
        playJob?.cancel()
        playJob = liveRoom.launch {
            // A successful stop clears the session; a failed stop keeps it and shows a toast.
            runCatching { dlnaDiscovery.stop(renderer) }
                .onSuccess { stopped ->
                    if (stopped) {
                        // Cleared only if the session is still this renderer, so a session set
                        // while the stop ran is kept.
                        if (castSession === renderer) castSession = null
                        updateCastButton()
                        showToast(activity.getString(R.string.live_cast_disconnected))
                    } else {
                        showToast(activity.getString(R.string.live_cast_disconnect_failed))
                    }
                }
                .onFailure {
                    // runCatching also catches cancellation, so a cancelled stop is filtered out
                    // here and shows no failure toast.
                    if (it !is CancellationException) {
                        showToast(activity.getString(R.string.live_cast_disconnect_failed))
                    }
                }
        }
    }

    /** Takes the room's current stream and labels, so a search casts what is playing now. */
    fun onCastClick() {
        castInfo = CastInfo(activity.playUrl, activity.programTitle, activity.anchorName, activity.anchorAvatarUrl)
    }

    /** DLNA renderers are only reachable over the local Wi-Fi network. */
    fun canCast(): Boolean {
        val manager = activity.getSystemService(ConnectivityManager::class.java) ?: return false
        // False when the service, the active network or its capabilities are missing, or when the
        // active network is not Wi-Fi.
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    fun onCastUnavailable() = openCastSettings()

    /** Stops the renderer, or pauses it when Stop is refused; blocking, false on any failure. */
    fun disconnectDevice(device: RendererService): Boolean = runCatching {
        val url = URI(device.controlUrl)
        // Pause is sent only when Stop returns false; an exception from URI parsing or from either
        // action makes the result false.
        DlnaDiscovery.sendSoapAction(url, device.serviceType, "Stop", "<InstanceID>0</InstanceID>") ||
            DlnaDiscovery.sendSoapAction(url, device.serviceType, "Pause", "<InstanceID>0</InstanceID>")
    }.getOrDefault(false)

    /** Whether the room can cast now (its chatPanel check). */
    fun chatPanel(): Boolean = chatPanel.invoke() == true

    /** Sends the room's stream to [device] (DlnaCastTask). */
    fun castTo(device: RendererService) {
        // Any previous cast job is cancelled before the new one is launched.
        castJob?.cancel()
        castJob = liveRoom.launch { DlnaCastTask(this@LiveCastController, device, MediaTarget(castInfo.streamUrl, castInfo.title)).run() }
    }

    fun isActivityAlive(): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    fun openCastSettings() {
        val settingsResult = runCatching {
            activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
        }
        // startActivity throws when no activity handles the intent; the wireless settings screen
        // is the fallback, and the toast appears only when both attempts fail.
        if (settingsResult.isSuccess) return
        val wifiResult =
            runCatching { activity.startActivity(Intent("android.settings.WIRELESS_SETTINGS")) }
        if (wifiResult.isFailure) {
            showToast(activity.getString(R.string.live_cast_unavailable))
        }
    }
}

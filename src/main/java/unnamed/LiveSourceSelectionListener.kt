/*
 * Handles list-dialog clicks for cast and live-quality choices, dispatching on type. Type 0 casts
 * to a single device. Type 1 maps the clicked index to a cast device and replaces any running cast
 * job with a DlnaCastTask once the checks pass. Type 2 applies the chosen playback source to
 * LiveDetailActivity, then restarts playback or re-selects tracks on its media controller.
 */
package unnamed

import android.content.DialogInterface
import androidx.media3.session.MediaController
import com.dorvetor.qyty.data.LivePlaySource
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.showToast
import kotlinx.coroutines.launch

// type picks which dialog this listener serves
class LiveSourceSelectionListener(
    private val owner: Any,
    private val selection: Any,
    private val type: Int,
) : DialogInterface.OnClickListener {
    /**
     * Fixes type to 1, the device-list case, and takes its arguments in the reverse order of the
     * primary constructor.
     */
    constructor(selection: List<*>, owner: CastController) : this(owner, selection, 1)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> (owner as CastController).castTo(selection as CastDevice)

            1 -> {
                val list = selection as List<CastDevice>
                val castInfo = owner as CastController
                // An index outside the list returns silently.
                val source = list.getOrNull(which) ?: return
                // When chatPanel() is false, the cast UI is closed instead of casting.
                if (castInfo.chatPanel()) {
                    val castConfig = castInfo.castInfo
                    if (castConfig.streamUrl.isBlank()) {
                        showToast(castInfo.activity.getString(R.string.live_cast_no_stream))
                    } else {
                        showToast(
                            castInfo.activity.getString(
                                R.string.live_cast_connecting,
                                source.name
                            )
                        )
                        // The previous castJob is cancelled before the new job, launched in
                        // liveRoom, replaces the reference.
                        castInfo.castJob?.cancel()
                        castInfo.castJob =
                            castInfo.liveRoom.launch { DlnaCastTask(castInfo, source, MediaTarget(castConfig.streamUrl, castConfig.title)).run() }
                    }
                } else {
                    castInfo.closeButton()
                }
            }

            2 -> {
                val playerActivity = owner as LiveDetailActivity
                val details = selection as List<LivePlaySource>
                // The list is indexed directly, so which must be a valid index into it.
                val selected = details[which]
                val selectedUrl = selected.playbackUrl
                if (selectedUrl.isBlank()) {
                    showToast(playerActivity.getString(R.string.live_quality_unavailable))
                } else {
                    playerActivity.selectedSourceKey = selected.key
                    playerActivity.playUrl = selectedUrl
                    playerActivity.fallbackPlayUrl = selectedUrl
                    // Both URLs and the switch flag are set before the button and cast controller
                    // refresh, so those updates read the new source.
                    playerActivity.sourceSwitched = true
                    playerActivity.updateQualityButton()
                    playerActivity.updateCastController()
                    val activePlayer: MediaController? = playerActivity.mediaController
                    if (activePlayer != null) {
                        // isSourceChanged picks between a full playback restart and re-applying
                        // track selection on the current controller.
                        if (playerActivity.isSourceChanged(activePlayer)) {
                            playerActivity.startPlayback(activePlayer)
                        } else {
                            playerActivity.applyTrackSelection(activePlayer)
                        }
                    }
                    showToast(
                        playerActivity.getString(
                            R.string.live_quality_switch_format,
                            playerActivity.getQualityLabel(selected)
                        )
                    )
                }
                // Reached on both the blank-URL and success paths of type 2.
                dialog.dismiss()
            }

            else -> Unit
        }
    }
}

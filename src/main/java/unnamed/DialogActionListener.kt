/*
 * Handles a dialog button press by its kind. Kinds 0 to 2 act on a cast controller, and any other
 * kind opens a report dialog on the live detail activity.
 */
package unnamed

import android.content.DialogInterface
import com.dorvetor.qyty.ui.live.LiveDetailActivity

class DialogActionListener(
    val kind: Int,
    val target: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (kind) {
            // Kind 0 cancels the running cast job, if there is one.
            0 -> (target as LiveCastController).castJob?.cancel()
            1 -> (target as LiveCastController).openCastSettings()
            2 -> (target as LiveCastController).openCastSettings()
            else -> {
                val activity = target as LiveDetailActivity
                // item 0 reports the anchor, any other item the room
                activity.showReportDialog(
                    if (which == 0) "anchor" else "room",
                    null,
                )
            }
        }
    }
}

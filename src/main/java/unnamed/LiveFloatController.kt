package unnamed

import android.view.View
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible

/** The tip beside the live screen's float-window button; once the user closes it, it stays hidden. */
class LiveFloatController(private val tip: View) {
    var closed: Boolean = false

    /** Shows the tip while it has not been closed and [available] holds, hides it otherwise. */
    fun updateVisibility(available: Boolean) {
        if (!closed && available) tip.visible() else tip.gone()
    }
}

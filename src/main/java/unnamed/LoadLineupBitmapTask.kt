/*
 * Decodes the board view's background on the IO dispatcher. Back on the caller's context it clears
 * the loading flag, which happens even when decoding fails. Only a non-null bitmap on a
 * still-attached view is stored and redrawn.
 */
package unnamed

import com.dorvetor.qyty.ui.event.view.FootballLineupBoardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLineupBitmapTask(
    private val view: FootballLineupBoardView
) {
    suspend fun run() {
        val bitmap = withContext(Dispatchers.IO) {
            decodeBackground(view)
        }
        view.backgroundLoading = false
        if (bitmap != null && view.isAttachedToWindow) {
            view.backgroundBitmap = bitmap
            view.invalidate()
        }
    }
}

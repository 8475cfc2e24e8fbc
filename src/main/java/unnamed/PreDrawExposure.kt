package unnamed

import android.view.View
import android.view.ViewTreeObserver

/** Checks before each draw whether [view] is exposed by [ratio]; once it is, [onExposed] has run and the listener removes itself. */
class PreDrawExposure(private val view: View, private val ratio: Float, private val onExposed: () -> Unit) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (TrackingEvents.tryExpose(view, ratio, onExposed) && view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        return true
    }
}

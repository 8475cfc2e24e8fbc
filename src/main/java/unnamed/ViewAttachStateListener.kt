/*
 * Handles a view's attach and detach callbacks, with kind deciding how target is used. Kinds 0 and
 * 2 restart blinking on attach when the view's blink tag is true, and stop it on detach, for the
 * basketball and football fragments. Kind 7 removes itself on attach and posts the service's
 * attachRunnable. Kind 4 cancels the image getter's scope on detach. Kind 3 does nothing. Any
 * other kind removes target as a pre-draw listener on detach.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import com.dorvetor.qyty.service.LiveFloatingWindowService
import com.dorvetor.qyty.ui.event.BasketballSceneFragment
import com.dorvetor.qyty.ui.event.FootballSceneFragment
import com.dorvetor.qytyxm.R
import kotlinx.coroutines.cancel

class ViewAttachStateListener(
    val kind: Int,
    val target: Any,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                // getTag returns Any?, so only a Boolean true matches; null or any other value
                // leaves blinking off.
                if (view.getTag(R.id.tag_match_blink_enabled) == true) {
                    (target as BasketballSceneFragment).setBlinking(view, true)
                }
            }

            2 -> {
                if (view.getTag(R.id.tag_match_blink_enabled) == true) {
                    (target as FootballSceneFragment).setBlinking(view, true)
                }
            }

            7 -> {
                // Removing the listener before posting means the runnable is posted on the first
                // attach only.
                view.removeOnAttachStateChangeListener(this)
                view.post((target as LiveFloatingWindowService).attachRunnable)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            4 -> {
                (target as HtmlImageGetter).scope.cancel()
                view.removeOnAttachStateChangeListener(this)
            }

            0 -> {
                BasketballSceneFragment.stopBlink(view)
            }

            2 -> {
                FootballSceneFragment.stopBlink(view)
            }

            3, 7 -> {}

            else -> {
                // A dead ViewTreeObserver cannot be used, so the pre-draw listener is removed only
                // while the observer is alive. The attach listener is removed in either case.
                val observerInvalid = !view.viewTreeObserver.isAlive
                if (!observerInvalid) {
                    view.viewTreeObserver.removeOnPreDrawListener(target as ViewTreeObserver.OnPreDrawListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
        }
    }

    private fun onLayoutEvent(view: View) {}

    private fun onTouchEvent(view: View) {}

    private fun onDrawEvent(view: View) {}

    private fun onShowEvent(view: View) {}

    private fun onHideEvent(view: View) {}
}

package unnamed

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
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
                // Blinking restarts on reattach only for views tagged as blink-enabled. Detach
                // always stops it.
                if (view.getTag(R.id.tag_match_blink_enabled) == true) {
                    (target as BasketballSceneFragment).setBlinking(view, true)
                }
            }

            2 -> {
                if (view.getTag(R.id.tag_match_blink_enabled) == true) {
                    (target as FootballSceneFragment).setBlinking(view, true)
                }
            }

            3 -> {
                val host = target as View
                // Kinds 3 and 7 unregister on their first attach, so their work runs only once.
                // Their detach branch does nothing.
                host.removeOnAttachStateChangeListener(this)
                ViewStateCache.refresh(host)
            }

            7 -> {
                view.removeOnAttachStateChangeListener(this)
                view.post((target as LiveFloatingWindowService).attachRunnable)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            1 -> {
                val holder = target as LayoutObserverHolder
                // ViewTreeObserver throws when used after it is no longer alive. A dead stored
                // observer is swapped for the view's current one before the listener is removed.
                if (holder.treeObserver?.isAlive == false) {
                    holder.treeObserver = view.viewTreeObserver
                }
                holder.treeObserver?.removeGlobalOnLayoutListener(holder.layoutListener)
                view.removeOnAttachStateChangeListener(this)
            }

            6 -> {
                val behavior = target as HideViewOnScrollBehavior<*>
                // The listener is cleared only after it has been removed from the manager, so both
                // fields must be non-null.
                behavior.c?.let { listener ->
                    behavior.b?.let { manager ->
                        manager.removeTouchExplorationStateChangeListener(listener)
                        behavior.c = null
                    }
                }
            }

            5 -> {
                val behavior = target as HideBottomViewOnScrollBehavior<*>
                behavior.h?.let { listener ->
                    behavior.g?.let { manager ->
                        manager.removeTouchExplorationStateChangeListener(listener)
                        behavior.h = null
                    }
                }
            }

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

            8 -> {
                val holder = target as TeamSquadObserverHolder
                if (holder.observer?.isAlive == false) {
                    holder.observer = view.viewTreeObserver
                }
                holder.observer?.removeGlobalOnLayoutListener(holder.listener)
                view.removeOnAttachStateChangeListener(this)
            }

            3, 7 -> {}

            else -> {
                // The pre-draw listener is removed only while the view's observer is alive,
                // because a dead observer throws.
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

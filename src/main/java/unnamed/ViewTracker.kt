package unnamed

import android.view.View

/** Exposure of banner views: "ad_impression" is reported once half of the view is on screen. */
object ViewTracker {
    @JvmStatic
    fun trackExposure(view: View, props: Map<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        val report = MultiProvider(5, props) as () -> Unit
        // Not attached yet: the check waits for attach. Attached but not visible enough: it is
        // repeated before each draw until it succeeds or the view detaches.
        if (!view.isAttachedToWindow) {
            view.addOnAttachStateChangeListener(AttachStateListener(0.5f, report))
        } else if (!TrackingEvents.tryExpose(view, 0.5f, report)) {
            val preDraw = PreDrawExposure(view, 0.5f, report)
            view.viewTreeObserver.addOnPreDrawListener(preDraw)
            view.addOnAttachStateChangeListener(ViewAttachStateListener(9, preDraw))
        }
    }
}

package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dorvetor.qyty.ui.event.FootballDetailBaseFragment

/** Touch on a detail page's scroll content: a pending render waits while a finger is down. */
class FragmentTouchListener(val kind: Int, val fragment: FootballDetailBaseFragment<*, *>) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { fragment.touchX = event.x; fragment.touchY = event.y; fragment.headerShown = true }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { fragment.headerShown = false; fragment.scheduleDelayedRefresh() }
        }
        return false
    }
}

package unnamed

import android.app.Activity
import android.os.SystemClock

/** Page view of a screen: when it showed and the params built then; cleared on dismiss. */
class ChatNavigator(val activity: Activity, val pageName: String, val pageType: String, val paramsProvider: () -> Any?) {
    var shownAt = 0L
    var params: Any? = null

    fun show() {
        shownAt = SystemClock.elapsedRealtime()
        params = paramsProvider()
    }

    fun dismiss() {
        shownAt = 0L
    }
}
